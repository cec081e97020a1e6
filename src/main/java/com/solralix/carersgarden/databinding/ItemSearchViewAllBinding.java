/*
 * Binds the item_search_view_all layout: a LinearLayout root that holds one AppTextView,
 * tvButtonTitle. The root is exposed both as rootView and as llRoot. inflate builds the tree and
 * passes it to bind. bind looks up tvButtonTitle by an id from com.solralix.carerschat.R and
 * throws a NullPointerException with that id's resource name if the view is absent.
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

public final class ItemSearchViewAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvButtonTitle;

  private ItemSearchViewAllBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull AppTextView tvButtonTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvButtonTitle = tvButtonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. The parent is added to only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchViewAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast needs no id and cannot break out of the block. A root of another type throws
      // ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.tvButtonTitle;
      AppTextView tvButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonTitle == null) {
        break missingId;
      }

      // Reached only when tvButtonTitle was found. llRoot and rootView are the same view.
      return new ItemSearchViewAllBinding((LinearLayout) rootView, llRoot, tvButtonTitle);
    }
    // Runs only after the break, when id holds the tvButtonTitle id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
