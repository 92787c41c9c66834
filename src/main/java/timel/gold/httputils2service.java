package timel.gold;

/** A module whose process globals main sets up; the first commit uses nothing else of it. */
public class httputils2service {
	public static String _process_globals() throws Exception {
		return "";
	}
}
