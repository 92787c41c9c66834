package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class powrot extends screen {
	public static powrot mostCurrent;

	public static Class<?> getObject() {
		return powrot.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
