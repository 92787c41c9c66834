package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class reg_pogodowy extends screen {
	public static reg_pogodowy mostCurrent;

	public static Class<?> getObject() {
		return reg_pogodowy.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
