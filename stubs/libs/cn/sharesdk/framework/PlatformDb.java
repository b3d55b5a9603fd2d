// Stand-in for ShareSDK (cn.sharesdk, served by no registry here): the account signed in on a platform, kept in the app's preferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {
    private final SharedPreferences prefs;

    PlatformDb(Context context, String platformName) {
        prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return prefs.getString("userID", null);
    }

    public String getUserName() {
        return prefs.getString("nickname", null);
    }

    public String getUserIcon() {
        return prefs.getString("icon", null);
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    public boolean isValid() {
        return getUserId() != null;
    }

    /** The account as JSON (userID, nickname, icon, token). */
    public String exportData() {
        JSONObject o = new JSONObject();
        try {
            for (String key : new String[]{"userID", "nickname", "icon", "token"}) o.put(key, prefs.getString(key, ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    /** Stores an account given as exportData's JSON. */
    public void importData(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        SharedPreferences.Editor e = prefs.edit();
        for (String key : new String[]{"userID", "nickname", "icon", "token"}) e.putString(key, o.optString(key, null));
        e.apply();
    }

    void removeAccount() {
        prefs.edit().clear().apply();
    }
}
