/*
 * Binds the fragment_create_publish layout, which has twelve required views under a RelativeLayout
 * root. Ten of their ids come from this package's R and two from com.solralix.carerschat.R. Calls
 * flow from inflate to bind to the private constructor. bind checks each id in turn and gives up
 * at the first one it cannot find. The result holds final references only, so rebinding after the
 * tree changes means calling bind again.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.CreateTopicBackgroundView;

public final class FragmentCreatePublishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final LinearLayout llRecordingListen;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ScrollView svBody;

  @NonNull
  public final AppTextView tvBody;

  @NonNull
  public final AppTextView tvPublish;

  @NonNull
  public final AppTextView tvRecordAgain;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final CreateTopicBackgroundView vBackground;

  private FragmentCreatePublishBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBackground,
      @NonNull ImageView ivText, @NonNull LinearLayout llRecordingListen,
      @NonNull RelativeLayout rlContent, @NonNull ScrollView svBody, @NonNull AppTextView tvBody,
      @NonNull AppTextView tvPublish, @NonNull AppTextView tvRecordAgain,
      @NonNull AppTextView tvTitle, @NonNull AppBarView vAppBar,
      @NonNull CreateTopicBackgroundView vBackground) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivBackground = ivBackground;
    this.ivText = ivText;
    this.llRecordingListen = llRecordingListen;
    this.rlContent = rlContent;
    this.svBody = svBody;
    this.tvBody = tvBody;
    this.tvPublish = tvPublish;
    this.tvRecordAgain = tvRecordAgain;
    this.tvTitle = tvTitle;
    this.vAppBar = vAppBar;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent. The root comes back detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. parent only shapes the root's layout params, and
    // attaching happens below through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      // Each lookup relies on the assignment to fix the generic return type. A view found under
      // this id with another type throws ClassCastException rather than taking the break.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // This id is read from com.solralix.carerschat.R rather than this package's R. The view in
      // the layout must carry that same id, or bind throws here.
      id = com.solralix.carerschat.R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivText;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.llRecordingListen;
      LinearLayout llRecordingListen = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingListen == null) {
        break missingId;
      }

      id = R.id.rlContent;
      // rlContent is a RelativeLayout found below the root, so it is a different view from
      // rootView, which also is a RelativeLayout but is never matched by these lookups.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.svBody;
      ScrollView svBody = ViewBindings.findChildViewById(rootView, id);
      if (svBody == null) {
        break missingId;
      }

      id = R.id.tvBody;
      AppTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      AppTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvRecordAgain;
      AppTextView tvRecordAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAgain == null) {
        break missingId;
      }

      // Like ivBackground, tvTitle is resolved through com.solralix.carerschat.R, so the layout's
      // title view must use the id from that class.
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

      id = R.id.vBackground;
      CreateTopicBackgroundView vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Four AppTextView and two ImageView arguments share types, so a misordered argument would
      // still compile. The order here must match the constructor's parameter list exactly.
      return new FragmentCreatePublishBinding((RelativeLayout) rootView, constraintLayout,
          ivBackground, ivText, llRecordingListen, rlContent, svBody, tvBody, tvPublish,
          tvRecordAgain, tvTitle, vAppBar, vBackground);
    }
    // id holds whichever lookup broke out. If both ivText and tvPublish are missing, the message
    // names ivText, since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
