// Stand-in for the Play in-app update manager, local to this machine. startUpdateFlowForResult
// records the flow type and request code and launches the update screen's intent (ACTION_UPDATE_FLOW)
// through the app's activity-result launcher (and logs it, tag UpdateClient); its result comes back to
// the app's callback. Once a flexible flow has started, it does the service's part: it reports the
// download as finished (DOWNLOADED) to the registered listeners, posted to the main looper as its tasks
// are; an immediate flow reports nothing. completeUpdate() is recorded and logged (UpdateClient).
package appupdate;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import updatetasks.TaskExecutors;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class UpdateManager {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;
    public static final int DOWNLOADED = 11;
    public static final String ACTION_UPDATE_FLOW = "appupdate.action.UPDATE_FLOW";

    public interface InstallStateListener { void onStateUpdate(int status); }

    public static final class Listeners {
        private final Set<InstallStateListener> registered = new CopyOnWriteArraySet<>();

        public void register(InstallStateListener listener) { registered.add(listener); }

        public void unregister(InstallStateListener listener) { registered.remove(listener); }

        public void report(int status) {
            for (InstallStateListener l : registered) l.onStateUpdate(status);
        }
    }

    public final Context context;
    public final UpdateClient client;
    public final Listeners listeners = new Listeners();
    public int startedFlowType = -1;
    public int startedRequestCode = -1;
    public boolean completeRequested;

    public UpdateManager(Context context) {
        this.context = context;
        this.client = new UpdateClient(context);
    }

    public void startUpdateFlowForResult(UpdateInfo info, int type, ActivityResultLauncher<Intent> launcher, int requestCode) {
        startedFlowType = type;
        startedRequestCode = requestCode;
        UpdateClient.LOGGER.info("startUpdateFlowForResult(type=%d, requestCode=%d)", type, requestCode);
        launcher.launch(new Intent(ACTION_UPDATE_FLOW).putExtra("type", type).putExtra("requestCode", requestCode)
                .putExtra("versionCode", info.availableVersionCode));
        if (type == FLEXIBLE) {
            TaskExecutors.DEFAULT.execute(() -> listeners.report(DOWNLOADED));
        }
    }

    /** Installs a downloaded flexible update: on this machine there is nothing to install, so it is only recorded and logged. */
    public void completeUpdate() {
        completeRequested = true;
        UpdateClient.LOGGER.info("completeUpdate()");
    }
}
