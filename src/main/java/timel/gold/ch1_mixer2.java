package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class ch1_mixer2 extends screen {
	public static ch1_mixer2 mostCurrent;

	public static Class<?> getObject() {
		return ch1_mixer2.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
