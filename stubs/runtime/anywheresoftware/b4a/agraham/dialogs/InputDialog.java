// Stand-in for the InputDialog library's TimeDialog (no registry serves it): a modal time picker;
// Show returns once the user closes it, with the time chosen.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.TimePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	public static class TimeDialog {
		private int hour;
		private int minute;
		private boolean is24Hours;

		public void setIs24Hours(boolean is24Hours) {
			this.is24Hours = is24Hours;
		}

		public void setHour(int hour) {
			this.hour = hour;
		}

		public void setMinute(int minute) {
			this.minute = minute;
		}

		public int getHour() {
			return hour;
		}

		public int getMinute() {
			return minute;
		}

		/** Returns DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL (cancel), as the dialog closed. */
		public int Show(String title, String message, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			// The icon argument is ignored in this stub, unlike the library's dialog, which shows
			// a given icon in its title.
			final TimePicker picker = new TimePicker(ba.context);
			picker.setIs24HourView(is24Hours);
			picker.setHour(hour);
			picker.setMinute(minute);
			final int[] result = { DialogInterface.BUTTON_NEUTRAL };
			DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					result[0] = which;
					if (which == DialogInterface.BUTTON_POSITIVE) {
						hour = picker.getHour();
						minute = picker.getMinute();
					}
				}
			};
			AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setView(picker);
			if (message.length() > 0)
				b.setMessage(message);
			if (positive.length() > 0)
				b.setPositiveButton(positive, click);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, click);
			if (negative.length() > 0)
				b.setNegativeButton(negative, click);
			Msgbox.showAndWait(b.create());
			return result[0];
		}
	}
}
