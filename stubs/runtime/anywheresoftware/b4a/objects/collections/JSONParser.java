// Stand-in for the B4A runtime's JSONParser (no registry serves it), over org.json: objects become
// java.util.Map, arrays java.util.List.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Parses the stored text as one JSON object, turning nested objects into ordered maps, arrays into
 * lists and JSON null into null.
 */
public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() throws JSONException {
		return AbsObjectWrapper.ConvertToWrapper(new Map(), convert(new JSONObject(text)));
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			JSONObject jo = (JSONObject) o;
			java.util.Map<Object, Object> m = new LinkedHashMap<Object, Object>();
			for (Iterator<String> it = jo.keys(); it.hasNext();) {
				String k = it.next();
				m.put(k, convert(jo.get(k)));
			}
			return m;
		}
		if (o instanceof JSONArray) {
			JSONArray ja = (JSONArray) o;
			java.util.List<Object> l = new ArrayList<Object>();
			for (int i = 0; i < ja.length(); i++)
				l.add(convert(ja.get(i)));
			return l;
		}
		return o == JSONObject.NULL ? null : o;
	}
}
