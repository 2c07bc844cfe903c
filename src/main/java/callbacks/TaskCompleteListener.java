package callbacks;

import com.meldalio.counter.MainApplication;

import remoteconfig.RemoteConfig;

import tasks.Task;

/**
 * Completion callbacks of MainApplication's start: kind 0 stores the messaging token (target is the
 * application), kind 1 activates fetched remote config (target is the RemoteConfig).
 */
public final class TaskCompleteListener implements Task.OnCompleteListener {
    private final int kind;
    private final Object target;

    public TaskCompleteListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 0) {
            MainApplication.onTokenReceived((MainApplication) target, task);
        } else {
            MainApplication.onRemoteConfigFetched((RemoteConfig) target, task);
        }
    }
}
