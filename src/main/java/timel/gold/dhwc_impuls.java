package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class dhwc_impuls extends screen {
	public static dhwc_impuls mostCurrent;

	public static Class<?> getObject() {
		return dhwc_impuls.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
