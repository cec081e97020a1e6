/*
 * Binds the item_create_topic layout to a root LinearLayout and one image view. inflate builds the
 * tree and hands its root to bind, which requires the image view and then casts the root. The root
 * is kept both as rootView and as llRoot, and these are the same object.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;

public final class ItemCreateTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCreateTopic;

  @NonNull
  public final LinearLayout llRoot;

  private ItemCreateTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCreateTopic,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.ivCreateTopic = ivCreateTopic;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by hand below. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_create_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateTopicBinding bind(@NonNull View rootView) {
    // Unlike the other checks, this single lookup throws directly instead of breaking out of a
    // labeled block.
    ImageView ivCreateTopic = ViewBindings.findChildViewById(rootView, R.id.ivCreateTopic);
    // The check runs before the root cast, so a missing image view is reported before any
    // ClassCastException from a non-LinearLayout root.
    if (ivCreateTopic == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ivCreateTopic);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // llRoot is the root itself and not a separate child, so llRoot and getRoot return the same
    // view.
    LinearLayout llRoot = (LinearLayout) rootView;

    return new ItemCreateTopicBinding((LinearLayout) rootView, ivCreateTopic, llRoot);
  }
}
