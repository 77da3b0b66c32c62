package home;

import androidx.fragment.app.Fragment;

/**
 * The stickers page of the main screen (page 0).
 */
public class StickersFragment extends Fragment {
}
