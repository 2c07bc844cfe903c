// Stand-in (Play Core task machinery): the queue of a Task's listeners, run once when the task is complete.
package tasks;

import java.util.ArrayDeque;

import updatetasks.ListenerEntry;

public final class ListenerQueue {
    private final ArrayDeque<ListenerEntry> entries = new ArrayDeque<>();

    public synchronized void add(ListenerEntry entry) { entries.add(entry); }

    private synchronized ListenerEntry poll() { return entries.poll(); }

    void flush(Task task) {
        for (ListenerEntry e = poll(); e != null; e = poll()) e.run(task);
    }
}
