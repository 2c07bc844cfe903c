// Stand-in (Play update service): one update-info request: who asks, for which package, where the
// answer goes (a failure goes to the source handed to UpdateService.execute).
package appupdate;

import updatetasks.TaskSource;

public final class UpdateContext {
    public final UpdateClient client;
    public final String packageName;
    public final TaskSource result;

    public UpdateContext(UpdateClient client, TaskSource failure, String packageName, TaskSource result) {
        this.client = client;
        this.packageName = packageName;
        this.result = result;
    }
}
