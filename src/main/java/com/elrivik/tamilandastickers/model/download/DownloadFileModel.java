/*
 * Describes a downloaded file, with its name, path, video flag and timestamp, and sends it through
 * a Parcel. writeToParcel writes the fields in the same order that the Parcel constructor reads
 * them, and the single FileModelCreator in CREATOR rebuilds instances. The strings start empty and
 * the timestamp starts at 0.
 */
package com.elrivik.tamilandastickers.model.download;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public final class DownloadFileModel implements Parcelable {

    /**
     * Android finds Parcelable creators through this public static CREATOR field, and the private
     * FileModelCreator constructor keeps this the only instance.
     */
    @NonNull
    public static final FileModelCreator CREATOR = new FileModelCreator();

    private String filename = "";
    private String filePath = "";
    private boolean isVideo = false;
    private long timestamp;

    public DownloadFileModel() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public DownloadFileModel(Parcel parcel) {
        this();
        // readString can return null, and String.valueOf then turns it into the four-letter text
        // "null", so a null name or path written into the parcel comes back as "null", not as
        // null.
        filename = String.valueOf(parcel.readString());
        filePath = String.valueOf(parcel.readString());
        // The flag travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isVideo = parcel.readByte() != 0;
        timestamp = parcel.readLong();
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setFilename(String filename) {
        this.filename = filename;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    /**
     * The order here (filename, filePath, video byte, timestamp) is the contract with the Parcel
     * constructor; changing one side alone corrupts every field after the change.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(filename);
        parcel.writeString(filePath);
        parcel.writeByte(isVideo ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.timestamp);
    }

    public static final class FileModelCreator implements Creator<DownloadFileModel> {

        private FileModelCreator() {}

        @NonNull
        @Override
        public DownloadFileModel createFromParcel(@NonNull Parcel parcel) {
            return new DownloadFileModel(parcel);
        }

        @Override
        public DownloadFileModel[] newArray(int i) {
            return new DownloadFileModel[i];
        }
    }
}
