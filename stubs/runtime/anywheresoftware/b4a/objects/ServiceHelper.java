// Stand-in for the B4A runtime's ServiceHelper and StarterHelper (no registry serves it). This app has
// no starter service to wait for, so the helpers let the caller go on at once.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Nothing to set up for this app's services: it shows no notifications. */
	public static void init() {
		BA.LogInfo("service helper ready");
	}

	public static class StarterHelper {
		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean b4aStarter) {
			return true;
		}

		public static boolean startFromServiceCreate(BA ba, boolean b4aStarter) {
			return true;
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			BA.handler.post(r);
		}

		public static void removeWaitForLayout() {
			BA.LogInfo("no starter to wait for");
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
			context.startService(intent);
		}

		/** The intent that started the service, or, when its receiver started it, the receiver's intent. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper w = new IntentWrapper();
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(inner != null ? inner : intent);
			return w;
		}
	}
}
