/*
 * Carries one sticker, with its image file name, its emoji list and a size, and can be passed
 * through a Parcel. writeToParcel and the Parcel constructor handle the fields in the same order,
 * and CREATOR rebuilds instances from a Parcel.
 */
package com.elrivik.tamilandastickers.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Sticker implements Parcelable {
    public final String imageFileName;
    public final List<String> emojis;
    /**
     * This field is package-private and not final. It is 0 until setSize is called, because the
     * public constructor never sets it.
     */
    long size;

    /**
     * The read order (name, emoji list, size) must match the write order in writeToParcel, or the
     * fields will be misread.
     */
    protected Sticker(Parcel in) {
        this.imageFileName = in.readString();
        this.emojis = in.createStringArrayList();
        this.size = in.readLong();
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    public Sticker(String imageFileName, List<String> emojis) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
        dest.writeStringList(emojis);
        dest.writeLong(size);
    }
}
