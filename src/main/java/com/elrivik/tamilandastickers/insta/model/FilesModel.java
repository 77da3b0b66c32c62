/*
 * A plain holder filled field by field through its setters by the download listing and read back
 * by the history screens. Uri and name start as Uri.EMPTY and an empty string rather than null.
 * The timestamp holds File.lastModified milliseconds.
 */
package com.elrivik.tamilandastickers.insta.model;

import android.net.Uri;

import androidx.annotation.Keep;

/**
 * A file saved in the download folder: its Uri, name, video flag and last-modified time.
 */
@Keep
public final class FilesModel {

    private Uri uri = Uri.EMPTY;
    private String filename = "";
    private boolean isVideo = false;
    /**
     * Stays 0 until it is set.
     */
    private long timestamp;

    public final Uri getUri() {
        return this.uri;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    public final void setFilename(String filename) {
        this.filename = filename;
    }

    public final void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
