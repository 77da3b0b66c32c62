/*
 * Holds one process-wide Volley RequestQueue behind a synchronized singleton, so every caller adds
 * requests to the same queue.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class NetworkQueue {

    @SuppressLint("StaticFieldLeak")
    private static NetworkQueue instance;
    private RequestQueue requestQueue;
    private final Context context;

    private NetworkQueue(final Context context) {
        this.context = context;
        this.requestQueue = getRequestQueue();
    }

    /**
     * Only the first call's context is kept; later callers' contexts are ignored.
     */
    public static synchronized NetworkQueue getInstance(final Context context) {

        if (instance == null) {
            instance = new NetworkQueue(context);
        }

        return instance;
    }

    private RequestQueue getRequestQueue() {

        if (requestQueue == null) {
            // Built from the application context, not the stored one, so the queue is not tied to
            // that caller's context.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

}
