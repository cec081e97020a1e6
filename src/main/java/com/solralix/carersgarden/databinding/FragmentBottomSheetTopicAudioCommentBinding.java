/*
 * Binds the topic audio comment bottom sheet, whose RelativeLayout root holds a single
 * FrameLayout, flContent, exposed as a public field. Both inflate overloads load the layout and
 * pass the root to bind. bind either finds flContent and returns a binding, or throws a
 * NullPointerException naming the missing id.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;

public final class FragmentBottomSheetTopicAudioCommentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout flContent;

  private FragmentBottomSheetTopicAudioCommentBinding(RelativeLayout rootView,
      FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentBottomSheetTopicAudioCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBottomSheetTopicAudioCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root joins parent solely through addView
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_topic_audio_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomSheetTopicAudioCommentBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // With a single lookup, the block exits either through the return or through a break that
    // carries R.id.flContent into the error message.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentBottomSheetTopicAudioCommentBinding((RelativeLayout) rootView, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
