/*
 * Tests translator and statemanager on a plain Activity whose content is a BALayout, with a BA
 * bound to it as the app's main module. The setup reloads statemanager's globals, so each test
 * sees only the settings and state files it writes itself.
 */
package timel.gold;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

@RunWith(RobolectricTestRunner.class)
public class TranslatorAndStateTest {
	private Activity activity;
	private BA ba;
	private BALayout layout;

	@Before
	public void screen() throws Exception {
		App.freshProcess();
		// Reloads the globals in the fresh process, dropping what an earlier test loaded.
		statemanager._process_globals();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new BALayout(activity);
		activity.setContentView(layout);
		ba = new BA(activity, layout, null, "timel.gold", "timel.gold.main");
	}

	@Test
	public void translatorGivesTheCurrentLanguagesTextOrTheTextItself() throws Exception {
		translator t = new translator();
		t._initialize(ba, Common.File.getDirAssets(), "translate.db");
		assertEquals("en", t._getlanguage());
		// A known Polish text maps to its English text while the language is en; a text with no
		// entry comes back as it is.
		assertEquals("UPDATED:", t._localize("AKTUALIZACJA:"));
		assertEquals("21.5°", t._localize("21.5°"));
		t._forcelocale("pl");
		assertEquals("pl", t._getlanguage());
		assertEquals("AKTUALIZACJA:", t._localize("AKTUALIZACJA:"));

		t._forcelocale("en");
		LinearLayout inner = new LinearLayout(activity);
		TextView nested = new TextView(activity);
		nested.setText("KOCIOŁ");
		inner.addView(nested);
		TextView value = new TextView(activity);
		value.setText("61.5°");
		layout.addView(inner);
		layout.addView(value);
		// Localizing walks nested groups: the TextView inside inner is translated, while the value
		// with no entry is left alone.
		t._localizelayout(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), layout));
		assertEquals("BOILER", nested.getText().toString());
		assertEquals("61.5°", value.getText().toString());
	}

	@Test
	public void settingsAreTheSavedOnesOrTheDefaults() throws Exception {
		// With no saved value, the given default comes back.
		assertEquals("88", statemanager._getsetting2(ba, "MainDevServerPort", "88"));
		App.settings("MainDevOpis1", "Dom");
		// Reloading picks up the value that App.settings wrote.
		statemanager._process_globals();
		assertEquals("Dom", statemanager._getsetting2(ba, "MainDevOpis1", "Demo"));
		assertEquals("Demo", statemanager._getsetting2(ba, "MainDevOpis2", "Demo"));
		new File(activity.getFilesDir(), "settings.properties").delete();
		// Saving after the file is deleted writes the loaded settings back, so the reload still
		// finds "Dom".
		statemanager._savesettings(ba);
		statemanager._process_globals();
		assertEquals("Dom", statemanager._getsetting2(ba, "MainDevOpis1", "Demo"));
	}

	@Test
	public void stateComesBackOnlyWithinItsMinutesAndUntilReset() throws Exception {
		ActivityWrapper aw = new ActivityWrapper(ba, "activity");
		EditText text = new EditText(activity);
		CheckBox check = new CheckBox(activity);
		layout.addView(text);
		layout.addView(check);
		// With no saved state there is nothing to restore.
		assertFalse(statemanager._restorestate(ba, aw, "Screen", 60));
		text.setText("21.5");
		check.setChecked(true);
		// The saved state covers the EditText's text and the CheckBox's check.
		statemanager._savestate(ba, aw, "Screen");
		text.setText("");
		check.setChecked(false);
		assertTrue(statemanager._restorestate(ba, aw, "Screen", 60));
		assertEquals("21.5", text.getText().toString());
		assertTrue(check.isChecked());

		File f = new File(activity.getFilesDir(), "Screen.state");
		Properties p = new Properties();
		p.load(new FileInputStream(f));
		// Moving the saved time 61 minutes back makes the state older than the 60 minutes allowed,
		// so the restore fails and leaves the field empty.
		p.setProperty("time", String.valueOf(System.currentTimeMillis() - 61 * 60000L));
		p.store(new FileOutputStream(f), null);
		text.setText("");
		assertFalse(statemanager._restorestate(ba, aw, "Screen", 60));
		assertEquals("", text.getText().toString());

		statemanager._savestate(ba, aw, "Screen");
		// Reset removes the saved state, so even a fresh save is not restored.
		statemanager._resetstate(ba, "Screen");
		assertFalse(statemanager._restorestate(ba, aw, "Screen", 60));
	}
}
