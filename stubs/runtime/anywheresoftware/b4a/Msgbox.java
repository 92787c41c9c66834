// Stand-in for the B4A runtime's Msgbox (no registry serves it): runs modal dialogs. Show blocks the
// main thread's caller while the main queue's messages go on being handled, until the dialog closes.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog openDialog;

	/** Shows the dialog and returns once it is closed. */
	public static void showAndWait(Dialog dialog) {
		openDialog = dialog;
		dialog.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (dialog.isShowing()) {
				if (queue.isIdle()) {
					SystemClock.sleep(5);
					continue;
				}
				Message msg = (Message) next.invoke(queue);
				if (msg == null)
					break;
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			openDialog = null;
		}
	}

	/** Closes the open modal dialog, if any. */
	public static void dismiss(boolean addToWaitingList) {
		if (openDialog != null && openDialog.isShowing()) {
			isDismissing = true;
			openDialog.dismiss();
		}
	}
}
