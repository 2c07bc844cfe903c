// Stand-in (Play update service): the answer to an update-info request.
package appupdate;

public final class UpdateInfo {
    public final int availableVersionCode;
    public final boolean updateAvailable;

    public UpdateInfo(int availableVersionCode, boolean updateAvailable) {
        this.availableVersionCode = availableVersionCode;
        this.updateAvailable = updateAvailable;
    }
}
