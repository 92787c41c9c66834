package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class din extends screen {
	public static din mostCurrent;

	public static Class<?> getObject() {
		return din.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
