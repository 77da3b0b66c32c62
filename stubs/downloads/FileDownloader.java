// Stand-in for the download library (not served here): copies a URL's bytes into the public
// Download folder and reports the saved file's absolute path.
package downloads;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class FileDownloader {

    /**
     * The context is the real library's; files are reached through Environment here.
     */
    public FileDownloader(Context context) {
    }

    /**
     * Saves url as relativeName under the public Download folder, on a background thread that
     * starts at once, subscribed or not; emits the file's path on the main thread and completes, or
     * errors. Without overwrite an existing file is kept and its path emitted. The mime type is
     * the system download manager's business and goes unused here.
     */
    public Observable<String> download(String url, String relativeName, String mimeType, boolean overwrite) {
        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), relativeName);
        Observable<String> result = Observable.fromCallable(() -> {
            if (overwrite || !target.exists()) {
                target.getParentFile().mkdirs();
                try (InputStream in = new URL(url).openStream()) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return target.getAbsolutePath();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .cache();
        result.subscribe(path -> { }, error -> { });
        return result;
    }
}
