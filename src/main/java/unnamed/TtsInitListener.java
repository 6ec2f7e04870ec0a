package unnamed;

import android.speech.tts.TextToSpeech;

import voice.translator.voicetranslate.splash.Home;

/**
 * Hands the speech engine's init status to Home.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final Home home;

    public TtsInitListener(Home home) {
        this.home = home;
    }

    @Override
    public void onInit(int status) {
        home.onInit(status);
    }
}
