/*
 * Drives the time-program screen prog_czasowy under Robolectric, opening it from the ch1_room or
 * dhw_menu screens and reading both its widgets and the static fields it fills on prog_czasowy and
 * serverservice. The setup fixes the device's stored program strings, so every test starts from
 * known programs. The helpers open the screen through a real click and intent, list which day
 * buttons are red, and queue answers to the time dialog. The last test runs a full round trip
 * against a RelayServer: edit, save, the send on the next alarm start, and the device's report
 * clearing the save mark.
 */
package timel.gold;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Paths;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import relay.RelayServer;

@RunWith(RobolectricTestRunner.class)
public class ProgCzasowyTest {
	private main m;

	@Before
	public void startMain() throws Exception {
		App.freshProcess();
		m = App.startMain().get();
		// Overwrites whatever main loaded, so the assertions below follow from these strings; for
		// example P001 opens as 6:05 to 22:00, days 12345, 21.5 and active, and P002 opens as
		// 15:00 to 23:00, day 6, 21 and inactive.
		serverservice._devdata_p001 = "060522000721501";
		serverservice._devdata_p002 = "150023000521000";
		serverservice._devdata_p011 = "053007301004501";
		serverservice._devdata_p013 = "201522000004501";
		serverservice._devdata_p021 = "060006100000001";
	}

	/** Opens the time programs with the given button of the given menu screen. */
	private static prog_czasowy open(Class<? extends Activity> menu, int button) {
		// The menu's layout root is the first child of the content frame; the click below goes to
		// that root's child at index button, or to the root itself when the root is not a group.
		View content = ((ViewGroup) Robolectric.buildActivity(menu).setup().get().findViewById(android.R.id.content)).getChildAt(0);
		(content instanceof ViewGroup ? ((ViewGroup) content).getChildAt(button) : content).performClick();
		// The click only records the intent, so the screen is built here from that same intent and
		// gets whatever the menu put into it.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(prog_czasowy.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(prog_czasowy.class, i).setup().get();
	}

	private static void click(ButtonWrapper b) {
		b.getObject().performClick();
	}

	private static String reds(prog_czasowy p) {
		String s = "";
		// Index i stands for day digit i + 1, so red buttons one to five read "12345".
		ButtonWrapper[] days = { p._buttond1, p._buttond2, p._buttond3, p._buttond4, p._buttond5, p._buttond6, p._buttond7 };
		// The background must be a ColorDrawable or the cast throws, and only exact red counts.
		for (int i = 0; i < 7; i++)
			s += ((ColorDrawable) days[i].getObject().getBackground()).getColor() == Common.Colors.Red ? i + 1 : "";
		return s;
	}

	/** Posts the user's choice in the time dialog that the next click shows; gives the time it showed first. */
	private static int[] chooseTime(int hour, int minute) {
		int[] shown = new int[2];
		// The action waits on the main looper's queue, so it finds the dialog only because the
		// caller's next click shows it before the queue runs.
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			TimePicker picker = (TimePicker) shadowOf(d).getView();
			shown[0] = picker.getHour();
			shown[1] = picker.getMinute();
			picker.setHour(hour);
			picker.setMinute(minute);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
		// The array is filled only when the queued action runs, so the caller must read it after
		// the click, as the tests do.
		return shown;
	}

	@Test
	public void opensOnProgramOneOfTheChosenKind() {
		prog_czasowy p = open(ch1_room.class, 0);
		// The first button of ch1_room selects the first kind, and the three flags exclude each
		// other; dhw_menu's buttons 0 and 1 select the other two below.
		assertTrue(serverservice._timerpok && !serverservice._timercwu && !serverservice._timercirc);
		assertEquals("TIME PROGRAM", p.getTitle().toString());
		assertEquals("1", p._editid.getText());
		assertEquals("6:05", p._edittextgstart.getText());
		assertEquals("22:00", p._edittextgstop.getText());
		// P001 holds day code 07, which the day-code test shows as days 1 to 5.
		assertEquals("12345", reds(p));
		assertEquals("21.5", p._edittexttemperatura.getText());
		assertTrue(p._checkboxaktywnosc.getChecked());

		p = open(dhw_menu.class, 0);
		assertTrue(!serverservice._timerpok && serverservice._timercwu && !serverservice._timercirc);
		assertEquals("5:30", p._edittextgstart.getText());
		assertEquals("1234567", reds(p));
		assertEquals("45", p._edittexttemperatura.getText());
		assertEquals(View.VISIBLE, p._labeltemperatura.getObject().getVisibility());

		p = open(dhw_menu.class, 1);
		assertTrue(!serverservice._timerpok && !serverservice._timercwu && serverservice._timercirc);
		assertEquals("6:00", p._edittextgstart.getText());
		assertEquals("6:10", p._edittextgstop.getText());
		assertEquals("1", reds(p));
		// For this kind both the temperature label and its field are hidden.
		assertEquals(View.GONE, p._labeltemperatura.getObject().getVisibility());
		assertEquals(View.GONE, p._edittexttemperatura.getObject().getVisibility());
	}

