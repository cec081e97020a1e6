/*
 * Wraps the fragment_invitation_code layout, exposing its RelativeLayout root and five child views
 * through final fields. inflate creates the view tree and hands it to bind, whose lookups must all
 * succeed before the private constructor runs. One of those ids comes from another module's R
 * class, so this binding relies on both resource sets agreeing on that view's id.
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

/**
 * Only the static inflate and bind methods create instances, so every field holds a view that bind
 * has already checked.
 */
public final class FragmentInvitationCodeBinding implements ViewBinding {
  /**
   * Narrowed to RelativeLayout by getRoot, so a caller can use RelativeLayout methods on the root
   * directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppEditText etInvitationCode;

  @NonNull
  public final AppTextView tvBack;

  @NonNull
  public final AppTextView tvSubmit;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppBarView vAppBar;

  private FragmentInvitationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppEditText etInvitationCode, @NonNull AppTextView tvBack,
      @NonNull AppTextView tvSubmit, @NonNull AppTextView tvTitle, @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.etInvitationCode = etInvitationCode;
    this.tvBack = tvBack;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and the caller decides where it goes.
   */
  @NonNull
  public static FragmentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives root the parent's layout params; with
   * attachToParent true the parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit point: the first null lookup breaks out with id still set
    // to that view's id.
    missingId: {
      // Lookups run in field order, so if both tvBack and tvSubmit are absent, the exception names
      // tvBack.
      id = R.id.etInvitationCode;
      AppEditText etInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (etInvitationCode == null) {
        break missingId;
      }

      id = R.id.tvBack;
      AppTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // This id is read from com.solralix.carerschat.R rather than this module's R. The layout's
      // title view must carry that id value, or bind stops here.
      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // Runs only after all five views were found; a root of another class fails this cast with
      // ClassCastException.
      return new FragmentInvitationCodeBinding((RelativeLayout) rootView, etInvitationCode, tvBack,
          tvSubmit, tvTitle, vAppBar);
    }
    // Converts the failing id into its full resource name for the message. If the tvTitle lookup
    // failed, the name comes from whichever package defines that id value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
