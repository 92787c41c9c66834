package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class co1_menu extends screen {
	public static co1_menu mostCurrent;

	public static Class<?> getObject() {
		return co1_menu.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
