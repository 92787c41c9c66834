/*
 * Tests serverservice, the app's background link to the device server, under Robolectric. Most
 * tests point the app at a RelayServer on a free port, which records each line it receives and
 * answers from a sample file. Others use a silent socket that only accepts the connection, and the
 * test feeds frames straight into _astreams_newdata. The service is started again through App's
 * alarm helper, and nextLine pairs one such start with the line it sent, so tests can check the
 * order of requests and pending changes. Each test begins with freshProcess, and the server and
 * any silent socket are closed afterwards.
 */
package timel.gold;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.media.AudioManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import relay.RelayServer;

@RunWith(RobolectricTestRunner.class)
public class ServerServiceTest {
	private RelayServer server;
	/**
	 * Set only by silentServer, hence the null check in stopServer.
	 */
	private ServerSocket silent;
	private ActivityController<main> mainScreen;

	@Before
	public void startServer() throws Exception {
		App.freshProcess();
		server = new RelayServer(0, Paths.get("stubs/server/sample.txt"));
		new Thread(server).start();
	}

	@After
	public void stopServer() throws Exception {
		server.close();
		if (silent != null)
			silent.close();
	}

	/** A server that takes the app's connection and never answers: the test puts in the frames itself. */
	private int silentServer() throws Exception {
		// Port 0 picks a free port; accept runs on its own thread so the test is not blocked, and
		// it ends when the app connects or when stopServer closes the socket.
		silent = new ServerSocket(0);
		new Thread(() -> {
			try {
				silent.accept();
			} catch (Exception e) {
				// closed
			}
		}).start();
		return silent.getLocalPort();
	}

	/**
	 * Starts the app against the given port and waits until its service is connected. The first start sends a
	 * request only if the connection came first; a chart awaited keeps it silent either way, so that each line
	 * the server gets is from a start of the test's.
	 */
	private void startApp(int port, String... settings) throws Exception {
		// The port pair goes first and the caller's key/value pairs follow, all passed as one flat
		// list to App.startMain.
		String[] s = new String[settings.length + 2];
		s[0] = "MainDevServerPort";
		s[1] = String.valueOf(port);
		System.arraycopy(settings, 0, s, 2, settings.length);
		mainScreen = App.startMain(s);
		// Set before the service connects and cleared after, so the first start sends nothing and
		// later line counts start clean.
		serverservice._chartwaitingfor = true;
		App.deliver();
		App.await(() -> serverservice._astreams.IsInitialized());
		serverservice._chartwaitingfor = false;
	}

	/** One more start by the service's alarm, and the line it sent. */
	private String nextLine() throws Exception {
		// Counting before the start makes the returned line the first one that this start
		// produced, not an older one.
		int n = server.received.size();
		App.startByAlarm();
		App.await(() -> server.received.size() > n);
		return server.received.get(n);
	}

