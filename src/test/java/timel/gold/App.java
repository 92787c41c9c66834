package timel.gold;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Properties;

import host.Host;

/** Test helpers: a new app process for each test, its saved settings and its main thread. */
class App {
	/** Starts over as a new process does: the statics of the one before hold its application. */
	static void freshProcess() throws Exception {
		if (starter._loc != null) {
			Field db = translator.class.getDeclaredField("_db");
			db.setAccessible(true);
			if (db.get(starter._loc) != null)
				((android.database.sqlite.SQLiteDatabase) db.get(starter._loc)).close();
		}
		main.processBA = null;
		main.mostCurrent = null;
		main.isFirst = true;
		Field f = main.class.getDeclaredField("processGlobalsRun");
		f.setAccessible(true);
		f.set(null, false);
		prog_czasowy.processBA = null;
		prog_czasowy.mostCurrent = null;
		prog_czasowy.isFirst = true;
		if (serverservice.processBA != null)
			serverservice.processBA.setActivityPaused(true); // what its socket threads still post is dropped
		serverservice.processBA = null;
		serverservice.mostCurrent = null;
		Host.reset();
	}

	/** Saves settings as a user would have set them; the server is this machine, at a closed port unless given. */
	static void settings(String... keysAndValues) throws Exception {
		Properties p = new Properties();
		ServerSocket closed = new ServerSocket(0);
		p.setProperty("MainDevServerIP", "127.0.0.1");
		p.setProperty("MainDevServerPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		for (int i = 0; i < keysAndValues.length; i += 2)
			p.setProperty(keysAndValues[i], keysAndValues[i + 1]);
		Host.saveSettings(p);
	}

	/** Saves the settings, then launches main. */
	static org.robolectric.android.controller.ActivityController<main> startMain(String... keysAndValues) throws Exception {
		settings(keysAndValues);
		return org.robolectric.Robolectric.buildActivity(main.class).setup();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** What Android does next for the app's services and alarms. */
	static void deliver() throws Exception {
		Host.deliver(System.currentTimeMillis());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fires the alarms that the app has set, then starts the services they reach. */
	static void startByAlarm() throws Exception {
		Host.deliver(Long.MAX_VALUE);
		shadowOf(Looper.getMainLooper()).idle();
		deliver();
	}

	/** Waits in real time, running what other threads post to the main thread, until the condition holds. */
	static void await(java.util.function.BooleanSupplier condition) throws Exception {
		for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(5)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String startedActivity() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return i == null ? null : i.getComponent().getShortClassName();
	}

	static String startedService() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		return i == null ? null : i.getComponent().getShortClassName();
	}

	static String stoppedService() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		return i == null ? null : i.getComponent().getShortClassName();
	}
}
