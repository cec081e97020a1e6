/*
 * Binds the fragment_create_record layout by finding fifteen views under its RelativeLayout root
 * and keeping them as final, non-null fields. The two inflate methods produce the view tree and
 * pass it to bind. bind checks ids in declaration order and throws for the first absent one. Only
 * tvTitle's id comes from com.solralix.carerschat.R; the other fourteen use this package's R.
 * Nothing is cached between calls, so each inflate or bind call yields a new binding over the tree
 * it was given.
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
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.CircleProgressBar;

public final class FragmentCreateRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressBar cpbCountDownToRecord;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivRecordingListen;

  @NonNull
  public final LinearLayout llDone;

  @NonNull
  public final LinearLayout llRecordAgain;

  @NonNull
  public final LinearLayout llRecording;

  @NonNull
  public final LinearLayout llRecordingListen;

  @NonNull
  public final RelativeLayout rlCountDownToRecord;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final AppTextView tvBody;

  @NonNull
  public final AppTextView tvCountDown;

  @NonNull
  public final AppTextView tvRecordTimer;

  @NonNull
  public final AppTextView tvRecordingListen;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppBarView vAppBar;

  private FragmentCreateRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar cpbCountDownToRecord, @NonNull ImageView ivPause,
      @NonNull ImageView ivRecordingListen, @NonNull LinearLayout llDone,
      @NonNull LinearLayout llRecordAgain, @NonNull LinearLayout llRecording,
      @NonNull LinearLayout llRecordingListen, @NonNull RelativeLayout rlCountDownToRecord,
      @NonNull RelativeLayout rlStart, @NonNull AppTextView tvBody,
      @NonNull AppTextView tvCountDown, @NonNull AppTextView tvRecordTimer,
      @NonNull AppTextView tvRecordingListen, @NonNull AppTextView tvTitle,
      @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.cpbCountDownToRecord = cpbCountDownToRecord;
    this.ivPause = ivPause;
    this.ivRecordingListen = ivRecordingListen;
    this.llDone = llDone;
    this.llRecordAgain = llRecordAgain;
    this.llRecording = llRecording;
    this.llRecordingListen = llRecordingListen;
    this.rlCountDownToRecord = rlCountDownToRecord;
    this.rlStart = rlStart;
    this.tvBody = tvBody;
    this.tvCountDown = tvCountDown;
    this.tvRecordTimer = tvRecordTimer;
    this.tvRecordingListen = tvRecordingListen;
    this.tvTitle = tvTitle;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching. The root therefore lacks
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, and the root is added manually afterwards. A
    // true attachToParent with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.fragment_create_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cpbCountDownToRecord;
      // The first of fifteen lookups. Each one searches only below rootView, and its assignment
      // fixes the generic type, so a view with the right id but the wrong class throws
      // ClassCastException here.
      CircleProgressBar cpbCountDownToRecord = ViewBindings.findChildViewById(rootView, id);
      if (cpbCountDownToRecord == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivRecordingListen;
      ImageView ivRecordingListen = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingListen == null) {
        break missingId;
      }

      id = R.id.llDone;
      LinearLayout llDone = ViewBindings.findChildViewById(rootView, id);
      if (llDone == null) {
        break missingId;
      }

      id = R.id.llRecordAgain;
      LinearLayout llRecordAgain = ViewBindings.findChildViewById(rootView, id);
      if (llRecordAgain == null) {
        break missingId;
      }

      id = R.id.llRecording;
      LinearLayout llRecording = ViewBindings.findChildViewById(rootView, id);
      if (llRecording == null) {
        break missingId;
      }

      id = R.id.llRecordingListen;
      // llRecording and llRecordingListen are separate ids, each looked up on its own. Either one
      // missing stops the binding even if the other is present.
      LinearLayout llRecordingListen = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingListen == null) {
        break missingId;
      }

      id = R.id.rlCountDownToRecord;
      RelativeLayout rlCountDownToRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlCountDownToRecord == null) {
        break missingId;
      }

      id = R.id.rlStart;
      RelativeLayout rlStart = ViewBindings.findChildViewById(rootView, id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.tvBody;
      AppTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      AppTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvRecordTimer;
      AppTextView tvRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTimer == null) {
        break missingId;
      }

      id = R.id.tvRecordingListen;
      AppTextView tvRecordingListen = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingListen == null) {
        break missingId;
      }

      // tvTitle alone is looked up with com.solralix.carerschat.R, while every other id here
      // comes from this package's R. The layout's title view must therefore use that class's
      // tvTitle id.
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

      // Seven AppTextView, four LinearLayout and two ImageView arguments share types with their
      // neighbours. The compiler cannot catch a swapped pair, so the order must match the
      // constructor exactly.
      return new FragmentCreateRecordBinding((RelativeLayout) rootView, cpbCountDownToRecord, ivPause,
          ivRecordingListen, llDone, llRecordAgain, llRecording, llRecordingListen,
          rlCountDownToRecord, rlStart, tvBody, tvCountDown, tvRecordTimer, tvRecordingListen,
          tvTitle, vAppBar);
    }
    // The id left by the break decides the message. For example, if cpbCountDownToRecord is
    // present but ivPause and tvTitle are missing, the exception reports ivPause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
