/*
 * Round-trips three Parcelable models through a Parcel and checks that each field comes back,
 * including what becomes of null strings. It then checks the key names that the mapping annotation
 * keeps at run time on two accessors.
 */
package com.elrivik.tamilandastickers.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrivik.tamilandastickers.insta.model.StoryModel;
import com.elrivik.tamilandastickers.model.download.DownloadFileModel;

import java.util.Arrays;

import m5.w_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Writes the model, rewinds to position 0 so the creator reads from the start, builds the copy
     * and recycles the parcel; without the rewind the read would begin past the written data.
     */
    private static <T extends Parcelable> T roundTrip(T model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void parcelablesComeBackWholeAndKeysAreKept() throws Exception {
        Sticker sticker = new Sticker("hi.webp", Arrays.asList("😀", "🎉"));
        sticker.setSize(2048);
        Sticker stickerCopy = roundTrip(sticker, Sticker.CREATOR);
        assertEquals("hi.webp", stickerCopy.imageFileName);
        // The emoji lists compare by content, order included.
        assertEquals(sticker.emojis, stickerCopy.emojis);
        assertEquals(2048, stickerCopy.size);

        DownloadFileModel file = new DownloadFileModel();
        file.setFilename("clip.mp4");
        file.setFilePath("/saved/clip.mp4");
        file.setVideo(true);
        file.setTimestamp(1234L);
        DownloadFileModel fileCopy = roundTrip(file, DownloadFileModel.CREATOR);
        assertEquals("clip.mp4", fileCopy.getFilename());
        assertEquals("/saved/clip.mp4", fileCopy.getFilePath());
        assertTrue(fileCopy.isVideo());
        assertEquals(1234L, fileCopy.getTimestamp());
        // A null file name and path come back as the text "null", not as null.
        file.setFilename(null);
        file.setFilePath(null);
        fileCopy = roundTrip(file, DownloadFileModel.CREATOR);
        assertEquals("null", fileCopy.getFilename());
        assertEquals("null", fileCopy.getFilePath());

        StoryModel story = new StoryModel();
        story.setId("s1");
        story.setMediaUrl("http://127.0.0.1/media/b.mp4");
        story.setVideo(true);
        StoryModel storyCopy = roundTrip(story, StoryModel.CREATOR);
        assertEquals("s1", storyCopy.getId());
        assertEquals("http://127.0.0.1/media/b.mp4", storyCopy.getMediaUrl());
        assertTrue(storyCopy.isVideo());

        // w_2 has run-time retention, so reflection can read that setForced maps to "is_forced"
        // and getSubBanners to "sub_banners".
        assertEquals("is_forced", AppUpdate.class.getMethod("setForced", boolean.class).getAnnotation(w_2.class).value());
        assertEquals("sub_banners", Banner.class.getMethod("getSubBanners").getAnnotation(w_2.class).value());
    }
}
