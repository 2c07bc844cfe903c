// Stand-in (Play Core task machinery): one queued listener of a Task and the executor it runs on.
// A complete-listener always runs; a success-listener only when the task succeeded.
package updatetasks;

import tasks.Task;
import tasks.TaskExecutor;

public final class ListenerEntry {
    private final TaskExecutor executor;
    private final Object listener;

    public ListenerEntry(TaskExecutor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void run(Task task) {
        executor.execute(() -> {
            if (listener instanceof Task.OnCompleteListener) {
                ((Task.OnCompleteListener) listener).onComplete(task);
            } else if (task.isSuccessful()) {
                ((Task.OnSuccessListener) listener).onSuccess(task.getResult());
            }
        });
    }
}
