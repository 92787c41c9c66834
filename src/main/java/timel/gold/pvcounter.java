package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class pvcounter extends screen {
	public static pvcounter mostCurrent;

	public static Class<?> getObject() {
		return pvcounter.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
