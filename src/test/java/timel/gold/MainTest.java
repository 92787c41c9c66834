/*
 * Drives main through Robolectric from a fresh process each time. App.startMain saves settings and
 * then launches main. App.startedActivity, startedService and stoppedService each pop the next
 * recorded intent, so each check consumes one. The tests cover device choice from settings, the
 * single service start per process, the screens that views open, state saved on pause and the
 * service restart on resume.
 */
package timel.gold;

import static org.junit.Assert.*;

import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void newProcess() throws Exception {
		App.freshProcess();
	}

	@Test
	public void startShowsTheChosenDeviceTranslatedAndStartsTheServiceOnce() throws Exception {
		// Configuration 2 picks MainDevID2 and MainDevOpis2. The link label starts with its Polish
		// text and after one 500 ms step shows the English one.
		main m = App.startMain("AktualKonf", "2", "MainDevID2", "KOT2", "MainDevOpis2", "Kotłownia B").get();
		assertEquals("Kotłownia B", m.getTitle().toString());
		assertEquals("KOT2", serverservice._maindevid);
		assertEquals("0", serverservice._devdata_boilertempcmd);
		assertEquals("ROZŁĄCZONY", m._label1.getText());
		// Expected left edge is 320 − 60 − 20, that is 240.
		assertEquals(320 - 60 - 20, m._button1.getLeft());
		assertEquals(".serverservice", App.startedService());
		App.idle(500);
		assertEquals("DISCONNECTED", m._label1.getText());
		assertEquals("BOILER", m._label3.getText());

		// A second main in the same process is expected to start no service.
		Robolectric.buildActivity(main.class).setup();
		assertNull(App.startedService());
	}

	@Test
	public void aDeviceConfigOutsideOneToThreeFallsBackToTheFirst() throws Exception {
		// AktualKonf 4 is outside 1 to 3, so configuration 1 is used, giving the title from
		// MainDevOpis1 and the default device id. With 0 and no description, the title is Demo.
		assertEquals("Dom", App.startMain("AktualKonf", "4", "MainDevOpis1", "Dom").get().getTitle().toString());
		assertEquals("DEMODEVICE", serverservice._maindevid);
		App.freshProcess();
		assertEquals("Demo", App.startMain("AktualKonf", "0").get().getTitle().toString());
	}

	@Test
	public void reconnectButtonRestartsTheService() throws Exception {
		main m = App.startMain().get();
		// Pops the start from launch, so the next checks see only the stop and start that the
		// click causes.
		App.startedService();
		serverservice._chartwaitingfor = true;
		m._btn_client.getObject().performClick();
		assertEquals(".serverservice", App.stoppedService());
		assertEquals(".serverservice", App.startedService());
		assertFalse(serverservice._chartwaitingfor);
	}

	@Test
	public void panelsAndButtonsOpenTheirScreens() throws Exception {
		main m = App.startMain().get();
		String[][] opens = { { "panel2", ".boilerset" }, { "panel3", ".ch1_room" }, { "panel4", ".dhw_menu" },
				{ "panel5", ".pvcounter" }, { "panel6", ".reg_pogodowy" }, { "panel7", ".wykresy" },
				{ "panelstatus", ".rozpalwygas" }, { "button1", ".setid" }, { "buttonmoredata", ".moreinfo" } };
		// startedActivity pops one intent per click, so a click that starts nothing fails on its
		// own pair.
		for (String[] o : opens) {
			view(m, o[0]).performClick();
			assertEquals(o[0], o[1], App.startedActivity());
		}
		serverservice._devdata_devtype = "SKZP-02S";
		view(m, "panelpalnik").performLongClick();
		assertEquals(".palnik_menu", App.startedActivity());
	}

	@Test
	public void detailScreensWaitForAllDataAndTheBurnerMenuForSkzpTypes() throws Exception {
		main m = App.startMain().get();
		serverservice._devdata_devtype = "SKZP-04S";
		// Without all data present, none of these panels opens its screen.
		serverservice._alldatapresent = false;
		for (String p : new String[] { "panel2", "panel3", "panel4", "panel5", "panel6", "panelstatus" })
			view(m, p).performClick();
		view(m, "panelpalnik").performLongClick();
		assertNull(App.startedActivity());

		serverservice._alldatapresent = true;
		// The burner menu also needs an SKZP device type, so EKO-01 opens nothing even with all
		// data present.
		serverservice._devdata_devtype = "EKO-01";
		view(m, "panelpalnik").performLongClick();
		assertNull(App.startedActivity());
	}

	@Test
	public void panel1ShowsTheVersionAndController() throws Exception {
		main m = App.startMain().get();
		serverservice._devdata_devtype = "SKZP-02T";
		view(m, "panel1").performClick();
		assertEquals("App version: V1.10\nController: SKZP-02T", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void testButtonStopsTheService() throws Exception {
		main m = App.startMain().get();
		view(m, "tstbutton").performClick();
		assertEquals(".serverservice", App.stoppedService());
	}

	@Test
	public void pauseSavesStateAndSettingsThatTheNextStartReads() throws Exception {
		ActivityController<main> c = App.startMain("MainDevOpis1", "Dom");
		((ScrollView) c.get()._sv.getObject()).scrollTo(0, 120);
		// Pausing writes Main.state. Deleting the settings file shows that the restored scroll of
		// 120 comes from the state file, while the title falls back to Demo.
		c.pause().stop();
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		assertTrue(new File(files, "Main.state").exists());
		new File(files, "settings.properties").delete();
		App.freshProcess();
		main m = Robolectric.buildActivity(main.class).setup().get();
		assertEquals(120, m._sv.getObject().getScrollY());
		assertEquals("Demo", m.getTitle().toString());

		App.freshProcess();
		c = Robolectric.buildActivity(main.class).setup();
		// A finishing main is expected to delete its state on pause but still keep the settings
		// file.
		c.get().finish();
		c.pause();
		assertFalse(new File(files, "Main.state").exists());
		assertTrue(new File(files, "settings.properties").exists());
	}

	@Test
	public void resumeAfterALongPauseRestartsTheSlowedService() throws Exception {
		ActivityController<main> c = App.startMain();
		App.startedService();
		c.pause();
		c.resume();
		App.idle(10);
		assertNull(App.stoppedService());
		c.pause();
		// Only with this flag set does resume stop and restart the service; idle(10) runs what
		// resume posts.
		serverservice._appwaspaused = true;
		c.resume();
		App.idle(10);
		assertEquals(".serverservice", App.stoppedService());
		assertEquals(".serverservice", App.startedService());
	}

	private static android.view.View view(main m, String id) {
		return m.findViewById(m.getResources().getIdentifier(id, "id", "timel.gold"));
	}
}
