// Stand-in for the B4A runtime's PanelWrapper (no registry serves it): a panel, and LoadLayout, which
// puts the views of res/layout/<name>.xml into it and binds each view with an id to the activity's
// field _<id> and to its subs.
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		Resources res = ba.context.getResources();
		int id = res.getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, null);
		ViewGroup panel = getObject();
		panel.setBackground(root.getBackground());
		root.setBackground(null);
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			panel.addView(v);
		}
		bind(ba, res, panel);
	}

	private static void bind(BA ba, Resources res, ViewGroup group) throws Exception {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v.getId() != View.NO_ID) {
				String name = res.getResourceEntryName(v.getId()).toLowerCase(BA.cul);
				try {
					AbsObjectWrapper<?> w = (AbsObjectWrapper<?>) ba.activity.getClass().getField("_" + name).get(ba.activity);
					if (w != null)
						w.setObject(v);
				} catch (NoSuchFieldException e) {
					// a view that the module only handles events of
				}
				hookEvents(ba, v, name);
			}
			if (v instanceof ViewGroup)
				bind(ba, res, (ViewGroup) v);
		}
	}
}
