/*
 * Keeps one TextToSpeech for the whole app and speaks texts in the order they are given. Until the
 * engine reports success, playText parks texts in waiting. The init callback then sets the
 * language, marks the object ready and replays the parked texts through speak.
 */
package me.welrenor.spcharedittool.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks texts through the system TextToSpeech. Texts given before the engine is ready are spoken
 * once it is.
 */
public class SystemTTS {
    private static SystemTTS instance;
    private TextToSpeech textToSpeech;
    private final List<String> waiting = new ArrayList<>();
    private boolean isReady = false;

    private SystemTTS(Context context) {
        // The application context is passed so the long-lived singleton does not keep the caller's
        // own context.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.CHINA);
                isReady = true;
                for (String text : waiting) {
                    speak(text);
                }
                // Cleared only after the loop, so each parked text is queued once; if init does
                // not succeed, later texts only pile up here.
                waiting.clear();
            }
        });
    }

    public static synchronized SystemTTS getInstance(Context context) {
        if (instance == null) {
            instance = new SystemTTS(context);
        }
        return instance;
    }

    public void playText(String text) {
        if (isReady) {
            speak(text);
        } else {
            waiting.add(text);
        }
    }

    private void speak(String text) {
        // QUEUE_ADD appends behind whatever is speaking instead of cutting it off, and the
        // nanoTime string gives each utterance its own id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.nanoTime()));
    }
}
