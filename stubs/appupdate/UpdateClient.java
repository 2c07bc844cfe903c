// Stand-in (Play update service): the client's binding. The service is bound only when system
// property counter.update.versionCode (or env COUNTER_UPDATE_VERSIONCODE) names the offered version
// code; otherwise service is null and requests fail with -9.
package appupdate;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

import updateservice.UpdateService;

public final class UpdateClient {
    public static final Logger LOGGER = new Logger();
    public final Context context;
    public final UpdateService service;

    public UpdateClient(Context context) {
        this.context = context;
        String offered = System.getProperty("counter.update.versionCode", System.getenv("COUNTER_UPDATE_VERSIONCODE"));
        this.service = offered == null ? null : new UpdateService(Integer.parseInt(offered.trim()));
    }

    public static final class Logger {
        public void error(String format, Object... args) { Log.e("UpdateClient", String.format(Locale.US, format, args)); }

        public void info(String format, Object... args) { Log.i("UpdateClient", String.format(Locale.US, format, args)); }
    }
}
