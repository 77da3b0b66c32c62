/*
 * Keeps its own growing list of StoryModel, appending each batch from setItems and announcing only
 * the new range. Photo stories have their image loaded into the item_media ImageView. For video
 * stories no request is made. A tap calls the Kotlin function with the row's current position,
 * which indexes the whole appended list.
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
import com.elrivik.tamilandastickers.insta.model.StoryModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A grid of a user's stories; a tap reports the story's position. Video stories show no frame.
 */
public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final Function1<Integer, Unit> click;
    private final List<StoryModel> items = new ArrayList<>();

    public StoryAdapter(Context context, Function1<Integer, Unit> click) {
        this.context = context;
        this.click = click;
    }

    /**
     * This appends rather than replaces, so passing the same stories twice shows them twice.
     */
    public void setItems(List<StoryModel> stories) {
        int start = items.size();
        items.addAll(stories);
        notifyItemRangeInserted(start, stories.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StoryModel story = items.get(position);
        // No image request is queued for a video story.
        if (!story.isVideo()) {
            ViewUtils.loadImage((ImageView) holder.itemView, story.getMediaUrl());
        }
        // The Unit returned by invoke is ignored, and the position is read when the tap happens.
        holder.itemView.setOnClickListener(v -> click.invoke(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
