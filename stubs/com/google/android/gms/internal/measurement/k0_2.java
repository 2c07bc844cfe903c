/*
 * Stand-in for the analytics measurement client (the measurement SDK is not served here): it runs each
 * task it is given at once, and keeps the events those tasks log, in order, in events.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class k0_2 {
    public final List<u0_2> events = Collections.synchronizedList(new ArrayList<u0_2>());

    public void e(Runnable task) {
        task.run();
    }
}
