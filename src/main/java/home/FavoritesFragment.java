package home;

import androidx.fragment.app.Fragment;

/**
 * The favorites page of the main screen (page 2).
 */
public class FavoritesFragment extends Fragment {
}
