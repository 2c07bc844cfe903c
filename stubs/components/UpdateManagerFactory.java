// Stand-in (Play update service wiring): provides the one UpdateManager of the app.
package components;

import appupdate.UpdateManager;
import appupdate.UpdateModule;
import updateservice.InstanceProvider;

public final class UpdateManagerFactory {
    public final InstanceProvider managerProvider;

    public UpdateManagerFactory(UpdateModule module) {
        managerProvider = new InstanceProvider(() -> new UpdateManager(module.context));
    }
}
