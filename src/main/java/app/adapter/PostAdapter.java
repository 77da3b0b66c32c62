/*
 * Keeps its own list of FeedModel that only grows: setItems appends each page after the current
 * rows and announces just the inserted range, so rows already shown are not rebound. Each row is
 * an item_media ImageView whose picture is loaded by URL. A tap reports the row's current position
 * together with the post bound to that row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ViewUtils;

import com.elrivik.kirrak.R;
import com.elrivik.tamilandastickers.insta.model.instamodel.FeedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of post thumbnails; each page of posts is appended after those already shown.
 */
public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface PostClickListener {
        void onItemClick(int position, FeedModel item);

        void onItemSelectionChanged(boolean isSelected, int position, FeedModel item);
    }

    private final Context context;
    private final PostClickListener listener;
    private final List<FeedModel> items = new ArrayList<>();

    public PostAdapter(Context context, PostClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends a page, so positions count over every page given so far.
     */
    public void setItems(List<FeedModel> page) {
        // The start is the size before adding. For example, with 12 rows shown and a page of 12,
        // rows 12 to 23 are announced as inserted. An empty page announces zero rows.
        int start = items.size();
        items.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast in onBindViewHolder needs item_media's root view to be an ImageView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedModel item = items.get(position);
        // Each bind queues a request on the shared queue, and the bitmap is set when the response
        // arrives.
        ViewUtils.loadImage((ImageView) holder.itemView, item.getDisplayUrl());
        // The post is captured at bind time, while the position is read at tap time.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
