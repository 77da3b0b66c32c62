/*
 * Shows the files saved in a fixed InstaSaver download folder as a list, newest first, and opens a
 * tapped file in PlayStatusActivity. Each time the fragment resumes or the user swipes to refresh,
 * refreshContent rescans the folder through loadDownloadedFiles and the .users subfolder through
 * loadUsers. It then shows either the list or the empty-state layout. Views are looked up through
 * findCachedView, which keeps findViewById results in viewCache until onDestroyView clears them.
 * The files field is the list handed to the adapter, so click positions index straight into it.
 */
package com.elrivik.tamilandastickers.insta.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.DownloadsRepository;
import app.media.ViewUtils;

import kotlin.collections.CollectionsKt;

import com.factor.bouncy.BouncyRecyclerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elrivik.kirrak.R;
import com.elrivik.tamilandastickers.insta.model.FilesModel;
import com.elrivik.tamilandastickers.insta.model.UserModel;
import com.elrivik.tamilandastickers.status.PlayStatusActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import adapters.FilesAdapter;

import listeners.FileItemListener;

public final class HistoryFragment extends Fragment implements FileItemListener {
    private List<UserModel> users = new ArrayList<>();
    private FilesAdapter adapter;
    /**
     * Maps a view id to its found view. findCachedView fills it lazily, and it is emptied when the
     * view hierarchy is destroyed, so views from an old hierarchy are not returned.
     */
    public Map<Integer, View> viewCache;
    /**
     * Replaced on every refresh; onItemClick reads from it, so it must hold the list the adapter
     * is currently showing.
     */
    private List<FilesModel> files;

    public HistoryFragment() {
        this.viewCache = new LinkedHashMap<>();
        this.files = new ArrayList<>();
    }

    /**
     * Keeps only plain files directly in the folder, which skips subfolders such as .users.
     * Returns an empty list if the folder is missing or unreadable, because listFiles then gives
     * null.
     */
    private final List<FilesModel> loadDownloadedFiles() {
        List<FilesModel> files = new ArrayList<>();
        File[] directories = new File("/storage/emulated/0/Download/InstaSaver/").listFiles();
        if (directories != null) {
            for (File directory : directories) {
                if (!directory.isDirectory()) {
                    FilesModel item = new FilesModel();
                    item.setUri(Uri.fromFile(directory));
                    item.setFilename(directory.getName());
                    String filename = directory.getName();
                    Intrinsics.checkNotNullExpressionValue(filename, "file.name");
                    // The check is case-sensitive, so clip.mp4 is marked as video but clip.MP4 is
                    // not.
                    item.setVideo(StringsKt.endsWith(filename, ".mp4", false));
                    // refreshContent sorts on this modification time.
                    item.setTimestamp(directory.lastModified());
                    files.add(item);
                }
            }
        }
        return files;
    }

    /**
     * Each file in .users becomes one user whose name is the file name up to its first dot, e.g.
     * "alice.jpg" gives "alice", or the whole name if it has none.
     */
    private final List<UserModel> loadUsers() {
        List<UserModel> users = new ArrayList<>();
        // As in loadDownloadedFiles, a missing folder gives null here and so an empty list.
        File[] directories = new File("/storage/emulated/0/Download/InstaSaver/.users/").listFiles();
        if (directories != null) {
            for (File directory : directories) {
                if (!directory.isDirectory()) {
                    UserModel item = new UserModel();
                    item.setImage(directory.getAbsolutePath());
                    String name = directory.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                    // A name with no dot is taken whole.
                    int dot = StringsKt.indexOf(name, ".", 0, false);
                    String substring = dot < 0 ? name : name.substring(0, dot);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    item.setUserName(substring);
                    users.add(item);
                }
            }
        }
        return users;
    }

    /**
     * Writes one debug line per entry from DownloadsRepository, with its file name and URI. It
     * changes no state and runs once per created view.
     */
    private final void logDownloads() {
        List<FilesModel> downloads = DownloadsRepository.getDownloads();
        for (FilesModel download : downloads) {
            Log.d("Downloaded", download.getFilename() + " Path: " + download.getUri());
        }
    }

    /**
     * Called on resume and on swipe. It stops the refresh spinner first, then rebuilds the lists
     * from disk and builds a new adapter each time instead of updating the old one.
     */
    private final void refreshContent() {
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefresh)).setRefreshing(false);
        this.users = loadUsers();
        this.files = loadDownloadedFiles();
        if (files.size() == 0) {
            BouncyRecyclerView listHistory = (BouncyRecyclerView) findCachedView(R.id.listHistory);
            Intrinsics.checkNotNullExpressionValue(listHistory, "listHistory");
            ViewUtils.setVisible(listHistory, false);
            ConstraintLayout layoutNoDownloads = (ConstraintLayout) findCachedView(R.id.layoutNoDownloads);
            Intrinsics.checkNotNullExpressionValue(layoutNoDownloads, "layoutNoDownloads");
            ViewUtils.setVisible(layoutNoDownloads, true);
        } else {
            // Oldest first, then reversed so the newest download is on top
            CollectionsKt.sortWith(files, (a, b) -> {
                return compareByTimestamp(a, b);
            });
            // For timestamps 100, 300 and 200, the sort gives 100, 200, 300 and the reverse gives
            // 300, 200, 100.
            CollectionsKt.reverse(files);
            BouncyRecyclerView recycler = (BouncyRecyclerView) findCachedView(R.id.listHistory);
            Intrinsics.checkNotNull(recycler);
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            ArrayList<UserModel> users = new ArrayList<>();
            // Passing the files field means the adapter's order is the same order that onItemClick
            // indexes into.
            adapter = new FilesAdapter(requireActivity(), users, files, this);
            recycler.setAdapter(adapter);
            ViewUtils.setVisible(recycler, true);
            ConstraintLayout layoutNoDownloads2 = (ConstraintLayout) findCachedView(R.id.layoutNoDownloads);
            Intrinsics.checkNotNullExpressionValue(layoutNoDownloads2, "layoutNoDownloads");
            ViewUtils.setVisible(layoutNoDownloads2, false);
        }
    }

    /**
     * Gives -1, 0 or 1 as a's timestamp is older than, equal to or newer than b's.
     */
    private static final int compareByTimestamp(FilesModel a, FilesModel b) {
        return Intrinsics.compare(a.getTimestamp(), b.getTimestamp());
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        refreshContent();
    }

    /**
     * Target of the swipe-to-refresh listener set in onViewCreated.
     */
    private static final void refreshOnSwipe(HistoryFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.refreshContent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((AdView) findCachedView(R.id.adView)).loadAd(new AdRequest.Builder().build());
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefresh)).setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefresh)).setOnRefreshListener(() -> refreshOnSwipe(this));
        logDownloads();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(requireContext(), PlayStatusActivity.class);
        intent.setData(files.get(position).getUri());
        requireContext().startActivity(intent);
    }

    @Override
    public void onItemLongClick(int position) {
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Returns the cached view for the id if there is one; otherwise it searches the current view
     * and caches a hit. When there is no view yet or the id is not in it, it returns null and
     * caches nothing, so a later call can still succeed.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View findViewById = map.get(Integer.valueOf(i));
        if (findViewById == null) {
            View view = getView();
            if (view != null && (findViewById = view.findViewById(i)) != null) {
                map.put(Integer.valueOf(i), findViewById);
            } else {
                return null;
            }
        }
        return findViewById;
    }
}
