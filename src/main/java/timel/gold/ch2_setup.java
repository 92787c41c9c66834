package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class ch2_setup extends screen {
	public static ch2_setup mostCurrent;

	public static Class<?> getObject() {
		return ch2_setup.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
