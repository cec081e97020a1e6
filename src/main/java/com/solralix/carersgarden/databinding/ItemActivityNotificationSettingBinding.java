/*
 * Binds the item_activity_notification_setting layout to typed fields for a switch and a title
 * text view. Both inflate overloads end in bind, which finds the two children under the root and
 * stores them with the root in an immutable instance. Callers that already hold an inflated view
 * can call bind directly, as long as its root is a LinearLayout and both child ids are present.
 * Otherwise bind throws.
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
import com.solralix.carersgarden.view.AppSwitch;
import com.solralix.carersgarden.view.AppTextView;

public final class ItemActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSwitch swtNotification;

  @NonNull
  public final AppTextView tvTitle;

  private ItemActivityNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppSwitch swtNotification, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.swtNotification = swtNotification;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the inflater has no parent to build layout params from, and the root
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the root gets layout params from the
    // parent without being added to it. The add happens by hand below. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks to the shared error path while id still holds the id that was not
    // found. For example, if the switch is found but the title is not, id holds the title's id at
    // the break and the message names it.
    missingId: {
      id = com.solralix.carerschat.R.id.swtNotification;
      AppSwitch swtNotification = ViewBindings.findChildViewById(rootView, id);
      if (swtNotification == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the root view is not a LinearLayout, this cast throws ClassCastException.
      return new ItemActivityNotificationSettingBinding((LinearLayout) rootView, swtNotification,
          tvTitle);
    }
    // The numeric id is turned into its full resource name so that the exception text says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
