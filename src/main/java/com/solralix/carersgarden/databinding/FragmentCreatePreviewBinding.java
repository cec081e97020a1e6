/*
 * Binds the fragment_create_preview layout, checking that six views exist beneath its
 * RelativeLayout root and exposing them as final public fields. inflate builds the view tree and
 * hands it to bind. bind checks the ids in the order the fields are declared and calls the private
 * constructor only when every lookup succeeds. A missing view stops binding at once with a
 * NullPointerException that carries the resource name.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppEditText;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentCreatePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppEditText etBody;

  @NonNull
  public final AppEditText etTitle;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final AppTextView tvCharacterCount;

  @NonNull
  public final AppBarView vAppBar;

  private FragmentCreatePreviewBinding(@NonNull RelativeLayout rootView, @NonNull AppEditText etBody,
      @NonNull AppEditText etTitle, @NonNull ImageView ivRecord, @NonNull LinearLayout llSkip,
      @NonNull AppTextView tvCharacterCount, @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.etBody = etBody;
    this.etTitle = etTitle;
    this.ivRecord = ivRecord;
    this.llSkip = llSkip;
    this.tvCharacterCount = tvCharacterCount;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root can be added by hand below. When attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_create_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePreviewBinding bind(@NonNull View rootView) {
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

      id = R.id.ivRecord;
      // The result type is inferred from the assignment. A view that has this id but is not an
      // ImageView fails with a ClassCastException here, not through the missing-id path.
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.llSkip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.tvCharacterCount;
      AppTextView tvCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterCount == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The two AppEditText values could
      // be swapped without a compile error, so the order is checked only by reading.
      return new FragmentCreatePreviewBinding((RelativeLayout) rootView, etBody, etTitle, ivRecord,
          llSkip, tvCharacterCount, vAppBar);
    }
    // Example: with llSkip and vAppBar both absent, id holds llSkip's id at the break, and the
    // message ends with its full resource name, in the package:id/name form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
