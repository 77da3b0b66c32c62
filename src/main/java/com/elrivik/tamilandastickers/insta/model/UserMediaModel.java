package com.elrivik.tamilandastickers.insta.model;

import androidx.annotation.Keep;

/**
 * A media item of a user's own (a story, say) to be saved under the user's name; it carries the
 * same address and video flag as a selected post item.
 */
@Keep
public final class UserMediaModel extends SelectedContent {
}
