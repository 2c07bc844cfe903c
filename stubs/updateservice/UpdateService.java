// Stand-in for the Play update service, local to this machine: it offers the version code named by
// system property counter.update.versionCode (or env COUNTER_UPDATE_VERSIONCODE). The update is
// available when that code is higher than the installed app's versionCode.
package updateservice;

import android.content.pm.PackageManager;

import appupdate.UpdateContext;
import appupdate.UpdateInfo;
import updatetasks.ErrorInfo;
import updatetasks.TaskSource;

public final class UpdateService {
    public final int offeredVersionCode;

    public UpdateService(int offeredVersionCode) { this.offeredVersionCode = offeredVersionCode; }

    /** Answers the update-info request through its TaskSource; an unknown package fails the request. */
    public void execute(UpdateContext request, TaskSource source) {
        int installed;
        try {
            installed = request.client.context.getPackageManager().getPackageInfo(request.packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            source.setException(new ErrorInfo(-10, 1));
            return;
        }
        request.result.setResult(new UpdateInfo(offeredVersionCode, offeredVersionCode > installed));
    }
}
