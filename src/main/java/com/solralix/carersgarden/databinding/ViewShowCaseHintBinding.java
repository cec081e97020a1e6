/*
 * Binds the show-case hint layout to typed fields: a RelativeLayout root, the llRoot container and
 * the tvHint text. inflate builds the tree and hands it to bind, which looks up llRoot and then
 * tvHint. bind throws, naming the first one that is missing, so a binding exists only when both
 * are found.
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

public final class ViewShowCaseHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvHint;

  private ViewShowCaseHintBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull AppTextView tvHint) {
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
  public static ViewShowCaseHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowCaseHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case so a given parent still supplies layout params, then adds
    // the view itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_show_case_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowCaseHintBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so if llRoot is found but tvHint is not, the exception
    // message names the tvHint resource.
    missingId: {
      // llRoot's id resolves from com.solralix.carerschat.R, while tvHint's comes from this
      // package's R.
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

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout.
      // llRoot is a child found by id, not this root.
      return new ViewShowCaseHintBinding((RelativeLayout) rootView, llRoot, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
