package support;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.InstaServer;

/** What the tests share: the stand-in server, the device's storage path, waiting on the main looper. */
public final class TestSupport {

    /** The folder that the app's code names for saved files. */
    public static final File SAVED = new File("/storage/emulated/0/Download/InstaSaver");
    private static boolean storageMade;

    private TestSupport() {
    }

    /** Serves data on 127.0.0.1 and points the app's API root at it. */
    public static HttpServer serve(Path data) throws IOException {
        HttpServer server = InstaServer.start(data, 0);
        // Must be set before an activity that fetches is started.
        System.setProperty("insta.api.root", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Points Robolectric's external storage at /storage/emulated/0, as on a device. */
    public static void useDeviceStorage() {
        // Records whether this run creates /storage. Only then is all of /storage removed
        // afterwards, otherwise just SAVED.
        storageMade = !new File("/storage").exists();
        ShadowEnvironment.setExternalStoragePublicDirectory(new File("/storage/emulated/0").toPath());
    }

    /** Removes what this run made under /storage. */
    public static void removeSaved() throws IOException {
        Path made = (storageMade ? new File("/storage") : SAVED).toPath();
        if (Files.exists(made)) {
            try (Stream<Path> files = Files.walk(made)) {
                // Reverse order puts children before their folders, so each folder is empty when
                // deleted.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    /** Runs the main looper, its clock moving on, until done or 10 s have passed. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Fails the test after 10 s rather than hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Moves the looper clock 100 ms for each 10 ms slept, so delayed posts run ahead of
            // real time while background threads get real time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
