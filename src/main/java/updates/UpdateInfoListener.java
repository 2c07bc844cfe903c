package updates;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;

import com.meldalio.counter.views.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * MainActivity's answer to the update info (kind 1): when an update is offered, it starts the
 * update flow, immediate when the update is mandatory ("1"), flexible otherwise, and for a
 * flexible one it follows the install state.
 */
public final class UpdateInfoListener implements Function1<Object, Unit> {
    private final MainActivity activity;

    public UpdateInfoListener(int kind, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object result) {
        UpdateInfo info = (UpdateInfo) result;
        if (info.updateAvailable) {
            UpdateManager manager = activity.updateManager;
            int type = "1".equals(activity.mandatoryFlag) ? UpdateManager.IMMEDIATE : UpdateManager.FLEXIBLE;
            if (type == UpdateManager.FLEXIBLE) {
                manager.listeners.register(activity.listener);
            }
            manager.startUpdateFlowForResult(info, type, activity.updateLauncher, activity.updateRequestCode);
        }
        return Unit.INSTANCE;
    }
}
