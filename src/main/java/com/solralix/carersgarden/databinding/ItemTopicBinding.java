/*
 * Inflates item_topic, or wraps a copy already inflated, and pairs its LinearLayout root with its
 * one required CardTopicView child. Both inflate overloads end in bind, which throws naming the id
 * if that child is not found.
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
import com.solralix.carersgarden.view.CardTopicView;

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final CardTopicView vCardTopic;

  private ItemTopicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull CardTopicView vCardTopic) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.vCardTopic = vCardTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so the root gets layout params for that parent. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // Each child's id is recorded before its lookup so a missing one can be named below.
    int id;
    missingId: {
      // llRoot is the root itself, and this cast runs before any lookup, so a root that is not a
      // LinearLayout fails with ClassCastException before the child is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.vCardTopic;
      CardTopicView vCardTopic = ViewBindings.findChildViewById(rootView, id);
      if (vCardTopic == null) {
        break missingId;
      }

      return new ItemTopicBinding((LinearLayout) rootView, llRoot, vCardTopic);
    }
    // Only the vCardTopic lookup can break out of the block, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
