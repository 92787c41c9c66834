package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class dhwc_timer extends screen {
	public static dhwc_timer mostCurrent;

	public static Class<?> getObject() {
		return dhwc_timer.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
