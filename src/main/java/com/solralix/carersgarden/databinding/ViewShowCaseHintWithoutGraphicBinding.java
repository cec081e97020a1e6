/*
 * Binds the show-case hint layout variant named without-graphic to typed fields: a RelativeLayout
 * root, the llRoot container and the tvHint text. inflate builds the tree and passes it to bind,
 * which finds llRoot and then tvHint. bind throws, naming the first missing id, so a binding is
 * made only when both exist.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class ViewShowCaseHintWithoutGraphicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvHint;

  private ViewShowCaseHintWithoutGraphicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull AppTextView tvHint) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowCaseHintWithoutGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowCaseHintWithoutGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case so parent can still supply layout params, then adds the
    // view itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_show_case_hint_without_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowCaseHintWithoutGraphicBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress. If tvHint is the one missing, the break leaves
    // R.id.tvHint in id and its resource name ends up in the message.
    missingId: {
      // Taken from com.solralix.carerschat.R, while tvHint comes from this package's R.
      id = com.solralix.carerschat.R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView,
          com.solralix.carerschat.R.id.llRoot);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvHint;
      AppTextView tvHint = ViewBindings.findChildViewById(rootView, R.id.tvHint);
      if (tvHint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewShowCaseHintWithoutGraphicBinding((RelativeLayout) rootView, llRoot, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
