// Stand-in for the B4A runtime's ButtonWrapper (no registry serves it).
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
	/** Makes a new button that raises the event's subs; it shows once added to a parent. */
	public void Initialize(BA ba, String eventName) {
		setObject(new Button(ba.context));
		hookEvents(ba, getObject(), eventName.toLowerCase(BA.cul));
	}
}
