/*
 * View binding class. inflate creates the layout and hands the root to bind, which finds the one
 * required child and wraps it together with the root; getRoot returns that root. If the child is
 * missing, bind throws a NullPointerException naming the id, so the layout and this class must
 * keep the same ids and root type.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.solralix.carersgarden.R;

/**
 * Binding for R.layout.activity_fullscreen_youtube_player: one YouTube player under a FrameLayout
 * root. vYoutubePlayer is non-null after bind.
 */
public final class ActivityFullscreenYoutubePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YouTubePlayerView vYoutubePlayer;

  private ActivityFullscreenYoutubePlayerBinding(@NonNull FrameLayout rootView,
      @NonNull YouTubePlayerView vYoutubePlayer) {
    this.rootView = rootView;
    this.vYoutubePlayer = vYoutubePlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the root have no parent to apply to.
   */
  @NonNull
  public static ActivityFullscreenYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_fullscreen_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenYoutubePlayerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.vYoutubePlayer;
      // Searches the root's children and their descendants; a view with this id on the root itself
      // would not be found.
      YouTubePlayerView vYoutubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (vYoutubePlayer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityFullscreenYoutubePlayerBinding((FrameLayout) rootView, vYoutubePlayer);
    }
    // Reached only when a lookup failed. getResourceName returns the full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
