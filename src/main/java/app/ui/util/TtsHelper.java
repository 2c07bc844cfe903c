package app.ui.util;

import android.speech.tts.TextToSpeech;

/* Speaks a text through a ready TextToSpeech engine (API 21+ form of speak). */
public final class TtsHelper {

    /** Utterance id of the spoken counter value. */
    public static final String UTTERANCE_ID = "counter_value";

    private TtsHelper() {
    }

    /** QUEUE_FLUSH drops what is still being spoken, so only the newest value is heard. */
    public static void speak(TextToSpeech tts, String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
    }
}