	@Test
	public void programIdStepsOneToNineReloadingThatProgram() {
		prog_czasowy p = open(ch1_room.class, 0);
		// At program 1 minus does nothing; the id stays within 1 to 9.
		click(p._buttonidminus);
		assertEquals("1", p._editid.getText());
		// Stepping the id reloads every field from that program's string, here P002.
		click(p._buttonidplus);
		assertEquals("2", p._editid.getText());
		assertEquals("15:00", p._edittextgstart.getText());
		assertEquals("23:00", p._edittextgstop.getText());
		assertEquals("6", reds(p));
		assertEquals("21", p._edittexttemperatura.getText());
		assertFalse(p._checkboxaktywnosc.getChecked());
		// Eight more clicks from 2 would reach 10, but the id stops at 9.
		for (int i = 0; i < 8; i++)
			click(p._buttonidplus);
		assertEquals("9", p._editid.getText());
		click(p._buttonidminus);
		assertEquals("8", p._editid.getText());
	}

	@Test
	public void dayCodeStepsZeroToTwelveColouringItsDays() {
		prog_czasowy p = open(ch1_room.class, 0);
		// From code 7, eight minus clicks would pass 0; the code stays at 0.
		for (int i = 0; i < 8; i++)
			click(p._buttondminus);
		assertEquals(0, prog_czasowy._dnisend);
		assertEquals("1", reds(p));
		// Codes 1 to 6 are single days 2 to 7, codes 7 to 12 are fixed day groups.
		String[] days = { "2", "3", "4", "5", "6", "7", "12345", "67", "123456", "1234567", "1357", "147" };
		for (String d : days) {
			click(p._buttondplus);
			assertEquals(d, reds(p));
		}
		// A thirteenth plus keeps the code at 12.
		click(p._buttondplus);
		assertEquals(12, prog_czasowy._dnisend);
	}

	@Test
	public void startAndStopTimesComeFromTheTimeDialog() {
		prog_czasowy p = open(ch1_room.class, 0);
		// The answer must be queued before the click that opens the dialog.
		int[] shown = chooseTime(7, 3);
		click(p._buttonsetstart);
		// The dialog opens on the current start time, 6:05 from P001.
		assertArrayEquals(new int[] { 6, 5 }, shown);
		assertEquals("7:03", p._edittextgstart.getText());
		shown = chooseTime(23, 30);
		click(p._buttonsetstop);
		assertArrayEquals(new int[] { 22, 0 }, shown);
		assertEquals("23:30", p._edittextgstop.getText());
		// Both choices also reach the static fields that the saved string is built from.
		assertEquals(7, prog_czasowy._gstartsend);
		assertEquals(3, prog_czasowy._mstartsend);
		assertEquals(23, prog_czasowy._gstopsend);
		assertEquals(30, prog_czasowy._mstopsend);
	}

	@Test
	public void temperatureRoundsToHalfDegreesForHeatingAndWholeOtherwise() {
		prog_czasowy p = open(ch1_room.class, 0);
		// Each text change updates temperaturasend at once, in tenths rounded to the nearest half
		// degree: 21.3 gives 215 and 21.2 gives 210.
		p._edittexttemperatura.setText("21.3");
		assertEquals(215, prog_czasowy._temperaturasend);
		p._edittexttemperatura.setText("21.2");
		assertEquals(210, prog_czasowy._temperaturasend);
		// Text that is not a number leaves the last value as it was.
		p._edittexttemperatura.setText("ab");
		assertEquals(210, prog_czasowy._temperaturasend);
		p._edittexttemperatura.setText("21.2");
		// Saving rewrites the field from the stored value and builds the P001 string, which
		// differs from the setup's only where 215 became 210.
		click(p._buttonsave);
		assertEquals("21.0", p._edittexttemperatura.getText());
		assertEquals("P001:060522000721001", serverservice._timerstrtosend);

		p = open(dhw_menu.class, 0);
		// Here the value is whole degrees with the fraction cut off: 47.9 gives 47, not 48.
		p._edittexttemperatura.setText("47.9");
		assertEquals(47, prog_czasowy._temperaturasend);
		p._edittexttemperatura.setText("x");
		assertEquals(47, prog_czasowy._temperaturasend);
	}

