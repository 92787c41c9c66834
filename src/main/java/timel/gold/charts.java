package timel.gold;

/** A module whose process globals main sets up; the first commit uses nothing else of it. */
public class charts {
	public static String _process_globals() throws Exception {
		return "";
	}
}
