package app.media;

import android.net.Uri;
import android.os.Environment;

import com.elrivik.tamilandastickers.insta.model.FilesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files that MediaSaver saved into InstaSaver/ of the public Download folder.
 */
public final class DownloadsRepository {

    private DownloadsRepository() {
    }

    /**
     * One FilesModel for each file directly in the folder (not .users), in no set order.
     */
    public static List<FilesModel> getDownloads() {
        List<FilesModel> downloads = new ArrayList<>();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaSaver");
        // The filter keeps only plain files, so the .users folder and any other subfolder are left
        // out.
        File[] files = folder.listFiles(File::isFile);
        // listFiles gives null when the folder does not exist yet or cannot be read; the list is
        // then empty.
        if (files != null) {
            for (File file : files) {
                FilesModel item = new FilesModel();
                item.setUri(Uri.fromFile(file));
                item.setFilename(file.getName());
                // Only a lowercase .mp4 ending marks a video; every other file counts as an image.
                item.setVideo(file.getName().endsWith(".mp4"));
                item.setTimestamp(file.lastModified());
                downloads.add(item);
            }
        }
        return downloads;
    }
}
