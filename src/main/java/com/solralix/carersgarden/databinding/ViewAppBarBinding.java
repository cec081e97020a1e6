/*
 * Binds the view_app_bar layout: a RelativeLayout holding a back icon, a right-side icon, a
 * right-side text and a title. inflate creates the view without attaching it, adds it to the
 * parent only on request, and then calls bind. bind resolves the four children by id and throws,
 * naming the first one that is missing.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

/**
 * getRoot is typed as RelativeLayout here, so callers can use the bar's root as one without
 * casting.
 */
public final class ViewAppBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppBarBack;

  @NonNull
  public final ImageView ivAppBarRight;

  @NonNull
  public final AppTextView tvAppBarRight;

  @NonNull
  public final AppTextView tvAppBarTitle;

  private ViewAppBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAppBarBack,
      @NonNull ImageView ivAppBarRight, @NonNull AppTextView tvAppBarRight,
      @NonNull AppTextView tvAppBarTitle) {
    this.rootView = rootView;
    this.ivAppBarBack = ivAppBarBack;
    this.ivAppBarRight = ivAppBarRight;
    this.tvAppBarRight = tvAppBarRight;
    this.tvAppBarTitle = tvAppBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at the addView below.
    View root = inflater.inflate(R.layout.view_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppBarBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names it in the exception below.
    int id;
    // Child ids are read from com.solralix.carersgarden.R, the same class that supplies the layout
    // id used by inflate. Lookups run back icon, right icon, right text, title, and the first null
    // skips the rest.
    missingId: {
      id = R.id.ivAppBarBack;
      ImageView ivAppBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAppBarBack == null) {
        break missingId;
      }

      id = R.id.ivAppBarRight;
      ImageView ivAppBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAppBarRight == null) {
        break missingId;
      }

      id = R.id.tvAppBarRight;
      AppTextView tvAppBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBarRight == null) {
        break missingId;
      }

      id = R.id.tvAppBarTitle;
      AppTextView tvAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBarTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException,
      // even with all four children present.
      return new ViewAppBarBinding((RelativeLayout) rootView, ivAppBarBack, ivAppBarRight,
          tvAppBarRight, tvAppBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
