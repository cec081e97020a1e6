/*
 * Binds the fragment_topic_audio_comment_record layout to an object holding its LinearLayout root
 * and thirteen required child views: one CircleProgressBar, two ImageViews, two LinearLayouts, two
 * RelativeLayouts and six AppTextViews. The inflate overloads build the view tree and pass it to
 * bind, which resolves the children one at a time in field order. A binding is created only if
 * every child was found. Otherwise bind throws a NullPointerException carrying the resource name
 * of the first id that failed. All fields are final, so a binding refers to the same views for its
 * whole life.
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
import com.solralix.carersgarden.view.CircleProgressBar;

/**
 * A view binding for components in the R.layout.fragment_topic_audio_comment_record layout file
 */
public final class FragmentTopicAudioCommentRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressBar cpbCountDownToRecord;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivRecordingListen;

  @NonNull
  public final LinearLayout llRecording;

  @NonNull
  public final LinearLayout llRecordingListen;

  @NonNull
  public final RelativeLayout rlCountDownToRecord;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final AppTextView tvCountDown;

  @NonNull
  public final AppTextView tvNext;

  @NonNull
  public final AppTextView tvRecordAgain;

  @NonNull
  public final AppTextView tvRecordTimer;

  @NonNull
  public final AppTextView tvRecordingListen;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null; that
   * check is what backs the NonNull annotations on the public fields.
   */
  private FragmentTopicAudioCommentRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBar cpbCountDownToRecord, @NonNull ImageView ivPause,
      @NonNull ImageView ivRecordingListen, @NonNull LinearLayout llRecording,
      @NonNull LinearLayout llRecordingListen, @NonNull RelativeLayout rlCountDownToRecord,
      @NonNull RelativeLayout rlStart, @NonNull AppTextView tvCountDown,
      @NonNull AppTextView tvNext, @NonNull AppTextView tvRecordAgain,
      @NonNull AppTextView tvRecordTimer, @NonNull AppTextView tvRecordingListen,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.cpbCountDownToRecord = cpbCountDownToRecord;
    this.ivPause = ivPause;
    this.ivRecordingListen = ivRecordingListen;
    this.llRecording = llRecording;
    this.llRecordingListen = llRecordingListen;
    this.rlCountDownToRecord = rlCountDownToRecord;
    this.rlStart = rlStart;
    this.tvCountDown = tvCountDown;
    this.tvNext = tvNext;
    this.tvRecordAgain = tvRecordAgain;
    this.tvRecordTimer = tvRecordTimer;
    this.tvRecordingListen = tvRecordingListen;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to LinearLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicAudioCommentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicAudioCommentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any requested attachment happens before bind runs, so the root is already inside parent by
    // the time its children are looked up.
    View root = inflater.inflate(R.layout.fragment_topic_audio_comment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicAudioCommentRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order. Because id is set before each search, a break leaves the
    // failing id in id for the message below.
    missingId: {
      id = R.id.cpbCountDownToRecord;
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

      id = R.id.llRecording;
      LinearLayout llRecording = ViewBindings.findChildViewById(rootView, id);
      if (llRecording == null) {
        break missingId;
      }

      id = R.id.llRecordingListen;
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

      id = R.id.tvCountDown;
      AppTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRecordAgain;
      AppTextView tvRecordAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAgain == null) {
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

      // Only tvTitle is resolved through com.solralix.carerschat.R; the other ids use this
      // package's R.
      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All thirteen children were found; they are passed in the constructor's parameter order,
      // which matches the field order.
      return new FragmentTopicAudioCommentRecordBinding((LinearLayout) rootView,
          cpbCountDownToRecord, ivPause, ivRecordingListen, llRecording, llRecordingListen,
          rlCountDownToRecord, rlStart, tvCountDown, tvNext, tvRecordAgain, tvRecordTimer,
          tvRecordingListen, tvTitle);
    }
    // Example: if the layout has no view with R.id.tvNext, the block breaks at that lookup, id
    // still holds R.id.tvNext, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
