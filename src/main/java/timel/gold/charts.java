package timel.gold;

/** A module whose process globals main sets up; nothing else of it is used. */
public class charts {
	public static String _process_globals() throws Exception {
		return "";
	}
}
