/*
 * Gives callers typed access to the twenty-four child views of the fragment_event_register layout
 * and to its LinearLayout root. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks each view up by id in a fixed order and constructs the binding only when all
 * of them are found. When one is absent, bind stops at that id and throws an exception naming it,
 * so a partly filled binding never exists. The fields are final, tying each instance to the single
 * tree it was built from.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppEditText;
import com.solralix.carersgarden.view.AppTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.skydoves.powerspinner.PowerSpinnerView;

/**
 * The constructor is private, so the static inflate and bind factories are the only way to get an
 * instance, and both go through bind's checks.
 */
public final class FragmentEventRegisterBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etEmail;

  @NonNull
  public final AppEditText etMobileNumber;

  @NonNull
  public final AppEditText etName;

  @NonNull
  public final FlexboxLayout flIdentities;

  @NonNull
  public final FlexboxLayout flJoinMethods;

  @NonNull
  public final FlexboxLayout flReceivePromotion;

  @NonNull
  public final LinearLayout llCustomQuestions;

  @NonNull
  public final LinearLayout llIdentity;

  @NonNull
  public final LinearLayout llJoinMethod;

  @NonNull
  public final LinearLayout llParticipant;

  @NonNull
  public final LinearLayout llReceivePromotion;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlMobileNumber;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlParticipant;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView tvFee;

  @NonNull
  public final AppTextView tvName;

  @NonNull
  public final AppTextView tvReceivePromotionQuestion;

  @NonNull
  public final AppTextView tvRegister;

  @NonNull
  public final AppTextView tvRemarks;

  @NonNull
  public final AppTextView tvUnregister;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final PowerSpinnerView vSpinner;

  /**
   * Only stores the references and checks nothing itself, so the non-null promise on every field
   * rests on bind having verified each lookup before calling it.
   */
  private FragmentEventRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull AppEditText etEmail, @NonNull AppEditText etMobileNumber,
      @NonNull AppEditText etName, @NonNull FlexboxLayout flIdentities,
      @NonNull FlexboxLayout flJoinMethods, @NonNull FlexboxLayout flReceivePromotion,
      @NonNull LinearLayout llCustomQuestions, @NonNull LinearLayout llIdentity,
      @NonNull LinearLayout llJoinMethod, @NonNull LinearLayout llParticipant,
      @NonNull LinearLayout llReceivePromotion, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlMobileNumber, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlParticipant, @NonNull ScrollView scrollView,
      @NonNull AppTextView tvFee, @NonNull AppTextView tvName,
      @NonNull AppTextView tvReceivePromotionQuestion, @NonNull AppTextView tvRegister,
      @NonNull AppTextView tvRemarks, @NonNull AppTextView tvUnregister,
      @NonNull AppBarView vAppBar, @NonNull PowerSpinnerView vSpinner) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etMobileNumber = etMobileNumber;
    this.etName = etName;
    this.flIdentities = flIdentities;
    this.flJoinMethods = flJoinMethods;
    this.flReceivePromotion = flReceivePromotion;
    this.llCustomQuestions = llCustomQuestions;
    this.llIdentity = llIdentity;
    this.llJoinMethod = llJoinMethod;
    this.llParticipant = llParticipant;
    this.llReceivePromotion = llReceivePromotion;
    this.rlEmail = rlEmail;
    this.rlMobileNumber = rlMobileNumber;
    this.rlName = rlName;
    this.rlParticipant = rlParticipant;
    this.scrollView = scrollView;
    this.tvFee = tvFee;
    this.tvName = tvName;
    this.tvReceivePromotionQuestion = tvReceivePromotionQuestion;
    this.tvRegister = tvRegister;
    this.tvRemarks = tvRemarks;
    this.tvUnregister = tvUnregister;
    this.vAppBar = vAppBar;
    this.vSpinner = vSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is left detached, so the
   * caller must add it to a container itself.
   */
  @NonNull
  public static FragmentEventRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets LayoutInflater build layout params from the parent
   * without attaching, and attaching is then done by hand. When attachToParent is true the parent
   * must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentEventRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind run against root, not parent, so whether root was attached does not
    // change which views are found.
    return bind(root);
  }

  /**
   * Also usable on a view that already holds this layout, such as one inflated elsewhere. Each id
   * is stored in id before its lookup, so when a lookup returns null, id still names exactly that
   * view for the error path.
   */
  @NonNull
  public static FragmentEventRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit: any break skips the constructor call and falls through
    // to the exception below.
    missingId: {
      // The order of lookups matters only for error reporting: if both etName and tvFee are
      // absent, the message names etName, because it is checked first and the block exits there.
      id = R.id.etEmail;
      AppEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      AppEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      AppEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.flIdentities;
      FlexboxLayout flIdentities = ViewBindings.findChildViewById(rootView, id);
      if (flIdentities == null) {
        break missingId;
      }

      id = R.id.flJoinMethods;
      FlexboxLayout flJoinMethods = ViewBindings.findChildViewById(rootView, id);
      if (flJoinMethods == null) {
        break missingId;
      }

      id = R.id.flReceivePromotion;
      FlexboxLayout flReceivePromotion = ViewBindings.findChildViewById(rootView, id);
      if (flReceivePromotion == null) {
        break missingId;
      }

      id = R.id.llCustomQuestions;
      LinearLayout llCustomQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llCustomQuestions == null) {
        break missingId;
      }

      id = R.id.llIdentity;
      LinearLayout llIdentity = ViewBindings.findChildViewById(rootView, id);
      if (llIdentity == null) {
        break missingId;
      }

      id = R.id.llJoinMethod;
      LinearLayout llJoinMethod = ViewBindings.findChildViewById(rootView, id);
      if (llJoinMethod == null) {
        break missingId;
      }

      id = R.id.llParticipant;
      LinearLayout llParticipant = ViewBindings.findChildViewById(rootView, id);
      if (llParticipant == null) {
        break missingId;
      }

      id = R.id.llReceivePromotion;
      LinearLayout llReceivePromotion = ViewBindings.findChildViewById(rootView, id);
      if (llReceivePromotion == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rlMobileNumber;
      RelativeLayout rlMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlMobileNumber == null) {
        break missingId;
      }

      id = R.id.rlName;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rlParticipant;
      RelativeLayout rlParticipant = ViewBindings.findChildViewById(rootView, id);
      if (rlParticipant == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvFee;
      AppTextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReceivePromotionQuestion;
      AppTextView tvReceivePromotionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePromotionQuestion == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      AppTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      AppTextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvUnregister;
      AppTextView tvUnregister = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregister == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      id = R.id.vSpinner;
      PowerSpinnerView vSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vSpinner == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; a root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-id message.
      return new FragmentEventRegisterBinding((LinearLayout) rootView, etEmail, etMobileNumber,
          etName, flIdentities, flJoinMethods, flReceivePromotion, llCustomQuestions, llIdentity,
          llJoinMethod, llParticipant, llReceivePromotion, rlEmail, rlMobileNumber, rlName,
          rlParticipant, scrollView, tvFee, tvName, tvReceivePromotionQuestion, tvRegister,
          tvRemarks, tvUnregister, vAppBar, vSpinner);
    }
    // getResourceName turns the failed numeric id into a full resource name of the form
    // package:id/entry. For example, the name ends in id/vSpinner when only the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and other callers pass it on without declaring
    // it, and a layout lacking a required view fails at bind time rather than later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
