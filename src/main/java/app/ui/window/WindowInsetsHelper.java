package app.ui.window;

import android.view.Window;

/* Window setup for API 30 and above, run before the counter screen shows the
   status and navigation bars through the window's insets controller. */
public final class WindowInsetsHelper {

    private WindowInsetsHelper() {
    }

    /**
     * The decor view fits the content inside the system bars, as SYSTEM_UI_FLAG_VISIBLE does
     * below API 30, so the bars shown afterwards never cover the counter. Call only on API 30+.
     */
    public static void configureWindow(Window window) {
        window.setDecorFitsSystemWindows(true);
    }
}
