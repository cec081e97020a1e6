/*
 * Binds the fragment_bottom_sheet_user_blocked_user_list layout to typed fields. inflate builds
 * the view tree and always passes its root to bind. bind finds recyclerView and tvOkay, casts the
 * root for rlRoot, and hands all of them to the private constructor, or throws before any binding
 * exists.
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
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentBottomSheetUserBlockedUserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the same object as rootView, because bind takes it by casting the root rather than by
   * looking up an id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final AppTextView tvOkay;

  private FragmentBottomSheetUserBlockedUserListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlRoot,
      @NonNull AppTextView tvOkay) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
    this.tvOkay = tvOkay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetUserBlockedUserListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so placing getRoot() in a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetUserBlockedUserListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and parent, when given, only supplies layout parameters. With attachToParent true, parent
    // must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_user_blocked_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetUserBlockedUserListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException before tvOkay is
      // ever looked up.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvOkay;
      AppTextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      return new FragmentBottomSheetUserBlockedUserListBinding((RelativeLayout) rootView,
          recyclerView, rlRoot, tvOkay);
    }
    // id holds the last value assigned before the break, so the message names the first missing
    // view in lookup order; if both views are absent, it names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
