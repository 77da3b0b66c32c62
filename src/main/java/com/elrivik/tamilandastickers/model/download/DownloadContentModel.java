/*
 * Describes one downloadable media item: the URL to show, a thumbnail URL, and whether it is a
 * video. The URLs start as empty strings rather than null, but the setters accept any value, null
 * included.
 */
package com.elrivik.tamilandastickers.model.download;

import androidx.annotation.Keep;

@Keep
public final class DownloadContentModel {

    private String displayUrl = "";
    private String thumbnailUrl = "";
    private boolean isVideo = false;

    public final String getDisplayUrl() {
        return this.displayUrl;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    public final void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }
}