	private static void newData(String text) throws Exception {
		// Frames arrive as UTF-8 bytes, the way the stream hands them over.
		serverservice._astreams_newdata(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void connectsAsksForDataEveryTwoSecondsAndMainShowsIt() throws Exception {
		startApp(server.getPort());
		AlarmManager am = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
		// The next alarm is due in more than 1 and at most 2 seconds while main is shown.
		long in = shadowOf(am).peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
		assertTrue(in > 1000 && in <= 2000);
		// The request carries the coded device id and pin, and no token yet.
		assertEquals("{DevId:" + serverservice._codestr("DEMODEVICE") + ",DevPin:" + serverservice._codestr("1234")
				+ ",FrameType:AppDataRqst}", nextLine());
		// Main's labels follow only after the reply is parsed and main's timers have run, hence
		// both the wait and the idle.
		App.await(() -> serverservice._receiveddata);
		App.idle(500);
		main m = mainScreen.get();
		assertEquals("CONNECTED", m._label1.getText());
		assertEquals("UPDATED: 17.12.2026 06:05:00", m._labelakt.getText());
		assertEquals("61.5°", m._boileracttemlabel.getText());
		assertEquals("-3.5°", m._labelweather.getText());
		assertEquals("PRIORITY", m._labeldhwmode.getText());
		assertEquals("WORKING", m._labelstat.getText());
	}

	@Test
	public void aFailedConnectionStopsTheService() throws Exception {
		// Binding and then closing a socket gives a port with no listener.
		ServerSocket closed = new ServerSocket(0);
		int port = closed.getLocalPort();
		closed.close();
		App.startMain("MainDevServerPort", String.valueOf(port));
		App.deliver();
		// The failed connect is reported later, so this delivers again for at most 5 seconds until
		// mostCurrent is null, which the assertion below needs.
		for (long end = System.currentTimeMillis() + 5000; serverservice.mostCurrent != null && System.currentTimeMillis() < end;) {
			Thread.sleep(5);
			App.deliver();
		}
		assertNull(serverservice.mostCurrent);
		assertFalse(serverservice._astreams.IsInitialized());
	}

	@Test
	public void framesInPiecesAreJoinedAndOneStillOpenWhenFrameTimerFiresIsDropped() throws Exception {
		startApp(silentServer());
		newData("{\n\"data\":[{\"FrameType\":\"SkzpData\",\"BoilerTempAct\":\"5");
		// The frame is still open, so nothing has been parsed yet.
		assertEquals("", serverservice._devdata_boilertempact);
		// The closing piece completes the frame, which is then parsed as one.
		newData("012\"}]\n}");
		assertEquals("5012", serverservice._devdata_boilertempact);
		assertTrue(serverservice._receiveddata);

		newData("{\n\"data\":[{\"FrameType\":\"SkzpData\",\"BoilerTempAct\":\"6");
		// 50 seconds of main-looper time let the frame timer fire while this frame is open; the
		// partial text is dropped and the network error toast shown.
		App.idle(50000);
		// On its own, the closing piece is no frame, so the value stays 5012.
		newData("100\"}]\n}");
		assertEquals("5012", serverservice._devdata_boilertempact);
		assertEquals("Błąd sieci !!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void skzpDataFillsTheDeviceDataAndTheAlarmFlags() throws Exception {
		startApp(silentServer());
		newData("{\n\"data\":[{\"FrameType\":\"SkzpData\",\"Token\":\"T1\",\"DevType\":\"SKZP-01\",\"P001\":\"060522000721501\","
				+ "\"DHWTempAct\":\"4710\",\"Alarms\":\"BIK\"}]\n}");
		assertTrue(serverservice._receiveddata);
		assertEquals("T1", serverservice._devdata_token);
		assertEquals("SKZP-01", serverservice._devdata_devtype);
		assertEquals("060522000721501", serverservice._devdata_p001);
		assertEquals("4710", serverservice._devdata_dhwtempact);
		// A field missing from the frame becomes the text "null".
		assertEquals("null", serverservice._devdata_boilertempact);
		// Each letter in Alarms sets its own flag.
		assertTrue(serverservice._alarm_b && serverservice._alarm_i && serverservice._alarm_k);
		assertFalse(serverservice._alarm_c || serverservice._alarm_h || serverservice._alarm_o || serverservice._alarm_p || serverservice._alarm_j);

		newData("{\n\"data\":[{\"FrameType\":\"SkzpData\",\"Alarms\":\"CHOPJ\"}]\n}");
		assertTrue(serverservice._alarm_c && serverservice._alarm_h && serverservice._alarm_o && serverservice._alarm_p && serverservice._alarm_j);
		assertFalse(serverservice._alarm_b || serverservice._alarm_i || serverservice._alarm_k);
	}

	@Test
	public void chartFramesFillTheChosenSeriesUpToEachSampleAndEndOrSayNoData() throws Exception {
		// The extra pair saves ParamsWykresyCwu as false before the start.
		startApp(server.getPort(), "ParamsWykresyCwu", "false");
		serverservice._chartdate = "17.12.2026";
		// The request flag makes the next start ask for the chart of chartdate.
		serverservice._rqstdatachart = true;
		serverservice._chartwaitingfor = true;
		assertTrue(nextLine().endsWith("FrameType:AppDataRqst, CommandToDo:Chart17.12.2026}"));
		App.await(() -> serverservice._receivedchart);
		assertFalse(serverservice._chartwaitingfor);
		// The last sample id is 365, and values repeat up to each sample's slot: slots 0 to 359
		// read 60.0 and slots 360 to 365 read 61.5.
		assertEquals(365, serverservice._chartlastid);
		assertEquals(60.0f, serverservice._chartarr[0][0], 0.001);
		assertEquals(60.0f, serverservice._chartarr[359][0], 0.001);
		assertEquals(61.5f, serverservice._chartarr[360][0], 0.001);
		assertEquals(61.5f, serverservice._chartarr[365][0], 0.001);
		assertEquals(0f, serverservice._chartarr[365][1], 0.001);
		assertEquals(72.5f, serverservice._chartarr[365][2], 0.001);
		assertEquals(-3.5f, serverservice._chartarr[365][4], 0.001);
		assertEquals(55f, serverservice._chartarr[365][7], 0.001);
		// Slots past the last id stay 0.
		assertEquals(0f, serverservice._chartarr[366][0], 0.001);

		// A date with no chart in the sample gets the no-data answer, and receivedchart stays
		// false.
		serverservice._chartdate = "01.01.2020";
		serverservice._rqstdatachart = true;
		nextLine();
		App.await(() -> serverservice._chartnodata);
		assertFalse(serverservice._receivedchart);
	}

	@Test
	public void eachStartSendsOnePendingChangeInItsOrderThenAsksForData() throws Exception {
		startApp(server.getPort());
		nextLine();
		// The token from the first reply must be in before any change goes out, since the change
		// header carries it coded.
		App.await(() -> serverservice._devdata_token.equals("7Q2M4V"));
		String[] flags = { "dhw_programs", "dhwc_programs", "ch1r_programs", "ch2_programs", "boiler", "dhw", "dhwc_impuls",
				"dhwc", "ch2", "returnprotect", "ch1_mode", "ch1_room", "ch1_mixer", "ch1_mixer2", "bu_mode",
				"bu_modulation", "bu_air", "bu_fuel", "bu_int", "bu_sby", "bu_opt", "weather", "pv", "din", "timer" };
		// Raises all 25 send flags at once through reflection on the public static fields.
		for (String f : flags)
			serverservice.class.getField("_senddata_" + f).setBoolean(null, true);
		// Number values go out times 100: 60 gives 6000, "21.5" gives 2150 and "0.5" gives 50.
		serverservice._datatosend_dhw_programsd = "1111100";
		serverservice._datatosend_boilersettemp = 60;
		serverservice._datatosend_dhwsettemp = 50;
		serverservice._datatosend_dhwhisterese = 5;
		serverservice._datatosend_dhwctempon = "40";
		serverservice._datatosend_command = "Reset";
		serverservice._datatosend_ch1roomtempcmd = "21.5";
		serverservice._datatosend_ch1roomhist = "0.5";
		serverservice._datatosend_ch1mixtempbase = "35";
		serverservice._datatosend_ch1mixtempmin = "25";
		serverservice._datatosend_ch1mixtempmax = "55";
		serverservice._datatosend_p035 = "12";
		serverservice._timerstrtosend = "P001:060522000721501";
		String head = "{DevId:" + serverservice._codestr("DEMODEVICE") + ",DevPin:" + serverservice._codestr("1234")
				+ ",Token:" + serverservice._codestr("7Q2M4V") + ",FrameType:AppDataToChange,";
		// The first start sends only the DHW programs.
		assertEquals(head + " DHWDays:1111100,DHWHours:}", nextLine());
		// The expected order of the following starts; each line is checked only for the shared
		// header and one fragment.
		String[] sent = { "DHWCDays:", "CH1RDays:", "CH2Days:", "BoilerTempCmd:6000,", "DHWTempCmd:5000,DHWHist:500,",
				"DHWCWork:", "DHWCTempON:4000,", "CommandToDo:Reset}", "CH2Mode:", "CH1ReturnTempCmd:", "CH1Mode:",
				"CH1RoomTempCmd:2150,CH1RoomHist:50}", "CH1MixTempBase:3500,CH1MixTempMin:2500,CH1MixTempMax:5500}",
				"CH1MixValueMin:", "BuMode:", "BuModulMin:", "BuAirMin:", "BuFuelCaloric:", "BuIntFeedTime:",
				"BuSbyPeriod:", "BuOptNoFireTime:", "WeaCorr:", "P035:12}", "P037:", "P001:060522000721501}" };
		for (String s : sent) {
			String line = nextLine();
			assertTrue(s + " in " + line, line.startsWith(head) && line.contains(s));
		}
		// With nothing pending, the start falls back to the data request, and every flag has been
		// cleared.
		assertTrue(nextLine().endsWith(",FrameType:AppDataRqst}"));
		for (String f : flags)
			assertFalse(f, serverservice.class.getField("_senddata_" + f).getBoolean(null));
	}

	@Test
	public void aChangeBeepsOnlyWhileTheRingerIsOn() throws Exception {
		int[] beeps = { 0 };
		// Counts each write to a shadowed AudioTrack, which is how a beep shows up.
		ShadowAudioTrack.OnAudioDataWrittenListener l = (track, data, format) -> beeps[0]++;
		ShadowAudioTrack.addAudioDataListener(l);
		try {
			startApp(server.getPort());
			// A plain data request makes no sound.
			nextLine();
			assertEquals(0, beeps[0]);
			serverservice._senddata_weather = true;
			// A sent change beeps once while the ringer is normal.
			nextLine();
			assertEquals(1, beeps[0]);
			((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
					.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			// With the ringer silent the same change is sent without a beep.
			serverservice._senddata_weather = true;
			nextLine();
			assertEquals(1, beeps[0]);
		} finally {
			// The listener is static in the shadow, so it is removed even when the test fails.
			ShadowAudioTrack.removeAudioDataListener(l);
		}
	}

	@Test
	public void withNoScreenUpTheServiceAsksEveryMinute() throws Exception {
		startApp(server.getPort());
		// After the pause no screen is up.
		mainScreen.pause();
		AlarmManager am = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
		// Ten alarm starts without a screen leave appwaspaused false; the eleventh sets it.
		for (int i = 0; i < 10; i++)
			App.startByAlarm();
		assertFalse(serverservice._appwaspaused);
		App.startByAlarm();
		assertTrue(serverservice._appwaspaused);
		// The next alarm is then about a minute away: more than 55 and at most 60 seconds.
		long in = shadowOf(am).peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
		assertTrue(in > 55000 && in <= 60000);
	}

	@Test
	public void afterMoreThanFiveStartsWithoutDataTheRestartTimerRestartsTheService() throws Exception {
		// The silent server never answers, so every start goes without data.
		startApp(silentServer());
		// Four alarm starts and two seconds of timers still leave the service running.
		for (int i = 0; i < 4; i++)
			App.startByAlarm();
		App.idle(2000);
		assertNull(App.stoppedService());
		// The fifth alarm start is enough: within a second the service is stopped and started
		// again, and the counter starts from 0.
		App.startByAlarm();
		App.idle(1000);
		assertEquals(".serverservice", App.stoppedService());
		assertEquals(".serverservice", App.startedService());
		assertEquals(0, serverservice._noreceivedata);
	}
}
