package listeners;

import appupdate.UpdateManager;

import com.meldalio.counter.views.activities.MainActivity;

/**
 * MainActivity's install-state listener: once a flexible update is downloaded, it asks the update
 * manager to install it.
 */
public final class RadioChangeListener implements UpdateManager.InstallStateListener {
    private final MainActivity activity;

    public RadioChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(int status) {
        if (status == UpdateManager.DOWNLOADED) {
            activity.updateManager.completeUpdate();
        }
    }
}
