// Stand-in (Play Core task machinery): the side that completes a Task (TaskCompletionSource).
package updatetasks;

import tasks.Task;

public final class TaskSource {
    public final Task task = new Task();

    public void setResult(Object result) { task.setResult(result); }

    public void setException(Exception e) { task.setException(e); }
}
