// Stand-in (Play update service): the failure of an update request, with its error code
// (-9: no update service on this machine) and the request that failed (1: update info).
package updatetasks;

public final class ErrorInfo extends Exception {
    public final int errorCode;
    public final int request;

    public ErrorInfo(int errorCode, int request) {
        super("Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
        this.request = request;
    }
}
