/*
 * Inflates the fragment_bottom_sheet_event_filter_menu layout and binds ten children, with a
 * RelativeLayout root. The children are three ImageView fields, the LinearLayout fields
 * llBlockConfirm and llDismiss, three RelativeLayout rows, and the AppTextView fields tvLikeUnlike
 * and tvViewTopic. Each inflate call ends in bind, which walks the IDs in declaration order, stops
 * at the first one it cannot find and throws with that ID's resource name. When all ten are found,
 * the private constructor stores them in final fields, so the binding is complete or not produced
 * at all.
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
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentBottomSheetEventFilterMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOpenForRegistration;

  @NonNull
  public final ImageView ivRegistered;

  @NonNull
  public final ImageView ivStreaming;

  @NonNull
  public final LinearLayout llBlockConfirm;

  @NonNull
  public final LinearLayout llDismiss;

  @NonNull
  public final RelativeLayout rlOpenForRegistration;

  @NonNull
  public final RelativeLayout rlRegistered;

  @NonNull
  public final RelativeLayout rlStreaming;

  @NonNull
  public final AppTextView tvLikeUnlike;

  @NonNull
  public final AppTextView tvViewTopic;

  /**
   * Private so bind alone creates instances, and bind passes only views it has already confirmed;
   * the fields are never reassigned afterwards.
   */
  private FragmentBottomSheetEventFilterMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOpenForRegistration, @NonNull ImageView ivRegistered,
      @NonNull ImageView ivStreaming, @NonNull LinearLayout llBlockConfirm,
      @NonNull LinearLayout llDismiss, @NonNull RelativeLayout rlOpenForRegistration,
      @NonNull RelativeLayout rlRegistered, @NonNull RelativeLayout rlStreaming,
      @NonNull AppTextView tvLikeUnlike, @NonNull AppTextView tvViewTopic) {
    this.rootView = rootView;
    this.ivOpenForRegistration = ivOpenForRegistration;
    this.ivRegistered = ivRegistered;
    this.ivStreaming = ivStreaming;
    this.llBlockConfirm = llBlockConfirm;
    this.llDismiss = llDismiss;
    this.rlOpenForRegistration = rlOpenForRegistration;
    this.rlRegistered = rlRegistered;
    this.rlStreaming = rlStreaming;
    this.tvLikeUnlike = tvLikeUnlike;
    this.tvViewTopic = tvViewTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetEventFilterMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a free-standing root that the caller must place,
    // for example as a dialog or sheet content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetEventFilterMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand only when asked; if attachToParent is true
    // while parent is null, addView is called on null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_event_filter_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetEventFilterMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // Ten lookups run in this fixed order; if ivStreaming and tvViewTopic are both absent, the
      // exception names ivStreaming and tvViewTopic is never searched.
      id = R.id.ivOpenForRegistration;
      ImageView ivOpenForRegistration = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenForRegistration == null) {
        break missingId;
      }

      id = R.id.ivRegistered;
      ImageView ivRegistered = ViewBindings.findChildViewById(rootView, id);
      if (ivRegistered == null) {
        break missingId;
      }

      id = R.id.ivStreaming;
      ImageView ivStreaming = ViewBindings.findChildViewById(rootView, id);
      if (ivStreaming == null) {
        break missingId;
      }

      id = R.id.llBlockConfirm;
      LinearLayout llBlockConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llBlockConfirm == null) {
        break missingId;
      }

      id = R.id.llDismiss;
      LinearLayout llDismiss = ViewBindings.findChildViewById(rootView, id);
      if (llDismiss == null) {
        break missingId;
      }

      id = R.id.rlOpenForRegistration;
      RelativeLayout rlOpenForRegistration = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenForRegistration == null) {
        break missingId;
      }

      id = R.id.rlRegistered;
      RelativeLayout rlRegistered = ViewBindings.findChildViewById(rootView, id);
      if (rlRegistered == null) {
        break missingId;
      }

      id = R.id.rlStreaming;
      RelativeLayout rlStreaming = ViewBindings.findChildViewById(rootView, id);
      if (rlStreaming == null) {
        break missingId;
      }

      // Both text views are read as AppTextView, so the layout must use that class for these IDs
      // for the assignments to work.
      id = R.id.tvLikeUnlike;
      AppTextView tvLikeUnlike = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeUnlike == null) {
        break missingId;
      }

      id = R.id.tvViewTopic;
      AppTextView tvViewTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTopic == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the arguments follow the constructor's
      // parameter order, one for each looked-up view.
      return new FragmentBottomSheetEventFilterMenuBinding((RelativeLayout) rootView,
          ivOpenForRegistration, ivRegistered, ivStreaming, llBlockConfirm, llDismiss,
          rlOpenForRegistration, rlRegistered, rlStreaming, tvLikeUnlike, tvViewTopic);
    }
    // Converts the last attempted ID into its package:type/name string, which identifies the first
    // missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
