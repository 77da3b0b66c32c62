/*
 * Robolectric tests of MediaSaver against a local HTTP server that serves small byte files from a
 * temporary folder. The media URLs are built from the "insta.api.root" property, which is read
 * after the server has started. Each test saves into SAVED, waits for the callbacks, and then
 * checks the results as files on disk. After each test the server is stopped and the saved files
 * are removed.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.TestSupport.SAVED;
import static support.TestSupport.waitFor;

import android.content.Context;
import android.os.Looper;

import com.elrivik.tamilandastickers.insta.model.InstaPost;
import com.elrivik.tamilandastickers.insta.model.SelectedContent;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MediaSaverTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The two arrays differ in length and content, so each saved file can be told apart by its
     * bytes.
     */
    private final byte[] image = {1, 2, 3};
    private final byte[] video = {4, 5, 6, 7};
    private HttpServer server;
    private String media;

    @Before
    public void serveMedia() throws Exception {
        Path folder = data.newFolder("media").toPath();
        Files.write(folder.resolve("a.jpg"), image);
        Files.write(folder.resolve("b.mp4"), video);
        // Serves the whole temporary root, so the files written above are reachable under media/.
        server = TestSupport.serve(data.getRoot().toPath());
        media = System.getProperty("insta.api.root") + "media/";
        TestSupport.useDeviceStorage();
    }

    @After
    public void stop() throws Exception {
        server.stop(0);
        // Clears SAVED so that file counts in the next test start from zero.
        TestSupport.removeSaved();
    }

    private static SelectedContent item(String url, boolean video) {
        SelectedContent content = new SelectedContent();
        content.setMediaUrl(url);
        content.setVideo(video);
        return content;
    }

    @Test
    public void postItemsSaveAsDistinctFilesWithTheirIndexes() throws Exception {
        InstaPost post = new InstaPost();
        post.setPostId("p1");
        // Keyed by index, so each of the 20 callbacks lands in its own slot. A repeated index
        // would overwrite an entry and keep the size below 20.
        Map<Integer, String> saved = new TreeMap<>();
        List<SelectedContent> items = new ArrayList<>(Arrays.asList(item(media + "a.jpg", false), item(media + "b.mp4", true)));
        // The 2 named items plus 18 copies of a.jpg make 20 items. The test expects 20 separate
        // files, so identical URLs within one post must not share a file name.
        for (int i = 0; i < 18; i++) {
            items.add(item(media + "a.jpg", false));
        }
        MediaSaver.instance.savePost(context, items, post, (path, index) -> {
            // Each callback has to run on the main looper.
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            saved.put(index, path);
            return Unit.INSTANCE;
        });
        // Blocks until all 20 indexes have reported back.
        waitFor(() -> saved.size() == 20);
        assertEquals(20, SAVED.list().length);
        // Index 0 is a.jpg, so its path must be inside SAVED, start with the post id and an
        // underscore, and end in .jpg. Index 1 is the video.
        assertTrue(saved.get(0).startsWith(SAVED + "/p1_") && saved.get(0).endsWith(".jpg"));
        assertTrue(saved.get(1).endsWith(".mp4"));
        // Comparing bytes shows that each file holds exactly what the server sent, not just that a
        // file with that name exists.
        assertArrayEquals(image, Files.readAllBytes(new File(saved.get(0)).toPath()));
        assertArrayEquals(video, Files.readAllBytes(new File(saved.get(1)).toPath()));
    }

    @Test
    public void downloadMediaPicksTheExtensionAndSkipsAFailingUrl() throws Exception {
        List<String> saved = new ArrayList<>();
        // Runs three downloads. missing.jpg gets an error from the server. The query string on
        // a.jpg has to be ignored when the extension is chosen. Since every call passes true, the
        // .jpg result shows that the extension comes from the URL path and not from the flag.
        for (String url : new String[] {media + "missing.jpg", media + "a.jpg?size=1", media + "b.mp4"}) {
            MediaSaver.instance.downloadMedia(context, "clip", url, true, path -> {
                saved.add(path);
                return Unit.INSTANCE;
            });
        }
        waitFor(() -> saved.size() == 2);
        // After the two successes, the sleep and the idling of the main looper give any late
        // callback for the failing URL time to arrive. The count of two therefore also shows that
        // no callback and no file came from it.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(2, saved.size());
        assertEquals(2, SAVED.list().length);
        assertTrue(saved.stream().anyMatch(path -> path.endsWith(".jpg")));
        assertTrue(saved.stream().anyMatch(path -> path.endsWith(".mp4")));
    }

    @Test
    public void profilePictureIsSavedUnlessOneIsCached() throws Exception {
        File users = new File(SAVED, ".users");
        assertTrue(users.mkdirs());
        // bob.png holds the video bytes, so its content differs from what the server would send.
        Files.write(new File(users, "bob.png").toPath(), video);
        assertTrue(new File(users, "alice").createNewFile());
        // bob already has a cached picture (bob.png), so no bob.jpg may appear. ann has none, so
        // ann.jpg is written with the three image bytes.
        MediaSaver.saveProfilePicture(context, "bob", media + "a.jpg");
        MediaSaver.saveProfilePicture(context, "ann", media + "a.jpg");
        File ann = new File(users, "ann.jpg");
        waitFor(() -> ann.length() == image.length);
        // Gives a save for bob time to happen before the test asserts that none did.
        Thread.sleep(200);
        assertFalse(new File(users, "bob.jpg").exists());
    }
}
