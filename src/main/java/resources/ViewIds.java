package resources;

import com.elrivik.kirrak.R;

/**
 * The views of fragment_history that the history fragment looks up.
 */
public final class ViewIds {
    public static final int adView = R.id.adView;
    public static final int swipeRefresh = R.id.swipeRefresh;
    public static final int listHistory = R.id.listHistory;
    public static final int layoutNoDownloads = R.id.layoutNoDownloads;

    private ViewIds() {
    }
}
