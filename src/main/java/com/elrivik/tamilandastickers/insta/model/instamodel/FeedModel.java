package com.elrivik.tamilandastickers.insta.model.instamodel;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One post of a profile's feed: id, image address and caption; Serializable for the preview screen.
 */
@Keep
public final class FeedModel implements Serializable {

    private String id = "";
    /**
     * The image address loaded for both the grid thumbnail and the preview screen.
     */
    private String displayUrl = "";
    /**
     * Filled from the optional "caption" field, so a post without one carries an empty caption.
     */
    private String caption = "";

    public final String getId() {
        return this.id;
    }

    public final String getDisplayUrl() {
        return this.displayUrl;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }
}
