package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class serwer extends screen {
	public static serwer mostCurrent;

	public static Class<?> getObject() {
		return serwer.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
