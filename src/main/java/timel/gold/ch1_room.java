/*
 * Shows one button. A tap leaves only _timerpok set among serverservice's three timer flags, then
 * opens prog_czasowy.
 */
package timel.gold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/** The room circuit's screen (main's panel3): its button opens the heating time programs. */
public class ch1_room extends screen {
	public static ch1_room mostCurrent;

	public static Class<?> getObject() {
		return ch1_room.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button b = new Button(this);
		b.setText("PROGRAM CZASOWY");
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// All three flags are written on each tap. A flag left set by another screen, such
				// as dhw_menu, is cleared before prog_czasowy starts.
				serverservice._timerpok = true;
				serverservice._timercwu = false;
				serverservice._timercirc = false;
				startActivity(new Intent(ch1_room.this, prog_czasowy.class));
			}
		});
		setContentView(b);
	}
}
