// Stand-in for the Android system around the app, whose host here is Robolectric: it does what Android
// does for this app and no more. deliver() creates, starts and destroys the services that the app starts
// and stops and fires its due alarms. main() runs the app as a user would: it writes the server's address
// into the app's saved settings, launches main as the launcher does, runs the main thread in real time
// for the given seconds, prints the main screen's texts whenever they change and at the end writes a PNG
// of the screen. Start (see README): -Dhost.server=127.0.0.1:<port> -Dhost.seconds=<n> -Dhost.png=<file>
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class Host {
	private static final Map<String, ServiceController<? extends Service>> running = new HashMap<String, ServiceController<? extends Service>>();
	private static int startId;
	private static boolean log;

	/** Forgets the services of an earlier application. */
	public static void reset() {
		running.clear();
	}

	/**
	 * Destroys the services stopped, creates (once) and starts the services started, and fires the
	 * alarms due by the given time.
	 */
	@SuppressWarnings("unchecked")
	public static void deliver(long now) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication sa = shadowOf(app);
		for (Intent i; (i = sa.getNextStoppedService()) != null;) {
			ServiceController<? extends Service> c = running.remove(i.getComponent().getClassName());
			if (c != null)
				c.destroy();
			print("stopped " + i.getComponent().getClassName());
		}
		for (Intent i; (i = sa.getNextStartedService()) != null;) {
			String name = i.getComponent().getClassName();
			ServiceController<? extends Service> c = running.get(name);
			if (c == null) {
				c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), i).create();
				running.put(name, c);
			}
			c.withIntent(i).startCommand(0, ++startId);
			print("started " + name);
		}
		ShadowAlarmManager am = shadowOf(app.getSystemService(AlarmManager.class));
		for (ShadowAlarmManager.ScheduledAlarm a : am.getScheduledAlarms()) {
			if (a.getTriggerAtMs() <= now) {
				am.fireAlarm(a);
				print("alarm for " + shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
			}
		}
	}

	/** Saves the app's settings as a user would have set them through its screens. */
	public static void saveSettings(Properties settings) throws Exception {
		OutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "settings.properties"));
		settings.store(out, null);
		out.close();
	}

	private static void print(String s) {
		if (log)
			System.out.println("host: " + s);
	}

	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(Run.class);
		if (!r.wasSuccessful())
			System.out.println(r.getFailures());
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run {
		@Test
		public void run() throws Exception {
			log = true;
			String[] server = System.getProperty("host.server", "127.0.0.1:8088").split(":");
			long end = System.currentTimeMillis() + 1000L * Integer.getInteger("host.seconds", 30);
			Application app = RuntimeEnvironment.getApplication();
			Properties settings = new Properties();
			settings.setProperty("MainDevServerIP", server[0]);
			settings.setProperty("MainDevServerPort", server[1]);
			saveSettings(settings);
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Activity m = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
					.setup().get();
			Map<String, String> shown = new HashMap<String, String>();
			long last = System.currentTimeMillis();
			while (last < end) {
				Thread.sleep(20);
				long now = System.currentTimeMillis();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
				last = now;
				deliver(now);
				Map<String, String> texts = new LinkedHashMap<String, String>();
				texts.put("title", String.valueOf(m.getTitle()));
				texts(m.findViewById(android.R.id.content), texts);
				for (Map.Entry<String, String> e : texts.entrySet()) {
					if (!e.getValue().equals(shown.put(e.getKey(), e.getValue())))
						System.out.println("main " + e.getKey() + ": " + e.getValue().replace("\n", " | "));
				}
			}
			View root = m.getWindow().getDecorView();
			Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(b));
			File png = new File(System.getProperty("host.png", "target/host/main.png"));
			png.getAbsoluteFile().getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(png);
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("host: screen written to " + png);
		}

		private static void texts(View v, Map<String, String> texts) {
			if (v instanceof TextView && v.getId() != View.NO_ID && v.isShown())
				texts.put(v.getResources().getResourceEntryName(v.getId()), ((TextView) v).getText().toString());
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
					texts(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
