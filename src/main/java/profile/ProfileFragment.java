package profile;

import androidx.fragment.app.Fragment;

/**
 * The profile page of the main screen (page 1).
 */
public class ProfileFragment extends Fragment {
}
