/*
 * Wraps an inflated view_event_register_custom_question layout, whose root must be a LinearLayout,
 * and exposes its answer field, options flexbox and three text views as final fields. inflate
 * inflates the layout and passes the result to bind, and bind can also be called on a view
 * inflated elsewhere. bind looks up each required child in a fixed order and either returns a
 * binding with every field set or throws.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppEditText;
import com.solralix.carersgarden.view.AppTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ViewEventRegisterCustomQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etAnswer;

  @NonNull
  public final FlexboxLayout flOptions;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvDescription;

  @NonNull
  public final AppTextView tvMandatory;

  @NonNull
  public final AppTextView tvQuestion;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private ViewEventRegisterCustomQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull AppEditText etAnswer, @NonNull FlexboxLayout flOptions,
      @NonNull LinearLayout llRoot, @NonNull AppTextView tvDescription,
      @NonNull AppTextView tvMandatory, @NonNull AppTextView tvQuestion) {
    this.rootView = rootView;
    this.etAnswer = etAnswer;
    this.flOptions = flOptions;
    this.llRoot = llRoot;
    this.tvDescription = tvDescription;
    this.tvMandatory = tvMandatory;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventRegisterCustomQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventRegisterCustomQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root rather than parent, which bind
    // needs; any attaching happens below.
    View root = inflater.inflate(R.layout.view_event_register_custom_question, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventRegisterCustomQuestionBinding bind(@NonNull View rootView) {
    // Keeps the id most recently looked up, so after a break it names the first view not found.
    int id;
    missingId: {
      id = R.id.etAnswer;
      AppEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.flOptions;
      FlexboxLayout flOptions = ViewBindings.findChildViewById(rootView, id);
      if (flOptions == null) {
        break missingId;
      }

      // The root itself serves as llRoot, so no lookup is needed; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvDescription;
      AppTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMandatory;
      AppTextView tvMandatory = ViewBindings.findChildViewById(rootView, id);
      if (tvMandatory == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AppTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new ViewEventRegisterCustomQuestionBinding((LinearLayout) rootView, etAnswer,
          flOptions, llRoot, tvDescription, tvMandatory, tvQuestion);
    }
    // For example, if etAnswer is found but flOptions is not, id is R.id.flOptions and the message
    // ends with its full package:id/flOptions name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
