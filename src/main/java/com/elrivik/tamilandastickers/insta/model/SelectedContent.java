package com.elrivik.tamilandastickers.insta.model;

import androidx.annotation.Keep;

/**
 * One media item picked for saving: its address and whether it is a video.
 */
@Keep
public class SelectedContent {

    /**
     * The class is not final because UserMediaModel extends it. The getters and setters are final,
     * so the subclass keeps them unchanged.
     */
    private String mediaUrl = "";
    private boolean isVideo = false;

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }
}