	@Test
	public void activeCheckboxAndProgramChooseWhatIsSaved() {
		prog_czasowy p = open(dhw_menu.class, 0);
		// Two steps from program 1 reach program 3, so P013 is what gets saved.
		click(p._buttonidplus);
		click(p._buttonidplus);
		// Unchecking clears aktywnoscsend at once, before any save.
		p._checkboxaktywnosc.setChecked(false);
		assertFalse(prog_czasowy._aktywnoscsend);
		// Cleared first, so the assertion below shows that the save itself raises the send flag.
		serverservice._senddata_timer = false;
		click(p._buttonsave);
		assertTrue(serverservice._senddata_timer);
		// Only the last character changed, from 1 to 0, following the checkbox.
		assertEquals("P013:201522000004500", serverservice._timerstrtosend);

		p = open(dhw_menu.class, 1);
		p._checkboxaktywnosc.setChecked(true);
		click(p._buttonsave);
		// Checking a program that is already active saves P021 unchanged.
		assertEquals("P021:060006100000001", serverservice._timerstrtosend);
	}

	@Test
	public void exitClosesTheScreen() {
		prog_czasowy p = open(ch1_room.class, 0);
		// The exit button has no field on prog_czasowy, so it is found by its resource name.
		p.findViewById(p.getResources().getIdentifier("buttonwyjdz", "id", "timel.gold")).performClick();
		assertTrue(p.isFinishing());
	}

	@Test
	public void aSavedProgramReachesTheServerAndTheSaveMarkClearsWhenTheDeviceReportsIt() throws Exception {
		// Port 0 lets the system pick a free port; the server runs on its own thread and answers
		// from the sample file.
		RelayServer server = new RelayServer(0, Paths.get("stubs/server/sample.txt"));
		new Thread(server).start();
		try {
			App.freshProcess();
			// Starts the app again, pointed at that port instead of the one from the setup.
			m = App.startMain("MainDevServerPort", String.valueOf(server.getPort())).get();
			App.deliver();
			App.await(() -> serverservice._astreams.IsInitialized());
			App.startByAlarm();
			// P001 holding the sample's value shows that the device report from the first alarm
			// start has been taken in.
			App.await(() -> serverservice._devdata_p001.equals("060522000721501"));
			// Clicking panel3 on main must start ch1_room; the time screen is then opened through
			// a freshly built ch1_room.
			m.findViewById(m.getResources().getIdentifier("panel3", "id", "timel.gold")).performClick();
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(ch1_room.class.getName(), i.getComponent().getClassName());
			prog_czasowy p = open(ch1_room.class, 0);
			assertEquals("6:05", p._edittextgstart.getText());
			// Lets the screen's timers run so the save button's colour reflects the comparison
			// with the device data; black means nothing unsaved.
			App.idle(500);
			assertEquals(Common.Colors.Black, p._buttonsave.getObject().getCurrentTextColor());

			// Start 7:03 and 22.5 degrees must come out as 070322000722501 in the sent line below.
			chooseTime(7, 3);
			click(p._buttonsetstart);
			p._edittexttemperatura.setText("22.5");
			App.idle(500);
			assertEquals(Common.Colors.Red, p._buttonsave.getObject().getCurrentTextColor());
			click(p._buttonsave);
			// Saving only queues the change and the next alarm start sends it, so the received
			// lines are counted first.
			int n = server.received.size();
			App.startByAlarm();
			App.await(() -> server.received.size() > n);
			assertTrue(server.received.get(n).endsWith("FrameType:AppDataToChange,P001:070322000722501}"));
			App.startByAlarm();
			// A later start fetches data again; once the server's report carries the new P001, the
			// save button must turn black again.
			App.await(() -> serverservice._devdata_p001.equals("070322000722501"));
			App.idle(500);
			assertEquals(Common.Colors.Black, p._buttonsave.getObject().getCurrentTextColor());
		} finally {
			// Closing in finally frees the port even when an assertion fails.
			server.close();
		}
	}
}
