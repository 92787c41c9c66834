package timel.gold;

import android.app.Activity;

/**
 * The screens that main and serverservice start, check and count: each class's mostCurrent is set while
 * it is in front and null once it is paused, as main does.
 */
public abstract class screen extends Activity {
	private void setMostCurrent(Activity a) {
		try {
			getClass().getField("mostCurrent").set(null, a);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setMostCurrent(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		setMostCurrent(null);
	}
}
