package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class palnik_mode extends screen {
	public static palnik_mode mostCurrent;

	public static Class<?> getObject() {
		return palnik_mode.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
