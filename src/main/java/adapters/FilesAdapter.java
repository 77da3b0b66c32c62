/*
 * Shows each FilesModel in the list as one plain text row holding its filename, in list order,
 * with the row count read live from the list's size. The list is kept by reference, so a caller
 * that changes it has to notify the adapter itself. Taps and long presses pass the row's current
 * adapter position to the FileItemListener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivik.tamilandastickers.insta.model.FilesModel;
import com.elrivik.tamilandastickers.insta.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import listeners.FileItemListener;

/**
 * The download history, one row a file by name, in the order given; taps go to the listener.
 * The users are those whose pictures were saved; the history passes none.
 */
public class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final FragmentActivity activity;
    private final List<FilesModel> files;
    private final FileItemListener listener;

    public FilesAdapter(FragmentActivity activity, ArrayList<UserModel> users, List<FilesModel> files, FileItemListener listener) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of the built-in one-line list layout is a TextView, which is why
        // onBindViewHolder can cast itemView straight to TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(files.get(position).getFilename());
        // The position is read when the tap happens rather than captured from the bind, so it
        // stays correct after rows move. It is NO_POSITION (-1) while a row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(holder.getAdapterPosition());
            // Returning true consumes the long press, so no ordinary click fires after it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
