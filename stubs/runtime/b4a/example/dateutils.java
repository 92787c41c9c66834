// Stand-in for B4A's DateUtils module (no registry serves it): this app calls only its process globals.
package b4a.example;

public class dateutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
