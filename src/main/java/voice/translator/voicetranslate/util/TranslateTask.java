/*
 * Runs one HTTP GET off the main thread and delivers the parsed result on the main thread. The
 * constructor reads the server base from resources and keeps the text and the language pair.
 * doInBackground builds the query, fetches the reply and parses it as JSON, and onPostExecute
 * hands the string to json_response. The caller must set json_response before the task finishes,
 * or the result is dropped.
 */
package voice.translator.voicetranslate.util;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import voice.translator.voicetranslate.R;

/**
 * Asks the translation server (R.string.translate_server) to translate one text between two
 * language codes and hands the translation, or null on any failure, to json_response.
 */
public class TranslateTask extends AsyncTask<String, Void, String> {

    public interface AsyncResponse {
        void processFinish(String output);
    }

    public AsyncResponse json_response;
    private final String server;
    private final String text;
    private final String from;
    private final String to;

    public TranslateTask(Context context, String text, String from, String to) {
        this.server = context.getString(R.string.translate_server);
        this.text = text;
        this.from = from;
        this.to = to;
    }

    @Override
    public String doInBackground(String... params) {
        try {
            // Both the pair and the text are URL-encoded, so the '|' separator and any spaces go
            // out escaped; for codes en and es the pair is sent as en%7Ces.
            URL url = new URL(server + "/translate?langpair=" + URLEncoder.encode(from + "|" + to, "UTF-8")
                    + "&q=" + URLEncoder.encode(text, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Connecting gives up after 10 s and each read after 30 s; either timeout throws, and
            // the outer catch turns it into null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        body.write(buffer, 0, n);
                    }
                }
                return new JSONObject(body.toString("UTF-8"))
                        .getJSONObject("responseData").getString("translatedText");
            } finally {
                // Runs on every path out of the inner try, including the early null for a non-200
                // status.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(String result) {
        if (json_response != null) {
            json_response.processFinish(result);
        }
    }
}
