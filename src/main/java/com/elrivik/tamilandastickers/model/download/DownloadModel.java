/*
 * Collects one post's details for downloading: an ID, a username, counts, a caption, the media
 * items found and the files saved. The constructor fills every field with a non-null default, so a
 * fresh model can be read before any setter runs. Its two lists start empty and are handed out
 * directly, so callers can fill them in place.
 */
package com.elrivik.tamilandastickers.model.download;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class DownloadModel {

    private String postId;
    private String username;
    private List<DownloadContentModel> items;
    private String commentsCount;
    private String likesCount;
    private String postCaption;
    private List<DownloadFileModel> fileItems;

    public DownloadModel() {
        // The ID defaults to the current time in milliseconds as text, for example 1234 gives
        // "1234", so two models made in the same millisecond share an ID.
        postId = String.valueOf(System.currentTimeMillis());
        username = "";
        items = new ArrayList<DownloadContentModel>();
        // The counts are kept as strings, so "0" is the text default and not a number.
        commentsCount = "0";
        likesCount = "0";
        postCaption = "Caption not available";
        fileItems = new ArrayList<DownloadFileModel>();
    }

    public final String getCommentsCount() {
        return this.commentsCount;
    }

    /**
     * This returns the model's own list, not a copy, so adding to it changes this model.
     */
    public final List<DownloadFileModel> getFileItems() {
        return this.fileItems;
    }

    public final List<DownloadContentModel> getItems() {
        return this.items;
    }

    public final String getLikesCount() {
        return this.likesCount;
    }

    public final String getPostCaption() {
        return this.postCaption;
    }

    public final String getPostId() {
        return this.postId;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setCommentsCount(String commentsCount) {
        this.commentsCount = commentsCount;
    }

    public final void setFileItems(List<DownloadFileModel> fileItems) {
        // Replaces the list reference outright, and nothing stops a null from replacing the empty
        // default.
        this.fileItems = fileItems;
    }

    public final void setItems(List<DownloadContentModel> items) {
        this.items = items;
    }

    public final void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    public final void setPostCaption(String postCaption) {
        this.postCaption = postCaption;
    }

    public final void setPostId(String postId) {
        this.postId = postId;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
