/*
 * Binds the fragment_create_select_background layout, checking that a RecyclerView and two other
 * views exist under its RelativeLayout root. inflate passes the new tree to bind. bind looks up
 * the three ids in order and either builds the binding or throws with the name of the first one it
 * cannot find.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentCreateSelectBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppTextView tvNext;

  @NonNull
  public final AppBarView vAppBar;

  private FragmentCreateSelectBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppTextView tvNext, @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvNext = tvNext;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateSelectBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateSelectBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than the inflater, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_select_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateSelectBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a RelativeLayout, because lookups above only
      // search its descendants.
      return new FragmentCreateSelectBackgroundBinding((RelativeLayout) rootView, recyclerView,
          tvNext, vAppBar);
    }
    // id holds the failing lookup. If recyclerView is absent, it is reported even when tvNext and
    // vAppBar are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
