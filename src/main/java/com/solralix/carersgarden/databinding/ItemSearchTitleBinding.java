/*
 * Binds the item_search_title layout: a LinearLayout root that holds one AppTextView, tvTitle. The
 * root is exposed both as rootView and as llRoot. bind looks up tvTitle by an id from
 * com.solralix.carerschat.R and throws a NullPointerException naming that id if the lookup fails.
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
import com.solralix.carersgarden.view.AppTextView;

public final class ItemSearchTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvTitle;

  private ItemSearchTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to the parent only when attachToParent is true, so the
    // same method serves adapters and direct use.
    View root = inflater.inflate(R.layout.item_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned, but it can never break out of the block. The
      // only break follows the tvTitle assignment, so id always has a value when the error path
      // reads it.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and llRoot are passed as the same object.
      return new ItemSearchTitleBinding((LinearLayout) rootView, llRoot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
