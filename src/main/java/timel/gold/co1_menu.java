package timel.gold;

import android.app.Activity;

/** A screen that main and serverservice only start, check and count; the first commit gives nothing more of it. */
public class co1_menu extends Activity {
	public static co1_menu mostCurrent;

	public static Class<?> getObject() {
		return co1_menu.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
	}

	@Override
	public void onPause() {
		super.onPause();
		mostCurrent = null;
	}
}
