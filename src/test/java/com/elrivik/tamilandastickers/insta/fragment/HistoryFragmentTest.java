/*
 * Checks the downloads history screen and the file player against a saved folder under a
 * device-like storage path. The list starts empty, shows saved files newest first after a pull to
 * refresh, and a tap opens the player on that file. Storage is pointed at /storage/emulated/0
 * before each test, and what the run made there is removed after it, so SAVED holds only what the
 * test writes.
 */
package com.elrivik.tamilandastickers.insta.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static support.TestSupport.SAVED;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrivik.kirrak.R;
import com.elrivik.tamilandastickers.insta.activity.HistoryActivity;
import com.elrivik.tamilandastickers.status.PlayStatusActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @Before
    public void storage() {
        TestSupport.useDeviceStorage();
        SAVED.mkdirs();
    }

    @After
    public void clean() throws Exception {
        TestSupport.removeSaved();
    }

    /**
     * Writes a 2 x 2 PNG whatever the extension, so "clip.mp4" holds image bytes, and sets the
     * modified time age ms in the past; save("old.jpg", 60_000) is a minute older than a file
     * saved with age 0.
     */
    private static File save(String name, long age) throws Exception {
        File file = new File(SAVED, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    /** What a swipe ends in: the layout calls its listener once the spinner's animation ends, which Robolectric does not draw. */
    private static void swipe(SwipeRefreshLayout layout) throws Exception {
        // mListener is a private field of SwipeRefreshLayout, so it is read through reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static Activity play(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayStatusActivity.class).setData(Uri.fromFile(file));
        return Robolectric.buildActivity(PlayStatusActivity.class, intent).setup().get();
    }

    @Test
    public void listsNewestFirstAfterSwipeAndOpensTheTappedFile() throws Exception {
        // A hidden folder holding one file inside SAVED must not count as a download: the empty
        // view still shows below.
        File users = new File(SAVED, ".users");
        users.mkdirs();
        new File(users, "alice").createNewFile();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        View empty = activity.findViewById(R.id.layoutNoDownloads);
        RecyclerView list = activity.findViewById(R.id.listHistory);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The ad box holds the label its banner shows once an ad is requested.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());

        save("old.jpg", 60_000);
        File newest = save("new.mp4", 0);
        // Files saved after the screen opened appear only after a refresh.
        swipe(activity.findViewById(R.id.swipeRefresh));
        assertEquals(View.GONE, empty.getVisibility());
        // Two files are listed, with the .users folder left out.
        assertEquals(2, list.getAdapter().getItemCount());
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Newest first: new.mp4 has age 0 and old.jpg is 60 s older; each row is a TextView
        // holding the file name.
        assertEquals("new.mp4", ((TextView) first).getText().toString());

        first.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayStatusActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Uri.fromFile(newest), opened.getData());
    }

    @Test
    public void playStatusShowsAnImageAndPlaysAVideo() throws Exception {
        Activity image = play(save("photo.jpg", 0));
        // An image file fills the ImageView and hides the video.
        assertNotNull(((ImageView) image.findViewById(R.id.image)).getDrawable());
        assertEquals(View.GONE, image.findViewById(R.id.video).getVisibility());

        // Shown as video even though its bytes are a PNG, so the choice goes by the name and not
        // the content.
        VideoView video = play(save("clip.mp4", 0)).findViewById(R.id.video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(Uri.fromFile(new File(SAVED, "clip.mp4")).toString(), shadowOf(video).getVideoURIString());
        // START means start() was called on the VideoView, so playback begins without a tap.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
