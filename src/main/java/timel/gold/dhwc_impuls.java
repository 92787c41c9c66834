package timel.gold;

import android.app.Activity;

/** A screen that main and serverservice only start, check and count; the first commit gives nothing more of it. */
public class dhwc_impuls extends Activity {
	public static dhwc_impuls mostCurrent;

	public static Class<?> getObject() {
		return dhwc_impuls.class;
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
