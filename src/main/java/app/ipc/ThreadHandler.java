/*
 * Handler subclass whose constructors bind it to a given Looper, so its messages run on that
 * looper's thread, optionally through a callback.
 */
package app.ipc;

import app.handler.MessageCallback;

import android.os.Handler;
import android.os.Looper;

public class ThreadHandler extends Handler {
    /**
     * MessageCallback is passed on as the Handler callback. If its handleMessage returns true,
     * this handler's own handleMessage is skipped for that message.
     */
    public ThreadHandler(Looper looper, MessageCallback messageCallback, int i) {
        super(looper, messageCallback);
        switch (i) {
            default:
                Looper.getMainLooper();
                return;
            case 1:
                Looper.getMainLooper();
                return;
        }
    }

    public ThreadHandler(Looper looper, int i) {
        super(looper);
        switch (i) {
            case 1:
                Looper.getMainLooper();
                return;
            case 2:
                Looper.getMainLooper();
                return;
            default:
                Looper.getMainLooper();
                return;
        }
    }

    public ThreadHandler(Looper looper) {
        super(looper);
    }

    public ThreadHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
