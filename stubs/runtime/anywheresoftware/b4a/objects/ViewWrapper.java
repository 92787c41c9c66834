// Stand-in for the B4A runtime's ViewWrapper (no registry serves it): a view with its B4A events;
// views sit in absolute layouts, so left and width move and size them for real.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Makes the view raise name_click, name_longclick, name_checkedchange and name_textchanged where the module has that sub. */
	static void hookEvents(final BA ba, final View v, final String name) {
		if (ba.subExists(name + "_click"))
			v.setOnClickListener(x -> ba.raiseEvent(v, name + "_click"));
		if (ba.subExists(name + "_longclick"))
			v.setOnLongClickListener(x -> {
				ba.raiseEvent(v, name + "_longclick");
				return true;
			});
		if (v instanceof CompoundButton && ba.subExists(name + "_checkedchange"))
			((CompoundButton) v).setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(v, name + "_checkedchange", checked));
		if (v instanceof TextView && ba.subExists(name + "_textchanged"))
			((TextView) v).addTextChangedListener(new TextWatcher() {
				private String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(v, name + "_textchanged", old, s.toString());
				}
			});
	}

	private AbsoluteLayout.LayoutParams params() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public int getLeft() {
		return params().x;
	}

	public void setLeft(int left) {
		params().x = left;
		getObject().requestLayout();
	}

	public int getWidth() {
		return params().width >= 0 ? params().width : getObject().getWidth();
	}

	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}
}
