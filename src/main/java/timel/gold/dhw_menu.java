/*
 * Builds a vertical list of two buttons. Each sets serverservice's timer flags for its program and
 * then opens prog_czasowy. timerButton makes both, and they differ only in the flag they raise.
 */
package timel.gold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** The hot-water menu (main's panel4): its buttons open the hot-water and the circulation time programs. */
public class dhw_menu extends screen {
	public static dhw_menu mostCurrent;

	public static Class<?> getObject() {
		return dhw_menu.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout l = new LinearLayout(this);
		l.setOrientation(LinearLayout.VERTICAL);
		l.addView(timerButton("PROGRAM CWU", true));
		l.addView(timerButton("PROGRAM CYRKULACJI", false));
		setContentView(l);
	}

	/**
	 * With cwu true, a tap leaves _timercwu set and _timercirc clear; with false it is the
	 * reverse. _timerpok is always cleared, so exactly one of the three flags is set when
	 * prog_czasowy starts.
	 */
	private Button timerButton(String text, final boolean cwu) {
		Button b = new Button(this);
		b.setText(text);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				serverservice._timerpok = false;
				serverservice._timercwu = cwu;
				serverservice._timercirc = !cwu;
				startActivity(new Intent(dhw_menu.this, prog_czasowy.class));
			}
		});
		return b;
	}
}
