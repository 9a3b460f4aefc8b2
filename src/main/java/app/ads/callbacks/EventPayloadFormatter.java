/*
 * Base for formatters that turn event records into JSON text. toJson builds one event from a
 * record's JSON string plus its eventId and timestamp; wrapEvents puts an array of events into a
 * copy of base under a key picked by type.
 */
package app.ads.callbacks;

import android.text.TextUtils;

import com.ironsource.a4_2;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventPayloadFormatter {
    public int type;
    public JSONObject base;
    public String name;

    public static JSONObject toJson(a4_2 record) {
        JSONObject result = null;
        try {
            // An empty a() starts a fresh object; invalid JSON makes toJson return null.
            result = TextUtils.isEmpty(record.a()) ? new JSONObject() : new JSONObject(record.a());
            result.put("eventId", record.c());
            result.put("timestamp", record.d());
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public final String wrapEvents(JSONArray events) {
        try {
            if (base != null) {
                // Copying via toString keeps base itself unchanged.
                JSONObject envelope = new JSONObject(base.toString());
                envelope.put("timestamp", IronSourceUtils.getTimestamp());
                // type 2 stores the events under the interstitial key
                envelope.put(type != 2 ? "events" : "InterstitialEvents", events);
                return envelope.toString();
            }
        } catch (Exception ignored) {}
        // A null base or any failure gives an empty string.
        return "";
    }

    public abstract String format(ArrayList<a4_2> records, JSONObject baseData);
    public abstract String getName();
    public abstract String getType();
}
