/*
 * Inflates item_topic_audio_record, or wraps a copy already inflated, and holds the LinearLayout
 * root plus its one required child. bind, reached from both inflate overloads, throws a
 * NullPointerException naming the id when that child is not found under the root.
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

public final class ItemTopicAudioRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClickToRecord;

  @NonNull
  public final LinearLayout rlRoot;

  private ItemTopicAudioRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClickToRecord, @NonNull LinearLayout rlRoot) {
    this.rootView = rootView;
    this.llClickToRecord = llClickToRecord;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is attached only when asked. If
    // attachToParent is true, a null parent throws.
    View root = inflater.inflate(R.layout.item_topic_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicAudioRecordBinding bind(@NonNull View rootView) {
    // Each child's id is recorded before its lookup so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.llClickToRecord;
      LinearLayout llClickToRecord = ViewBindings.findChildViewById(rootView, id);
      if (llClickToRecord == null) {
        break missingId;
      }

      // rlRoot is the root itself rather than a lookup, so it can never be the missing view, and
      // it equals getRoot().
      LinearLayout rlRoot = (LinearLayout) rootView;

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ItemTopicAudioRecordBinding((LinearLayout) rootView, llClickToRecord, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
