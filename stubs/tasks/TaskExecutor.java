// Stand-in (Play Core task machinery): where a Task's listeners run.
package tasks;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
