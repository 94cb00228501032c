// Stand-in for the runtime library's zf (outside code that can't be had): text tests and JSON.
package i.runlibrary.app;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class zf {
    public boolean cz(Object text, String part) {
        return text != null && text.toString().contains(part);
    }

    public boolean ckt(String text, String prefix) {
        return text != null && text.startsWith(prefix);
    }

    /** Equal as text, null counting as "". */
    public boolean dy(Object a, Object b) {
        return String.valueOf(a == null ? "" : a).equals(String.valueOf(b == null ? "" : b));
    }

    public json json(Object text) {
        return new json(String.valueOf(text));
    }

    /** The runtime library's JSON reader zf.json. */
    public static class json {
        public JSONObject json;

        /** Bad text gives an empty object. */
        public json(String text) {
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                json = new JSONObject();
            }
        }

        public Object hq(Object object, String key) {
            return object instanceof JSONObject ? ((JSONObject) object).opt(key) : null;
        }

        /** The array under key, empty when the key holds none. */
        public JSONArray dxlb(Object object, String key) {
            JSONArray array = object instanceof JSONObject ? ((JSONObject) object).optJSONArray(key) : null;
            return array != null ? array : new JSONArray();
        }

        public int cd(JSONArray array) {
            return array.length();
        }

        public JSONObject dx(JSONArray array, int i) {
            return array.optJSONObject(i);
        }
    }
}
