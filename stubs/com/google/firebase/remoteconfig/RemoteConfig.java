package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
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
    public Task<Boolean> d() {
        String file = System.getProperty("remoteconfig.file");
        if (file == null) {
            return Tasks.forException(new FileNotFoundException("remoteconfig.file is not set"));
        }
        try (Reader reader = new FileReader(file)) {
            Map<String, String> fetched = new Gson().fromJson(reader, Map.class);
            values.clear();
            values.putAll(fetched);
            return Tasks.forResult(true);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** The string value of the key, "" when unset. */
    public String g(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
