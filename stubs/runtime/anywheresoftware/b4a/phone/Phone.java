// Stand-in for the B4A runtime's Phone (no registry serves it): the members this app calls.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.media.AudioManager;

import anywheresoftware.b4a.BA;

public class Phone {
	/** 0 silent, 1 vibrate, 2 normal, as AudioManager gives it. */
	public static int GetRingerMode() {
		return ((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
	}
}
