package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class wykresy extends screen {
	public static wykresy mostCurrent;

	public static Class<?> getObject() {
		return wykresy.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
