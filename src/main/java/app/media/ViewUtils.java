package app.media;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;

/**
 * Small view helpers shared by the screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * VISIBLE when true, GONE (taking no room) when false.
     */
    public static void setVisible(final View view, final boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the image at url into the view through the shared request queue.
     */
    public static void loadImage(final ImageView view, final String url) {
        // Width and height 0 set no maximum size. RGB_565 takes 2 bytes a pixel where ARGB_8888
        // takes 4. On failure the error is only logged and the view is left as it was.
        NetworkQueue.getInstance(view.getContext()).addToRequestQueue(new ImageRequest(url,
                view::setImageBitmap, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                error -> Log.e("ViewUtils", "Image not loaded: " + url, error)));
    }
}
