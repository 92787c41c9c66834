package timel.gold;

/** A screen that main and serverservice only start, check and count. */
public class boilerset extends screen {
	public static boilerset mostCurrent;

	public static Class<?> getObject() {
		return boilerset.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
