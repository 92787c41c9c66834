// Stand-in for the B4A runtime's DateTime keywords (no registry serves it): the members this app calls.
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}
}
