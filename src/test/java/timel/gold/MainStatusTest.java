/*
 * Checks how main's status screen turns readings planted in serverservice's static fields into
 * label texts, colors, widths and visibilities. Main's looper is stepped in 500 ms steps so its
 * periodic refresh runs. Most tests change some fields and check the screen after the next step.
 * The link-label test instead lets time pass with no new data.
 */
package timel.gold;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class MainStatusTest {
	private main m;

	/**
	 * App.startMain saves settings pointing at a closed local port. The readings are then written
	 * straight into serverservice after launch, so each test controls the data without a server.
	 */
	@Before
	public void startMain() throws Exception {
		App.freshProcess();
		m = App.startMain().get();
		serverservice._devdata_timestamp = "17.12.2026 06-05-00";
		serverservice._devdata_devtype = "SKZP-02T";
		serverservice._devdata_devstatus = "ROZ07500001001";
		serverservice._devdata_boilertempact = "6149";
		serverservice._devdata_boilertempcmd = "6500";
		serverservice._devdata_weathertempact = "-350";
		serverservice._devdata_dhwmode = "Still_On";
		serverservice._devdata_dhwtempcmd = "5000";
		serverservice._devdata_dhwtempact = "4710";
		serverservice._devdata_ch1roomtempcmd = "2200";
		serverservice._devdata_ch1roomtempact = "2140";
		serverservice._devdata_ch1mode = "Stop";
		serverservice._devdata_ch1roommode = "Timer";
		serverservice._devdata_p036 = "1534";
		serverservice._devdata_uptime = "3d";
		serverservice._devdata_numberofhosts = "2";
	}

	/**
	 * Raises the received-data flag and advances the main looper by 500 ms, so the screen's next
	 * refresh runs with the planted readings.
	 */
	private void tick() {
		serverservice._receiveddata = true;
		App.idle(500);
	}

	@Test
	public void receivedDataFillsTheStatusScreen() {
		// With configuration 2 the title is expected to come from _maindevopis2.
		serverservice._mainaktkonf = 2;
		serverservice._maindevopis2 = "Kotłownia 2";
		tick();
		assertEquals("Kotłownia 2", m.getTitle().toString());
		assertEquals("DISCONNECTED", m._label1.getText());
		assertEquals(Common.Colors.Red, m._label1.getObject().getCurrentTextColor());
		// The timestamp's dashes are expected as colons. Temperatures are expected divided by 100:
		// 6149 as 61.5°, -350 as -3.5°, and 6500 as 65° with no decimal.
		assertEquals("UPDATED: 17.12.2026 06:05:00", m._labelakt.getText());
		assertEquals("61.5°", m._boileracttemlabel.getText());
		assertEquals("65°", m._boilercmdtemplabel.getText());
		assertEquals("-3.5°", m._labelweather.getText());
		assertEquals("ACTIVE", m._labeldhwmode.getText());
		assertEquals("50°", m._labeldhwcmdtemp.getText());
		assertEquals("47.1°", m._labeldhwacttemp.getText());
		assertEquals("1534", m._label5.getText());
		assertEquals("22°", m._labelch1roomtempcmd.getText());
		assertEquals("21.4°", m._labelch1roomtempact.getText());
		assertEquals("STOP", m._labelcostatus.getText());
		assertEquals("TIMER", m._labelch1roommode.getText());
		assertEquals("IGNITION", m._labelstat.getText());
		assertEquals("75 %", m._labelmoc.getText());
		// The power bar is expected at 75 % of a 320 − 17 track: 303 × 75 / 100 is 227 in integer
		// arithmetic.
		assertEquals((320 - 17) * 75 / 100, m._panelmoc.getWidth());
		assertEquals(View.VISIBLE, m._imageviewpompaco1.getObject().getVisibility());
		assertEquals(View.GONE, m._imageviewpompacwu.getObject().getVisibility());
		assertEquals(View.VISIBLE, m._imageviewpompacyr.getObject().getVisibility());
		assertEquals("0", m._labelalarms.getText());
		assertEquals(Common.Colors.White, m._labelalarms.getObject().getCurrentTextColor());
		assertTrue(m._panel4.getObject().isEnabled());
		assertEquals("APP VERSION: V1.10\nCONTROLLER: SKZP-02T\nUPTIME: 3d\nCONNECTED HOSTS: 2\n", m._labelmoreinfo.getText());

		// This status and device type are expected to show START at 0 % and disable panel4, the
		// panel that opens the hot-water menu.
		serverservice._devdata_devstatus = "CZY00000001001ODP";
		serverservice._devdata_devtype = "SP-10";
		tick();
		assertEquals("START", m._labelstat.getText());
		assertEquals("0 %", m._labelmoc.getText());
		assertFalse(m._panel4.getObject().isEnabled());
	}

	@Test
	public void noSensorAndSensorAlarmsBlankTheirValuesAndAlarmsCount() {
		// A reading of 30000 is expected as -- for the measured value, and as a blank space for
		// the matching set point and mode.
		serverservice._devdata_weathertempact = "30000";
		serverservice._devdata_dhwtempact = "30000";
		serverservice._devdata_ch1roomtempact = "30000";
		tick();
		assertEquals("--", m._labelweather.getText());
		assertEquals("--", m._labeldhwacttemp.getText());
		assertEquals(" ", m._labeldhwcmdtemp.getText());
		assertEquals(" ", m._labeldhwmode.getText());
		assertEquals("--", m._labelch1roomtempact.getText());
		assertEquals(" ", m._labelch1roomtempcmd.getText());

		serverservice._devdata_weathertempact = "-350";
		serverservice._devdata_dhwtempact = "4710";
		serverservice._devdata_ch1roomtempact = "2140";
		// Room mode Off is expected to empty both room temperatures and show STOP.
		serverservice._devdata_ch1roommode = "Off";
		// With the readings back to ordinary values, these four alarm flags still keep weather and
		// hot water at --. The alarm count is expected as 2, shown in red, with _labelalarmy red
		// too.
		serverservice._alarm_k = true;
		serverservice._alarm_h = true;
		serverservice._alarm_j = true;
		serverservice._alarm_c = true;
		tick();
		assertEquals("--", m._labelweather.getText());
		assertEquals("--", m._labeldhwacttemp.getText());
		assertEquals("", m._labelch1roomtempact.getText());
		assertEquals("", m._labelch1roomtempcmd.getText());
		assertEquals("STOP", m._labelch1roommode.getText());
		assertEquals("2", m._labelalarms.getText());
		assertEquals(Common.Colors.Red, m._labelalarms.getObject().getCurrentTextColor());
		assertEquals(Common.Colors.Red, m._labelalarmy.getObject().getCurrentTextColor());
	}

	@Test
	public void withoutDataTheLinkLabelTurnsYellowOrangeRedAndDisconnected() {
		m._label1.setText("CONNECTED");
		m._label1.setTextColor(Common.Colors.White);
		// Counted in 500 ms steps with no data, the label is white through 15 steps, yellow at 16
		// and orange at 31. Its text still reads CONNECTED at 69 and turns DISCONNECTED at 70
		// while still orange, then red one step later.
		App.idle(500 * 15);
		assertEquals(Common.Colors.White, m._label1.getObject().getCurrentTextColor());
		App.idle(500);
		assertEquals(Common.Colors.Yellow, m._label1.getObject().getCurrentTextColor());
		App.idle(500 * 15);
		assertEquals(Common.Colors.RGB(237, 145, 33), m._label1.getObject().getCurrentTextColor());
		App.idle(500 * 38);
		assertEquals("CONNECTED", m._label1.getText());
		App.idle(500);
		assertEquals("DISCONNECTED", m._label1.getText());
		assertEquals(Common.Colors.RGB(237, 145, 33), m._label1.getObject().getCurrentTextColor());
		App.idle(500);
		assertEquals(Common.Colors.Red, m._label1.getObject().getCurrentTextColor());
	}

	@Test
	public void theTapBlinksWhileP030HasAOne() {
		// While _devdata_p030 is 1, the tap image's visibility flips each step; once it is 0, the
		// image stays visible.
		serverservice._devdata_p030 = "1";
		App.idle(500);
		int first = m._imageviewkran.getObject().getVisibility();
		App.idle(500);
		assertNotEquals(first, m._imageviewkran.getObject().getVisibility());
		serverservice._devdata_p030 = "0";
		App.idle(500);
		assertEquals(View.VISIBLE, m._imageviewkran.getObject().getVisibility());
		App.idle(500);
		assertEquals(View.VISIBLE, m._imageviewkran.getObject().getVisibility());
	}
}
