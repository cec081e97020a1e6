/*
 * Binds the fragment_topic_audio_comment_emoji layout, exposing a RecyclerView and the tvTitle
 * text view as public non-null fields under a LinearLayout root. inflate builds the tree and calls
 * bind, which looks up recyclerView and then tvTitle and throws, naming the first one it cannot
 * find. The binding only holds the views and does not fill the list.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentTopicAudioCommentEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppTextView tvTitle;

  private FragmentTopicAudioCommentEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached root with no parent layout params applied.
   */
  @NonNull
  public static FragmentTopicAudioCommentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicAudioCommentEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs inflation here. Attaching is done by the addView call when asked, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_topic_audio_comment_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicAudioCommentEmojiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If recyclerView is present but tvTitle is not, id holds the com.solralix.carerschat.R value
    // for tvTitle when the block is left.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // tvTitle's id comes from com.solralix.carerschat.R, unlike recyclerView's.
      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentTopicAudioCommentEmojiBinding((LinearLayout) rootView, recyclerView,
          tvTitle);
    }
    // Reached only through a break, so id names a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
