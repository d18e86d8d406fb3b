package parsing;

import com.quarenex.bebase.moreapps.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the apps JSON: an array of objects with "packageName", "name", "subtitle", "image" (icon
 * URL) and "banner" (banner URL). A missing name, subtitle, image or banner reads as "";
 * a missing packageName or malformed JSON throws.
 */
public final class AppsJsonParser {
    public App[] parse(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        // Sized from the array, so an empty array gives an empty result. An element that is not an
        // object makes getJSONObject throw.
        App[] apps = new App[array.length()];
        for (int i = 0; i < apps.length; i++) {
            JSONObject entry = array.getJSONObject(i);
            apps[i] = new App(entry.getString("packageName"), entry.optString("name"), entry.optString("subtitle"), entry.optString("image"), entry.optString("banner"));
        }
        return apps;
    }
}
