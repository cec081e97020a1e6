/*
 * Binds the fragment_bottom_sheet_user_report layout to typed fields covering the category
 * flexbox, three LinearLayout sections and six text views. inflate builds the tree and always
 * passes its root to bind. bind looks up the children in a fixed order, takes rlRoot by casting
 * the root itself, and builds the binding only when every lookup succeeds; otherwise it throws
 * with the missing id's name.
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
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentBottomSheetUserReportBinding implements ViewBinding {
  /**
   * This is the view given to bind. getRoot returns it, and rlRoot refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout flCategory;

  @NonNull
  public final LinearLayout llHelpline;

  @NonNull
  public final LinearLayout llReportForm;

  @NonNull
  public final LinearLayout llReportSuccess;

  /**
   * Unlike the other fields, rlRoot is not found by a lookup: bind casts the root, so rlRoot ==
   * rootView always holds.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final AppTextView tvCancel;

  @NonNull
  public final AppTextView tvDescription;

  @NonNull
  public final AppTextView tvDone;

  @NonNull
  public final AppTextView tvHelpline;

  @NonNull
  public final AppTextView tvHelplineBack;

  @NonNull
  public final AppTextView tvSubmit;

  /**
   * The constructor is private and called only from bind, with arguments in field order. Adding a
   * view means a matching field, parameter, lookup and argument.
   */
  private FragmentBottomSheetUserReportBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout flCategory, @NonNull LinearLayout llHelpline,
      @NonNull LinearLayout llReportForm, @NonNull LinearLayout llReportSuccess,
      @NonNull RelativeLayout rlRoot, @NonNull AppTextView tvCancel,
      @NonNull AppTextView tvDescription, @NonNull AppTextView tvDone,
      @NonNull AppTextView tvHelpline, @NonNull AppTextView tvHelplineBack,
      @NonNull AppTextView tvSubmit) {
    this.rootView = rootView;
    this.flCategory = flCategory;
    this.llHelpline = llHelpline;
    this.llReportForm = llReportForm;
    this.llReportSuccess = llReportSuccess;
    this.rlRoot = rlRoot;
    this.tvCancel = tvCancel;
    this.tvDescription = tvDescription;
    this.tvDone = tvDone;
    this.tvHelpline = tvHelpline;
    this.tvHelplineBack = tvHelplineBack;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetUserReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root comes back for bind, and parent only
    // supplies layout parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_user_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if the root or
   * a found view has an unexpected type.
   */
  @NonNull
  public static FragmentBottomSheetUserReportBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The order is flCategory, the three LinearLayouts, then the six text views. If llHelpline
      // and tvSubmit are both missing, the error names llHelpline.
      id = R.id.flCategory;
      FlexboxLayout flCategory = ViewBindings.findChildViewById(rootView, id);
      if (flCategory == null) {
        break missingId;
      }

      id = R.id.llHelpline;
      LinearLayout llHelpline = ViewBindings.findChildViewById(rootView, id);
      if (llHelpline == null) {
        break missingId;
      }

      id = R.id.llReportForm;
      LinearLayout llReportForm = ViewBindings.findChildViewById(rootView, id);
      if (llReportForm == null) {
        break missingId;
      }

      id = R.id.llReportSuccess;
      LinearLayout llReportSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llReportSuccess == null) {
        break missingId;
      }

      // The cast comes after the four layout lookups and before the text views. A root that is not
      // a RelativeLayout throws ClassCastException here, and the text views are never checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvCancel;
      AppTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvHelpline;
      AppTextView tvHelpline = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpline == null) {
        break missingId;
      }

      id = R.id.tvHelplineBack;
      AppTextView tvHelplineBack = ViewBindings.findChildViewById(rootView, id);
      if (tvHelplineBack == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object that was already assigned to
      // rlRoot.
      return new FragmentBottomSheetUserReportBinding((RelativeLayout) rootView, flCategory,
          llHelpline, llReportForm, llReportSuccess, rlRoot, tvCancel, tvDescription, tvDone,
          tvHelpline, tvHelplineBack, tvSubmit);
    }
    // id still holds the value set just before the break, so the message names exactly the view
    // that failed. getResourceName throws Resources.NotFoundException if the id is unknown to
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
