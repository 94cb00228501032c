// Stand-in for the runtime library's JSON reader zf$json (outside code that can't be had).
package i.runlibrary.app;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class zf$json {
    public JSONObject json;

    /** Bad text gives an empty object. */
    public zf$json(String text) {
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
