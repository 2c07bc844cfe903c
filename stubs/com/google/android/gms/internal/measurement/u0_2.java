/*
 * Stand-in for the measurement client's log-event task (see k0_2): when run, it records its event
 * (origin, name, parameters) in the client's list.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class u0_2 implements Runnable {
    public final k0_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;

    public u0_2(k0_2 client, String origin, String name, Bundle params) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        client.events.add(this);
    }
}
