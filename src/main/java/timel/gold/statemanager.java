/*
 * Reads settings lazily into one shared Properties object; _getsetting2 answers from it and
 * _savesettings writes it back whole. A screen's views are saved or restored by walking its view
 * tree depth-first and keying each value by the view's position in that walk. Saved state carries
 * the time it was written, and _restorestate ignores it once the given number of minutes has
 * passed; _resetstate removes it. Restoring assumes the activity has the same view tree as when it
 * was saved, since a position is all that ties a value to its view.
 */
package timel.gold;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;

/**
 * The app's settings, kept in settings.properties in internal storage, and the state of a screen's
 * views (texts, checks, scroll positions), kept with the time it was saved in <name>.state.
 */
public class statemanager {
	public static Properties _settings = null;

	/**
	 * Clearing the cache makes the next settings call read the file again.
	 */
	public static String _process_globals() throws Exception {
		_settings = null;
		return "";
	}

	private static Properties load(File f) throws Exception {
		Properties p = new Properties();
		if (f.exists()) {
			InputStream in = new FileInputStream(f);
			p.load(in);
			in.close();
		}
		return p;
	}

	private static void store(Properties p, File f) throws Exception {
		OutputStream out = new FileOutputStream(f);
		p.store(out, null);
		out.close();
	}

	private static File settingsFile(BA _ba) {
		return new File(_ba.context.getFilesDir(), "settings.properties");
	}

	/** The settings, read from their file on first use. */
	private static Properties settings(BA _ba) throws Exception {
		// The first call loads the file and later calls share the same object. A missing file
		// gives empty settings, so every lookup returns its default.
		if (_settings == null)
			_settings = load(settingsFile(_ba));
		return _settings;
	}

	private static File stateFile(BA _ba, String _name) {
		return new File(_ba.context.getFilesDir(), _name + ".state");
	}

	public static String _getsetting2(BA _ba, String _key, String _defaultvalue) throws Exception {
		return settings(_ba).getProperty(_key, _defaultvalue);
	}

	public static String _savesettings(BA _ba) throws Exception {
		// Writes the cached settings whole, reading the file first if nothing was read yet. With
		// no file at all, a file with no entries is created.
		store(settings(_ba), settingsFile(_ba));
		return "";
	}

	/** The activity's views in layout order. */
	private static ArrayList<View> views(ViewGroup _group, ArrayList<View> _list) {
		// Depth-first with each group listed before its children. For example, a ScrollView at 0
		// holding a layout at 1 that holds an EditText at 2.
		for (int i = 0; i < _group.getChildCount(); i++) {
			View v = _group.getChildAt(i);
			_list.add(v);
			if (v instanceof ViewGroup)
				views((ViewGroup) v, _list);
		}
		return _list;
	}

	public static String _savestate(BA _ba, ActivityWrapper _activity, String _name) throws Exception {
		Properties p = new Properties();
		p.setProperty("time", String.valueOf(DateTime.getNow()));
		ArrayList<View> list = views(_activity.getObject(), new ArrayList<View>());
		for (int i = 0; i < list.size(); i++) {
			View v = list.get(i);
			// Only one value is kept per view, and a view of none of these three kinds, such as a
			// plain TextView, keeps no state.
			if (v instanceof ScrollView)
				p.setProperty(i + ".scroll", String.valueOf(v.getScrollY()));
			else if (v instanceof CompoundButton)
				p.setProperty(i + ".checked", String.valueOf(((CompoundButton) v).isChecked()));
			else if (v instanceof EditText)
				p.setProperty(i + ".text", ((EditText) v).getText().toString());
		}
		store(p, stateFile(_ba, _name));
		return "";
	}

	/** Puts back the state saved less than the given minutes ago; returns whether it did. */
	public static boolean _restorestate(BA _ba, ActivityWrapper _activity, String _name, int _validperiodinminutes) throws Exception {
		Properties p = load(stateFile(_ba, _name));
		// With no file, or no time in it, nothing is restored. The limit counts as reached at
		// exactly the period: state saved 600000 ms ago with a period of 10 minutes is already too
		// old. The L makes the minutes multiply as a long.
		if (p.getProperty("time") == null
				|| DateTime.getNow() - Long.parseLong(p.getProperty("time")) >= _validperiodinminutes * 60000L)
			return false;
		ArrayList<View> list = views(_activity.getObject(), new ArrayList<View>());
		for (int i = 0; i < list.size(); i++) {
			View v = list.get(i);
			if (p.getProperty(i + ".scroll") != null) {
				final int y = Integer.parseInt(p.getProperty(i + ".scroll"));
				// a scroll view takes its position once it is laid out
				v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
					public void onLayoutChange(View sv, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
						// The listener removes itself, so only the first layout after restoring
						// sets the scroll and later layouts leave it alone.
						sv.removeOnLayoutChangeListener(this);
						sv.scrollTo(0, y);
					}
				});
			} else if (p.getProperty(i + ".checked") != null)
				((CompoundButton) v).setChecked(Boolean.parseBoolean(p.getProperty(i + ".checked")));
			else if (p.getProperty(i + ".text") != null)
				((EditText) v).setText(p.getProperty(i + ".text"));
		}
		return true;
	}

	public static String _resetstate(BA _ba, String _name) throws Exception {
		// A missing file is no error; delete just returns false.
		stateFile(_ba, _name).delete();
		return "";
	}
}
