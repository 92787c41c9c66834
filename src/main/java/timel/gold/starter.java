package timel.gold;

/** Holds the process-wide translator; this app has no starter service to wait for. */
public class starter {
	public static timel.gold.translator _loc = null;

	public static String _process_globals() throws Exception {
		_loc = new timel.gold.translator();
		return "";
	}
}
