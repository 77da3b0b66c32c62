/*
 * Builds the stories URL from the same API root that PostFetcher uses and queues one JSON request
 * on the shared queue, with the account string sent as the sessionid cookie. The request's success
 * or error callback turns the reply into either a list of StoryModel or a message for the
 * listener. That listener has to be set through setListener before the reply comes back.
 */
package app.story;

import android.content.Context;

import app.media.NetworkQueue;
import app.posts.PostFetcher;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.elrivik.tamilandastickers.insta.model.StoryModel;
import com.elrivik.tamilandastickers.insta.model.UserModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Loads a user's current stories through the shared request queue, as the signed-in account.
 */
public class StoryLoader {

    private final Context context;
    private final UserModel user;
    private final String account;
    private StoryLoadListener listener;

    public StoryLoader(Context context, UserModel user, String account) {
        this.context = context;
        this.user = user;
        this.account = account;
    }

    public void setListener(StoryLoadListener listener) {
        this.listener = listener;
    }

    public void load() {
        // For example, user id "42" gives the root followed by "users/42/stories".
        String url = PostFetcher.apiRoot() + "users/" + user.getUserId() + "/stories";
        NetworkQueue.getInstance(context).addToRequestQueue(
                new JsonObjectRequest(url, null, this::onResponse, this::onFailure) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // Overriding getHeaders makes this single cookie the whole header map,
                        // with the account value inserted unchanged.
                        return Collections.singletonMap("Cookie", "sessionid=" + account);
                    }
                });
    }

    private void onResponse(JSONObject response) {
        ArrayList<StoryModel> stories = new ArrayList<>();
        // A missing or mistyped field in any item aborts the whole list. The listener gets onError
        // and none of the stories parsed before that item.
        try {
            JSONArray items = response.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                StoryModel story = new StoryModel();
                story.setId(item.getString("id"));
                story.setMediaUrl(item.getString("url"));
                story.setVideo(item.getBoolean("video"));
                stories.add(story);
            }
        } catch (JSONException e) {
            listener.onError("Stories could not be read: " + e.getMessage());
            return;
        }
        // An empty items array still counts as success and reports an empty list.
        listener.onStoriesLoaded(stories);
    }

    private void onFailure(VolleyError error) {
        // networkResponse is null when no HTTP reply arrived, for example on a timeout or with no
        // connection. When there is a reply, its status code is appended, giving for example
        // "Stories could not be loaded (404)".
        listener.onError(error.networkResponse == null
                ? "Stories could not be loaded"
                : "Stories could not be loaded (" + error.networkResponse.statusCode + ")");
    }
}
