package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class ch1_mode extends screen {
	public static ch1_mode mostCurrent;

	public static Class<?> getObject() {
		return ch1_mode.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
