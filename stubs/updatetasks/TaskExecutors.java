// Stand-in (Play Core task machinery): the default executor posts listeners to the main thread.
package updatetasks;

import android.os.Handler;
import android.os.Looper;

import tasks.TaskExecutor;

public final class TaskExecutors {
    public static final TaskExecutor DEFAULT = command -> new Handler(Looper.getMainLooper()).post(command);
}
