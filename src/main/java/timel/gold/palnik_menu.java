package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class palnik_menu extends screen {
	public static palnik_menu mostCurrent;

	public static Class<?> getObject() {
		return palnik_menu.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
