/*
 * Saves remote media through FileDownloader into an InstaSaver folder. Each file is named from a
 * post id, username or given name plus a millisecond timestamp, with an image or video MIME type
 * and extension. savePost and saveUserMedia start one download per list item and report each saved
 * path, with that item's list position, through a two-argument callback. downloadMedia reports a
 * single path. Download errors are only printed, so callers hear nothing for failed items.
 * saveProfilePicture skips the download when a file matching the username already sits in the
 * .users folder.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.elrivik.tamilandastickers.insta.model.InstaPost;
import com.elrivik.tamilandastickers.insta.model.SelectedContent;
import com.elrivik.tamilandastickers.insta.model.UserMediaModel;

import downloads.FileDownloader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.List;

import kotlin.text.StringsKt;

public final class MediaSaver {

    /**
     * Shared instance for the instance methods savePost and downloadMedia; the other entry points
     * are static.
     */
    public static final MediaSaver instance = new MediaSaver();

    private MediaSaver() {

    }

    @SuppressLint("CheckResult")
    public final void savePost(
            final Context context,
            final List<SelectedContent> contents,
            final InstaPost instaPost,
            final Function2<? super String, ? super Integer, Unit> callback
    ) {

        Intrinsics.checkNotNullParameter(contents, "contents");
        Intrinsics.checkNotNullParameter(instaPost, "instaPost");
        Intrinsics.checkNotNullParameter(callback, "callback");

        final String postId = instaPost.getPostId();
        // A null post id fails here, before any download starts.
        Intrinsics.checkNotNull(postId);

        int item = 0;
        for (final SelectedContent content : contents) {

            String content_type;
            String filename;
            // The millisecond timestamp keeps file names apart for repeated saves of one post, and
            // the item's place in this call keeps items started within one millisecond apart.
            String nameSuffix = System.currentTimeMillis() + "_" + item++;

            if (content.isVideo()) {
                content_type = "video/*";
                filename = "InstaSaver/" + postId + "_" + nameSuffix + ".mp4";
            } else {
                content_type = "image/*";
                filename = "InstaSaver/" + postId + "_" + nameSuffix + ".jpg";
            }

            try {

                // A null context throws inside the try, so it is printed and the loop goes on to
                // the next item instead of aborting.
                Intrinsics.checkNotNull(context);
                FileDownloader downloader = new FileDownloader(context);

                downloader
                        .download(content.getMediaUrl(), filename, content_type, true)
                        .subscribe(
                                path -> onPostContentSaved(callback, contents, content, path),
                                error -> logPostSaveError(error)
                        );

            } catch (Exception e) {
                // Only exceptions thrown while building the downloader or subscribing land here;
                // errors delivered through the subscription go to logPostSaveError.
                e.printStackTrace();
            }

        }

    }


    /**
     * An empty or null path is dropped silently. The index comes from indexOf, so a list holding
     * equal items reports the first match's position, e.g. equal entries at 0 and 2 both report 0.
     */
    private static void onPostContentSaved(
            final Function2<? super String, ? super Integer, Unit> callback,
            final List<SelectedContent> contents,
            final SelectedContent content,
            final String path
    ) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(contents, "$contents");
        Intrinsics.checkNotNullParameter(content, "$content");

        if (path != null && path.length() > 0) {
            callback.invoke(path, contents.indexOf(content));
        }
    }

    private static void logPostSaveError(final Throwable error) {
        error.printStackTrace();
    }

    @SuppressLint("CheckResult")
    public final void downloadMedia(final Context context, final String filename, final String url, final boolean overWriteExisted, final Function1<? super String, Unit> callback) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callback");

        String content_type;
        String destination;
        String nameSuffix = System.currentTimeMillis() + "";

        if (StringsKt.contains(url, ".jpg", false)) {
            content_type = "image/*";
            destination = "InstaSaver/" + filename + "_" + nameSuffix + ".jpg";
        } else {
            content_type = "video/*";
            destination = "InstaSaver/" + filename + "_" + nameSuffix + ".mp4";
        }

        try {
            FileDownloader downloader = new FileDownloader(context);

            downloader
                    .download(url, destination, content_type ,overWriteExisted)
                    .subscribe(
                            path -> onMediaDownloaded(callback, path),
                            error -> logDownloadError(error)
                    );

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void onMediaDownloaded(
            final Function1<? super String, Unit> callback,
            final String downloadedPath
    ) {
        Intrinsics.checkNotNullParameter(callback, "$callback");

        // A null path fails here inside the success handler, so the callback is not reached.
        Intrinsics.checkNotNullExpressionValue(downloadedPath, "downloadedPath");
        callback.invoke(downloadedPath);

    }


    private static void logDownloadError(final Throwable error) {
        error.printStackTrace();
    }


    /**
     * Same flow as savePost, but static and keyed by username instead of a post id.
     */
    @SuppressLint("CheckResult")
    public static void saveUserMedia(final Context context, final List<UserMediaModel> contents, final String username, final Function2<? super String, ? super Integer, Unit> callback) {

        Intrinsics.checkNotNullParameter(contents, "contents");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(callback, "callback");

        int item = 0;
        for (final UserMediaModel content : contents) {

            String content_type;
            String filename;
            // Same naming as the post variant: the time, then the item's place in this call.
            final String nameSuffix = System.currentTimeMillis() + "_" + item++;

            if (content.isVideo()) {
                content_type = "video/*";
                filename = "InstaSaver/" + username + "_" + nameSuffix + ".mp4";
            } else {
                content_type = "image/*";
                filename = "InstaSaver/" + username + "_" + nameSuffix + ".jpg";
            }

            try {

                Intrinsics.checkNotNull(context);
                FileDownloader downloader = new FileDownloader(context);

                String mediaUrl = content.getMediaUrl();
                // A null URL throws inside the try, so only this item is skipped and printed.
                Intrinsics.checkNotNull(mediaUrl);

                downloader
                        .download(mediaUrl, filename, content_type, true)
                        .subscribe(
                                path -> onUserContentSaved(callback, contents, content, path),
                                error -> logMediaSaveError(error)
                        );

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    private static void onUserContentSaved(
            final Function2<? super String, ? super Integer, Unit> callback,
            final List<UserMediaModel> contents,
            final UserMediaModel content,
            final String path
    ) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(contents, "$contents");
        Intrinsics.checkNotNullParameter(content, "$content");

        // Same rule as the post variant: empty paths are dropped, and indexOf gives the first
        // equal item's position.
        if (path != null && path.length() > 0) {
            callback.invoke(path, contents.indexOf(content));
        }
    }


    private static void logMediaSaveError(final Throwable error) {
        error.printStackTrace();
    }


    /**
     * The check scans a fixed absolute folder, while the download is given the relative name below
     * with false as the fourth argument. A cached file matching the username means no download is
     * started.
     */
    public static void saveProfilePicture(final Context context, final String username, final String url) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(url, "url");

        String filename = "InstaSaver/.users/" + username + ".jpg";
        File folder = new File("/storage/emulated/0/Download/InstaSaver/.users/");
        boolean hasProfilePicture = false;

        // listFiles returns null when the folder is missing or unreadable, which counts as no
        // cached picture.
        File[] files = folder.listFiles();

        // A cached picture is recognised by its file name without the extension
        if (files != null) {
            for (File file : files) {
                String fileName = file.getName();
                // Compares the name up to the first dot, so "bob.jpg" matches "bob" but
                // "bob.old.jpg" does too; a name with no dot is compared whole.
                int dot = StringsKt.indexOf(fileName, ".", 0, false);
                if ((dot < 0 ? fileName : fileName.substring(0, dot)).equals(username)) {
                    hasProfilePicture = true;
                }
            }
        }


        if (!hasProfilePicture) {

            try {
                FileDownloader downloader = new FileDownloader(context);

                downloader.download(url, filename, "image/*", false);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


}
