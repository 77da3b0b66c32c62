package app.posts;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elrivik.tamilandastickers.insta.model.instamodel.FeedModel;
import com.elrivik.tamilandastickers.insta.model.instamodel.ProfileModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a profile's posts a page at a time, each page naming the cursor of the next.
 */
public class PostFetcher {

    /**
     * Receives one page of posts on the main thread; a failed page is empty.
     */
    public interface Callback {
        void onLoaded(List<FeedModel> posts);
    }

    private final ProfileModel profile;
    /**
     * An empty cursor asks for the first page; after that it holds the "next" value of the latest
     * page.
     */
    private String cursor = "";
    private boolean hasMore = true;

    public PostFetcher(ProfileModel profile) {
        this.profile = profile;
    }

    /**
     * The API root: the system property "insta.api.root", else Instagram's.
     */
    public static String apiRoot() {
        // The property is read on every call, so setting it sends later requests elsewhere.
        return System.getProperty("insta.api.root", "https://i.instagram.com/api/v1/");
    }

    /**
     * False once the last page has come, or a page failed.
     */
    public boolean hasMore() {
        return hasMore;
    }

    public void fetch(final Callback callback) {
        // The cursor is read when fetch is called, so a second call made before the first page
        // arrives asks for the same page.
        final String url = apiRoot() + "users/" + profile.getId() + "/posts?cursor=" + cursor;
        // The request runs on its own thread, because Android does not allow network access on the
        // main thread.
        new Thread(() -> {
            List<FeedModel> posts = new ArrayList<>();
            // Stays empty if the request or the parsing fails, which ends paging.
            String next = "";
            try (InputStream in = new URL(url).openStream()) {
                JSONObject page = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                JSONArray items = page.getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    FeedModel post = new FeedModel();
                    // A post missing "id" or "url" throws, and the whole page fails with it, not
                    // just that post.
                    post.setId(item.getString("id"));
                    post.setDisplayUrl(item.getString("url"));
                    // The caption is optional: a post without one gets an empty caption.
                    post.setCaption(item.optString("caption"));
                    posts.add(post);
                }
                // optString gives an empty string when "next" is absent, so the last page ends
                // paging.
                next = page.optString("next");
            } catch (IOException | JSONException e) {
                Log.e("PostFetcher", "Posts not loaded: " + url, e);
            }
            final String nextCursor = next;
            // cursor and hasMore are written only on the main thread, just before the callback, so
            // hasMore() is current when the posts arrive.
            new Handler(Looper.getMainLooper()).post(() -> {
                cursor = nextCursor;
                hasMore = !nextCursor.isEmpty();
                callback.onLoaded(posts);
            });
        }).start();
    }
}
