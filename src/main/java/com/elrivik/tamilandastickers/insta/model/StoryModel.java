/*
 * Carries one story from the JSON reply to the story grid, and then as an intent extra to the
 * story viewer. It is Parcelable so a whole list fits in an intent: writeToParcel writes the id,
 * the media address and a 0/1 byte, and the private constructor reached through CREATOR reads them
 * back in that same order.
 */
package com.elrivik.tamilandastickers.insta.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * One story of a user: its id, media address and whether it is a video.
 */
@Keep
public final class StoryModel implements Parcelable {

    public static final Creator<StoryModel> CREATOR = new Creator<StoryModel>() {
        @Override
        public StoryModel createFromParcel(Parcel in) {
            return new StoryModel(in);
        }

        @Override
        public StoryModel[] newArray(int size) {
            return new StoryModel[size];
        }
    };

    private String id = "";
    private String mediaUrl = "";
    private boolean isVideo = false;

    /**
     * The public no-argument constructor is used to build a story from JSON through the setters.
     */
    public StoryModel() {}

    /**
     * Read in the order writeToParcel writes: id, media address, video byte.
     */
    private StoryModel(Parcel in) {
        id = in.readString();
        mediaUrl = in.readString();
        // Any non-zero byte counts as video, which matches the 1 that writeToParcel writes.
        isVideo = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // The story holds no file descriptors, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mediaUrl);
        dest.writeByte(isVideo ? (byte) 1 : (byte) 0);
    }

    public final String getId() {
        return this.id;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }
}
