package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class wykresyopcje extends screen {
	public static wykresyopcje mostCurrent;

	public static Class<?> getObject() {
		return wykresyopcje.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
