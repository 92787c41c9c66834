package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class ch2_timer extends screen {
	public static ch2_timer mostCurrent;

	public static Class<?> getObject() {
		return ch2_timer.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
