/*
 * A Volley string request for the app list; the method, URL and both listeners go straight to
 * StringRequest, and the context is not kept.
 */
package voice.translator.voicetranslate.helper;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The request for the store server's app list.
 */
public class AppListRequest extends StringRequest {

    public AppListRequest(Context context, int method, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
