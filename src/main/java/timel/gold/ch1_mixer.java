package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class ch1_mixer extends screen {
	public static ch1_mixer mostCurrent;

	public static Class<?> getObject() {
		return ch1_mixer.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
