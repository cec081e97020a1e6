/*
 * Binds the item_region_code layout: a RelativeLayout root that holds one required AppTextView.
 * inflate builds the tree and passes it to bind. bind finds tvLabel by its id from
 * com.solralix.carerschat.R and throws a NullPointerException naming that id if the view is
 * absent.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class ItemRegionCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView tvLabel;

  private ItemRegionCodeBinding(@NonNull RelativeLayout rootView, @NonNull AppTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind casts. The
    // parent, when given, only supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_region_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that the failure path after the block can name the
      // view that was not found.
      id = com.solralix.carerschat.R.id.tvLabel;
      AppTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type therefore throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemRegionCodeBinding((RelativeLayout) rootView, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
