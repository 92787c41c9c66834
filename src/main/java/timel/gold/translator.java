package timel.gold;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * The app's translator (starter._loc): each text in the current language from the table
 * strings(lang, key, text) of translate.db, or the text itself where it has no translation.
 */
public class translator {
	private SQLiteDatabase _db = null;
	private String _language = "";

	/** Opens the database; one in the assets is copied to internal storage first. */
	public String _initialize(BA _ba, String _dir, String _filename) throws Exception {
		File f = new File(_dir, _filename);
		if (_dir.equals(Common.File.getDirAssets())) {
			f = new File(_ba.context.getFilesDir(), _filename);
			InputStream in = _ba.context.getAssets().open(_filename);
			OutputStream out = new FileOutputStream(f);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			out.close();
			in.close();
		}
		if (_db != null)
			_db.close();
		_db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		return "";
	}

	public String _localize(String _text) {
		Cursor c = _db.rawQuery("SELECT text FROM strings WHERE lang = ? AND key = ?", new String[] { _getlanguage(), _text });
		try {
			return c.moveToFirst() ? c.getString(0) : _text;
		} finally {
			c.close();
		}
	}

	/** The language forced last, or the device's. */
	public String _getlanguage() {
		return _language.length() > 0 ? _language : Locale.getDefault().getLanguage();
	}

	public String _forcelocale(String _lang) {
		_language = _lang;
		return "";
	}

	/** Localizes the text of every text-showing view in the panel, nested ones too. */
	public String _localizelayout(PanelWrapper _panel) {
		localizeViews(_panel.getObject());
		return "";
	}

	private void localizeViews(ViewGroup _group) {
		for (int i = 0; i < _group.getChildCount(); i++) {
			View v = _group.getChildAt(i);
			if (v instanceof TextView) {
				String t = ((TextView) v).getText().toString();
				String l = _localize(t);
				if (!l.equals(t))
					((TextView) v).setText(l);
			} else if (v instanceof ViewGroup)
				localizeViews((ViewGroup) v);
		}
	}
}
