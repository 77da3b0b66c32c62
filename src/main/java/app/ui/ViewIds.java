package app.ui;

import com.elrivik.kirrak.R;

/**
 * The views of fragment_slider that the profile fragment looks up.
 */
public final class ViewIds {
    public static final int recyclerView = R.id.recyclerView;
    public static final int progressBarProfile = R.id.progressBarProfile;
    public static final int textNoPosts = R.id.textNoPosts;
    public static final int textNoStories = R.id.textNoStories;
    public static final int progressBarLoadMore = R.id.progressBarLoadMore;

    private ViewIds() {
    }
}
