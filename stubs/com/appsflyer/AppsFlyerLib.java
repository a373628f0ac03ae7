package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the install-attribution client of an ad service. It sends nothing: the conversion
 * data it reports is read from the JSON file that the system property "appsflyer.conversion" names;
 * with none, or one that can't be read, it reports failure through onConversionDataFail.
 */
public final class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public String devKey;
    public boolean tracking;
    public boolean debugLog;
    public int minTimeBetweenSessions;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setMinTimeBetweenSessions(int seconds) {
        minTimeBetweenSessions = seconds;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        if (listener != null) {
            registerConversionListener(context, listener);
        }
        return this;
    }

    public void startTracking(Context context, String devKey) {
        this.devKey = devKey;
        tracking = true;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    /** Reports the conversion data to the listener on the main thread. */
    @SuppressWarnings("unchecked")
    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String file = System.getProperty("appsflyer.conversion");
            if (file == null) {
                listener.onConversionDataFail("no conversion data");
                return;
            }
            Map<String, Object> data;
            try (Reader reader = new FileReader(file)) {
                data = new Gson().fromJson(reader, Map.class);
            } catch (IOException e) {
                listener.onConversionDataFail(e.toString());
                return;
            }
            listener.onConversionDataSuccess(data);
        });
    }

    /** The id of this install, made once and kept in the app's preferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            preferences.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
