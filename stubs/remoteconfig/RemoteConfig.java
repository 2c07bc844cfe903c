// Stand-in for Firebase Remote Config: no server is called. fetch reads key=value lines
// (java.util.Properties) from the file named by system property counter.remoteconfig.file (or env
// COUNTER_REMOTECONFIG_FILE) and fails when none is set or it cannot be read; activate makes the
// fetched values current; getString reads current values, then defaults, else "".
package remoteconfig;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import tasks.Task;

public final class RemoteConfig {
    private static RemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Properties fetched;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) instance = new RemoteConfig();
        return instance;
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
    }

    public Task fetch() {
        Task task = new Task();
        String file = System.getProperty("counter.remoteconfig.file", System.getenv("COUNTER_REMOTECONFIG_FILE"));
        if (file == null) {
            task.setException(new IOException("no remote config file set (counter.remoteconfig.file)"));
            return task;
        }
        Properties values = new Properties();
        try (Reader in = new FileReader(file)) {
            values.load(in);
        } catch (IOException e) {
            task.setException(e);
            return task;
        }
        synchronized (this) { fetched = values; }
        task.setResult(null);
        return task;
    }

    public synchronized void activate() {
        if (fetched == null) return;
        active.clear();
        for (String key : fetched.stringPropertyNames()) active.put(key, fetched.getProperty(key));
        fetched = null;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }
}
