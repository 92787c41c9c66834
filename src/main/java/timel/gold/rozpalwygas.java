package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class rozpalwygas extends screen {
	public static rozpalwygas mostCurrent;

	public static Class<?> getObject() {
		return rozpalwygas.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
