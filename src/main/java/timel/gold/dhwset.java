package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class dhwset extends screen {
	public static dhwset mostCurrent;

	public static Class<?> getObject() {
		return dhwset.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
