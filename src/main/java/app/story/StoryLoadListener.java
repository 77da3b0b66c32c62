package app.story;

import com.elrivik.tamilandastickers.insta.model.StoryModel;

import java.util.ArrayList;

/**
 * Gets the result of a StoryLoader on the main thread: the stories, or why there are none.
 */
public interface StoryLoadListener {

    void onStoriesLoaded(ArrayList<StoryModel> stories);

    /**
     * Called instead of onStoriesLoaded, with a reason ready to show.
     */
    void onError(String message);
}
