/*
 * Wraps an inflated view_horizontal_list layout, a LinearLayout root holding one
 * MultiSnapRecyclerView. inflate inflates and then calls bind; bind returns a binding only when
 * the recycler view is found and otherwise throws with its resource name.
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
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

public final class ViewHorizontalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiSnapRecyclerView recyclerView;

  private ViewHorizontalListBinding(@NonNull LinearLayout rootView,
      @NonNull MultiSnapRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself, which bind expects, even
    // when the caller asks to attach.
    View root = inflater.inflate(R.layout.view_horizontal_list, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      MultiSnapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewHorizontalListBinding((LinearLayout) rootView, recyclerView);
    }
    // id can only be R.id.recyclerView here, the single lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
