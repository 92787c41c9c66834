package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class moreinfo extends screen {
	public static moreinfo mostCurrent;

	public static Class<?> getObject() {
		return moreinfo.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
