/*
 * Binds the item_topic_list layout, whose root LinearLayout contains a single required
 * TopicListItemView, to typed fields. inflate creates the tree and passes its root to bind. bind
 * checks for that one child and builds the instance. If the child is absent, bind throws a
 * NullPointerException naming its id.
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
import com.solralix.carersgarden.view.TopicListItemView;

/**
 * llRoot and the private rootView refer to the same view, so callers may use either one.
 */
public final class ItemTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TopicListItemView vTopicListItem;

  private ItemTopicListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TopicListItemView vTopicListItem) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.vTopicListItem = vTopicListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so layout params match its type. When attachment is requested, it is
    // done by addView below, so root stays the item view that bind expects.
    View root = inflater.inflate(R.layout.item_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The cast happens before id is first set. That is allowed because a failed cast throws
      // rather than breaking to the error path that reads id.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.vTopicListItem;
      TopicListItemView vTopicListItem = ViewBindings.findChildViewById(rootView, id);
      if (vTopicListItem == null) {
        break missingId;
      }

      // rootView fills both the private root and llRoot.
      return new ItemTopicListBinding((LinearLayout) rootView, llRoot, vTopicListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
