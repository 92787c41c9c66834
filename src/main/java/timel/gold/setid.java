package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class setid extends screen {
	public static setid mostCurrent;

	public static Class<?> getObject() {
		return setid.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
