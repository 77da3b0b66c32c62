/*
 * Drives the profile screen in Robolectric against a local HTTP server that serves user folders
 * written into a temporary directory. It checks paged posts and the post preview, stories and the
 * story viewer, the empty states, an error toast, and a screen closed before its replies arrive.
 * Each test writes its data with user before opening a profile, since the screen starts fetching
 * as soon as it is set up. The API root is a system property: serve sets it and
 * leaveBeforeTheAnswer overrides it. The current account is a static that stop resets. Waits go
 * through waitFor, which moves the main looper so background replies get delivered.
 */
package com.elrivik.tamilandastickers.insta.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static support.TestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.media.AccountManager;
import app.profile.ProfileFragment;

import com.elrivik.kirrak.R;
import com.elrivik.tamilandastickers.insta.model.instamodel.FeedModel;
import com.elrivik.tamilandastickers.insta.model.instamodel.ProfileModel;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // The media folder sits beside the user folders, in the same root that the server is
        // given.
        Files.write(data.newFolder("media").toPath().resolve("a.jpg"), new byte[] {1});
        // serve also points the insta.api.root property at the server's port, so every profile
        // opened after this reads from data.
        server = TestSupport.serve(data.getRoot().toPath());
    }

    @After
    public void stop() {
        server.stop(0);
        // Clears the account set by the stories test, so later tests start with no account.
        AccountManager.setCurrentAccount(null);
    }

    /** A user folder with one line a post or story: "id, media, caption". */
    private void user(String id, String kind, int count) throws Exception {
        Path folder = new File(data.getRoot(), id).toPath();
        Files.createDirectories(folder);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // For user("42", "posts", 2) this writes "42-0<TAB>a.jpg<TAB>caption 0" and
            // "42-1<TAB>b.mp4<TAB>caption 1"; b.mp4 is not in the media folder, so only even items
            // have media the server can send.
            lines.add(id + "-" + i + "\t" + (i % 2 == 1 ? "b.mp4" : "a.jpg") + "\tcaption " + i);
        }
        Files.write(folder.resolve(kind + ".txt"), lines);
    }

    private static ActivityController<ProfileActivity> start(String id) {
        ProfileModel profile = new ProfileModel();
        profile.setId(id);
        profile.setUsername("user" + id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(ProfileActivity.EXTRA_PROFILE, profile);
        // setup runs create, start and resume, so the fetches begin before this returns.
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup();
    }

    private static ProfileActivity open(String id) {
        return start(id).get();
    }

    private static RecyclerView list(ProfileActivity activity, int container) {
        return activity.findViewById(container).findViewById(R.id.recyclerView);
    }

    /**
     * Opens a profile, with an account, against a server that holds the posts and stories
     * requests until the screen is gone, then answers both with the reply, or drops them if null.
     */
    private static void leaveBeforeTheAnswer(String reply) throws Exception {
        ProfileFragment posts;
        // A bound socket that accepts only when told: connections wait in its backlog, and closing
        // it at the end of the block drops any still waiting, which is what a null reply relies
        // on.
        try (ServerSocket late = new ServerSocket(0)) {
            // Overrides the port set by serve for the profile opened after this line.
            System.setProperty("insta.api.root", "http://127.0.0.1:" + late.getLocalPort() + "/");
            ActivityController<ProfileActivity> left = start("8");
            posts = (ProfileFragment) left.get().getSupportFragmentManager().findFragmentById(R.id.posts);
            // The activity is destroyed while both requests are still unanswered.
            left.pause().stop().destroy();
            // The two requests, posts and stories, are answered in turn; a null reply skips the
            // loop.
            for (int i = 0; reply != null && i < 2; i++) {
                try (Socket request = late.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(request.getInputStream(), UTF_8));
                    // Consumes the request line and headers up to the empty line that ends them,
                    // before replying.
                    while (!in.readLine().isEmpty()) {
                    }
                    // HTTP/1.0 with no Content-Length: the body ends when the socket is closed at
                    // the end of this try.
                    request.getOutputStream().write(("HTTP/1.0 200 OK\r\n\r\n" + reply).getBytes(UTF_8));
                }
            }
        }
        // Waits until the fetcher stops reporting more pages, then lets late callbacks reach the
        // main looper after the screen is gone; the test passes as long as none of them throws.
        waitFor(() -> !posts.getPostfetcher().hasMore());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls to the item, waits for it to be laid out and taps it. */
    private static void tap(RecyclerView list, int position) throws Exception {
        // scrollToPosition only asks for a layout; waitFor runs the looper until the holder
        // exists.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void postsComePageByPageAndATapOpensThePreview() throws Exception {
        user("42", "posts", 15);
        ProfileActivity activity = open("42");
        RecyclerView posts = list(activity, R.id.posts);
        // The first reply holds 12 items, the server's page size.
        waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 12);
        // Scrolling to the last loaded item asks for the next page from cursor 12, which brings
        // the last 3: 12 + 3 = 15.
        posts.scrollToPosition(11);
        waitFor(() -> posts.getAdapter().getItemCount() == 15);
        ProfileFragment fragment = (ProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.posts);
        // The server's next cursor is empty after the last page.
        assertFalse(fragment.getPostfetcher().hasMore());
        // Scrolling to the end again and running the looper must neither fetch more nor add
        // duplicates, so the count stays 15.
        posts.scrollToPosition(14);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(15, posts.getAdapter().getItemCount());

        tap(posts, 13);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("42-13", ((FeedModel) preview.getSerializableExtra("key")).getId());
        ProfilePreviewActivity shown = Robolectric.buildActivity(ProfilePreviewActivity.class, preview).setup().get();
        assertEquals("caption 13", ((TextView) shown.findViewById(R.id.caption)).getText().toString());

        user("7", "posts", 0);
        // User 7 has a folder and an empty posts.txt, so the server answers with no items.
        View noPosts = open("7").findViewById(R.id.posts).findViewById(R.id.textNoPosts);
        waitFor(() -> noPosts.getVisibility() == View.VISIBLE);
    }

    @Test
    public void storiesLoadWithTheAccountAndATapOpensTheViewerThere() throws Exception {
        // The server answers stories only when a sessionid cookie is sent, and answers 401
        // otherwise.
        AccountManager.setCurrentAccount("session-1");
        user("42", "stories", 3);
        ProfileActivity activity = open("42");
        RecyclerView stories = list(activity, R.id.stories);
        // Stories are not paged, so all 3 come in one reply.
        waitFor(() -> stories.getAdapter() != null && stories.getAdapter().getItemCount() == 3);
        tap(stories, 1);
        StoryViewActivity viewer = Robolectric.buildActivity(StoryViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The viewer opens on the tapped story and names the profile: "user" + "42".
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.storyPager)).getCurrentItem());
        assertEquals("user42", ((TextView) viewer.findViewById(R.id.userName)).getText().toString());

        user("7", "stories", 0);
        View noStories = open("7").findViewById(R.id.stories).findViewById(R.id.textNoStories);
        waitFor(() -> noStories.getVisibility() == View.VISIBLE);

        // No folder is written for 99, so the stories request gets 404 and the screen shows it in
        // a toast.
        open("99");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Stories could not be loaded (404)", ShadowToast.getTextOfLatestToast());

        // Run first with the connections dropped unanswered, then with an empty list for both
        // requests.
        leaveBeforeTheAnswer(null);
        leaveBeforeTheAnswer("{\"items\":[]}");
    }
}
