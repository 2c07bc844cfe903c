package config;

import components.UpdateManagerFactory;

/**
 * The app's shared constants: value changes and feedback kinds, the store link, the notification
 * extra and messaging topic, and the one in-app update component.
 */
public final class AppLinks {
    // Value changes, also the feedback kinds playFeedback and updateDisplay tell apart: 1 slides
    // the digits up, 0 is a reset.
    public static final int DEFAULT_VALUE = 0;
    public static final int INCREMENT = 1;
    public static final int DECREMENT = -1;
    public static final int TIMER_FEEDBACK = 2;
    public static final int updateMode = 3;
    public static final int defaultDisplay = 0;

    public static final String appUrl = "https://play.google.com/store/apps/details?id=com.meldalio.counter";
    public static final String EXTRA_KEY = "notification";
    public static final String TOPIC = "counter";

    // Built once by MainActivity
    public static UpdateManagerFactory updateComponent;
}
