// Stand-in for the Google Play services / Play Core task (a result that arrives later): no Google
// code behind it. It completes with a result or fails with an exception, and its listeners run on the
// main thread (updatetasks.TaskExecutors.DEFAULT) once it is complete. c = listener queue, j = fail,
// m() = flush the queue, m(continuation) = onSuccessTask.
package tasks;

import updatetasks.ListenerEntry;
import updatetasks.TaskExecutors;

public class Task {
    public interface OnCompleteListener { void onComplete(Task task); }
    public interface OnSuccessListener { void onSuccess(Object result); }
    public interface SuccessContinuation { Task then(Object result) throws Exception; }

    public final ListenerQueue c = new ListenerQueue();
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
        m();
    }

    public void j(Exception e) {
        synchronized (this) { error = e; complete = true; }
        m();
    }

    public void m() {
        if (isComplete()) c.flush(this);
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        c.add(new ListenerEntry(TaskExecutors.DEFAULT, listener));
        m();
        return this;
    }

    /** onSuccessTask: once this succeeds, the continuation's task; a failure passes through. */
    public Task m(SuccessContinuation continuation) {
        final Task next = new Task();
        addOnCompleteListener(done -> {
            if (!done.isSuccessful()) { next.j(done.getException()); return; }
            try {
                continuation.then(done.getResult()).addOnCompleteListener(t -> {
                    if (t.isSuccessful()) next.setResult(t.getResult()); else next.j(t.getException());
                });
            } catch (Exception e) { next.j(e); }
        });
        return next;
    }
}
