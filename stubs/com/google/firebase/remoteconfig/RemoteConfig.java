package com.google.firebase.remoteconfig;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the remote config. A fetch reads the values from the JSON file (an object of strings)
 * that the system property "remoteconfig.file" names; with none, or one that can't be read, the
 * fetch fails.
 */
public final class RemoteConfig {

    private final Map<String, String> values = new HashMap<>();

    /** Fetches and activates the values. */
    @SuppressWarnings("unchecked")
    public Task d() {
        String file = System.getProperty("remoteconfig.file");
        if (file == null) {
            return new Task(false);
        }
        try (Reader reader = new FileReader(file)) {
            Map<String, String> fetched = new Gson().fromJson(reader, Map.class);
            values.clear();
            values.putAll(fetched);
            return new Task(true);
        } catch (IOException e) {
            return new Task(false);
        }
    }

    /** The string value of the key, "" when unset. */
    public String g(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** A finished fetch whose listener is called on the main thread. */
    public static final class Task {

        private final boolean successful;

        Task(boolean successful) {
            this.successful = successful;
        }

        public boolean o() {
            return successful;
        }

        public Task b(Activity activity, OnCompleteListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }
    }

    public interface OnCompleteListener {

        void onComplete(Task task);
    }
}
