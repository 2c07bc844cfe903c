// Stand-in for the Google Play services / Play Core task (a result that arrives later): no Google
// code behind it. It completes with a result or fails with an exception, and its listeners run on the
// main thread (updatetasks.TaskExecutors.DEFAULT) once it is complete.
package tasks;

import updatetasks.ListenerEntry;
import updatetasks.TaskExecutors;

public class Task {
    public interface OnCompleteListener { void onComplete(Task task); }
    public interface OnSuccessListener { void onSuccess(Object result); }
    public interface SuccessContinuation { Task then(Object result) throws Exception; }

    public final ListenerQueue listeners = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception error;

    public synchronized boolean isComplete() { return complete; }

    public synchronized boolean isSuccessful() { return complete && error == null; }

    public synchronized Object getResult() {
        if (error != null) throw new IllegalStateException(error);
        return result;
    }

    public synchronized Exception getException() { return error; }

    public void setResult(Object value) {
        synchronized (this) { result = value; complete = true; }
        flushListeners();
    }

    public void setException(Exception e) {
        synchronized (this) { error = e; complete = true; }
        flushListeners();
    }

    public void flushListeners() {
        if (isComplete()) listeners.flush(this);
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        listeners.add(new ListenerEntry(TaskExecutors.DEFAULT, listener));
        flushListeners();
        return this;
    }

    /** Once this succeeds, the continuation's task; a failure passes through. */
    public Task onSuccessTask(SuccessContinuation continuation) {
        final Task next = new Task();
        addOnCompleteListener(done -> {
            if (!done.isSuccessful()) { next.setException(done.getException()); return; }
            try {
                continuation.then(done.getResult()).addOnCompleteListener(t -> {
                    if (t.isSuccessful()) next.setResult(t.getResult()); else next.setException(t.getException());
                });
            } catch (Exception e) { next.setException(e); }
        });
        return next;
    }
}
