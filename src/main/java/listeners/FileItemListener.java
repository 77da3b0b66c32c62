package listeners;

/**
 * Taps on an item of the download history, by its position in the list.
 */
public interface FileItemListener {

    /**
     * The position is the adapter's position at the moment of the tap.
     */
    void onItemClick(int position);

    void onItemLongClick(int position);
}
