package com.meldalio.counter;

import org.robolectric.shadows.ShadowMediaPlayer;

/** Test support: Robolectric's MediaPlayer.create returns null unless media info is known for the source. */
public final class TestMedia {
    private TestMedia() {
    }

    /** Lets MediaPlayer.create open every sound of the app as a 100 ms clip. Call in @Before. */
    public static void allowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }
}
