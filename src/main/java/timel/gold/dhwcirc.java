package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class dhwcirc extends screen {
	public static dhwcirc mostCurrent;

	public static Class<?> getObject() {
		return dhwcirc.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
