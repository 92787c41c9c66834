package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class ch1r_timers extends screen {
	public static ch1r_timers mostCurrent;

	public static Class<?> getObject() {
		return ch1r_timers.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
