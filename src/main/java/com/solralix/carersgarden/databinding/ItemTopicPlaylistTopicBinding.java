/*
 * Binds the item_topic_playlist_topic layout to typed fields: a card with a background image, a
 * title, a content row, a "more" area and an AudioPlayingIconView. inflate builds the tree and
 * passes its root to bind. bind finds six required children by id in a fixed order, then passes
 * them and the root to the private constructor, so every public field of a returned instance is
 * non-null. The first child not found ends binding with a NullPointerException naming that id.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AudioPlayingIconView;

/**
 * llRoot is the root LinearLayout itself. The other six public fields are descendants found by id.
 */
public final class ItemTopicPlaylistTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioPlayingIconView ivAudioPlaying;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llCardContent;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final AppTextView tvTopicTitle;

  @NonNull
  public final CardView vCard;

  /**
   * The constructor is private, so the non-null guarantees rest entirely on the checks in bind.
   */
  private ItemTopicPlaylistTopicBinding(@NonNull LinearLayout rootView,
      @NonNull AudioPlayingIconView ivAudioPlaying, @NonNull ImageView ivBackground,
      @NonNull LinearLayout llCardContent, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlMore, @NonNull AppTextView tvTopicTitle, @NonNull CardView vCard) {
    this.rootView = rootView;
    this.ivAudioPlaying = ivAudioPlaying;
    this.ivBackground = ivBackground;
    this.llCardContent = llCardContent;
    this.llRoot = llRoot;
    this.rlMore = rlMore;
    this.tvTopicTitle = tvTopicTitle;
    this.vCard = vCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicPlaylistTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicPlaylistTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching layout params. It returns the inflated item
    // root because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_topic_playlist_topic, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicPlaylistTopicBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Breaking out of this labelled block skips the constructor and goes straight to the error
    // path. id then holds the id of the lookup that returned null.
    missingId: {
      id = com.solralix.carerschat.R.id.ivAudioPlaying;
      AudioPlayingIconView ivAudioPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlaying == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.llCardContent;
      LinearLayout llCardContent = ViewBindings.findChildViewById(rootView, id);
      if (llCardContent == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a LinearLayout. It comes after
      // three lookups, so those have already run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.rlMore;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvTopicTitle;
      AppTextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vCard;
      CardView vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed. rootView is passed as both the private
      // root and llRoot.
      return new ItemTopicPlaylistTopicBinding((LinearLayout) rootView, ivAudioPlaying, ivBackground,
          llCardContent, llRoot, rlMore, tvTopicTitle, vCard);
    }
    // getResourceName turns the failed id into its resource name. For example, a missing rlMore
    // gives a name ending in id/rlMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
