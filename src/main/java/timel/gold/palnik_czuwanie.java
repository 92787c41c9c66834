package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class palnik_czuwanie extends screen {
	public static palnik_czuwanie mostCurrent;

	public static Class<?> getObject() {
		return palnik_czuwanie.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
