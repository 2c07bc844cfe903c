/*
 * Checks that a ThreadHandler on the main looper passes a sent message to its MessageCallback;
 * Robolectric holds main-looper messages until idle runs them, so handled is still empty before
 * that call.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.handler.MessageCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadHandlerTest {
    @Test
    public void deliversMessageToItsCallbackOnTheLooper() {
        List<Integer> handled = new ArrayList<>();
        MessageCallback callback = message -> handled.add(message.what);
        ThreadHandler handler = new ThreadHandler(Looper.getMainLooper(), callback, 0);

        handler.sendEmptyMessage(5);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(5), handled);
    }
}
