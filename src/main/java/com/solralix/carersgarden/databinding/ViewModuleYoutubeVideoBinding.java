/*
 * Wraps an inflated view_module_youtube_video layout, a LinearLayout root containing a
 * YouTubePlayerView from the android-youtube-player library. inflate inflates the layout and calls
 * bind, which returns a binding when the player view is found and otherwise throws with its
 * resource name.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ViewModuleYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YouTubePlayerView vYoutubePlayer;

  private ViewModuleYoutubeVideoBinding(@NonNull LinearLayout rootView,
      @NonNull YouTubePlayerView vYoutubePlayer) {
    this.rootView = rootView;
    this.vYoutubePlayer = vYoutubePlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModuleYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModuleYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent, which bind needs to cast and search.
    View root = inflater.inflate(R.layout.view_module_youtube_video, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModuleYoutubeVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vYoutubePlayer;
      YouTubePlayerView vYoutubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (vYoutubePlayer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewModuleYoutubeVideoBinding((LinearLayout) rootView, vYoutubePlayer);
    }
    // Only R.id.vYoutubePlayer can be missing here; its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
