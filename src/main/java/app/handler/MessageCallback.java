package app.handler;

import android.os.Handler;

/**
 * Callback that handles the messages of a ThreadHandler.
 */
public interface MessageCallback extends Handler.Callback {
}
