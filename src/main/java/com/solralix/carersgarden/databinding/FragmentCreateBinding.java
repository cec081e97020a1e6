/*
 * Wraps the fragment_create layout in typed references to six views that must exist under a
 * RelativeLayout root. Both inflate overloads end in bind. bind looks each view up by id in a
 * fixed order, then either builds the object through the private constructor or throws with the
 * first absent id. Every field is final and set once, so a binding always refers to the view tree
 * it was bound to.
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
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppEditText;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppEditText etBody;

  @NonNull
  public final AppEditText etTitle;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final AppTextView tvCharacterCount;

  @NonNull
  public final AppTextView tvNext;

  @NonNull
  public final AppBarView vAppBar;

  private FragmentCreateBinding(@NonNull RelativeLayout rootView, @NonNull AppEditText etBody,
      @NonNull AppEditText etTitle, @NonNull RelativeLayout rlHint,
      @NonNull AppTextView tvCharacterCount, @NonNull AppTextView tvNext,
      @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.etBody = etBody;
    this.etTitle = etTitle;
    this.rlHint = rlHint;
    this.tvCharacterCount = tvCharacterCount;
    this.tvNext = tvNext;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A given parent only supplies layout params here,
    // and the addView below does any attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etBody;
      AppEditText etBody = ViewBindings.findChildViewById(rootView, id);
      if (etBody == null) {
        break missingId;
      }

      id = R.id.etTitle;
      AppEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.rlHint;
      RelativeLayout rlHint = ViewBindings.findChildViewById(rootView, id);
      if (rlHint == null) {
        break missingId;
      }

      id = R.id.tvCharacterCount;
      AppTextView tvCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterCount == null) {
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

      // The cast holds only if the bound view is a RelativeLayout. Lookups search below rootView,
      // so rootView's own id is never checked.
      return new FragmentCreateBinding((RelativeLayout) rootView, etBody, etTitle, rlHint,
          tvCharacterCount, tvNext, vAppBar);
    }
    // Reached only through a break, so id names the failed lookup. If rlHint and tvNext are both
    // absent, only rlHint is reported, because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
