/*
 * Speaks text by fetching synthesized audio from a remote text-to-speech endpoint and playing it
 * with MediaPlayer on an AsyncTask worker thread. The caller passes the text and a language code,
 * and doInBackground hands both to textToSpeech, which builds the request and starts playback. The
 * pre and post hooks add nothing to their superclass.
 */
package voice.translator.voicetranslate.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 *  Text to speech without library, plays the voice
 * */
public class SpeechAsync extends AsyncTask<Void, Void, Void> {
    private ProgressDialog myProgressDialog;
    private Context context;
    /**
     * input is the text to speak; original is the language code sent as the tl parameter.
     */
    private String input, original;

    public SpeechAsync(Context context, String input, String original) {
        this.context = context;
        this.input = input;
        this.original = original;
    }

    private void textToSpeech(String text, String language) {
        try {
            // The text is URL-encoded as UTF-8 so spaces and non-ASCII characters survive in the
            // query, while the language code is appended unencoded.
            String url = "http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=100&client=tw-ob&q=" + URLEncoder.encode(text, "utf-8") + "&tl=" + language;
            MediaPlayer player = new MediaPlayer();
            try {

                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(url);
                // prepare blocks until the stream is ready, which is why this runs on the worker
                // thread; a failed fetch surfaces as the IOException caught below.
                player.prepare();
                // Playback continues after doInBackground returns, and the player is released when
                // it ends. Failures are only printed and release it, and the user gets no message.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            } catch (IOException e) {
                e.printStackTrace();
                player.release();
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public Void doInBackground(Void... param) {
        textToSpeech(input, original);
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

}
