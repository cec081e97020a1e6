/*
 * Binds the item_event layout to typed fields: the root LinearLayout and one CardEventView child.
 * inflate builds the tree from the layout and hands its root to bind. bind casts the root, finds
 * the card view under it, and stores both in an immutable instance, throwing if the card view is
 * absent.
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
import com.solralix.carersgarden.view.CardEventView;

public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final CardEventView vCardEvent;

  private ItemEventBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull CardEventView vCardEvent) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.vCardEvent = vCardEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it happens below when attachToParent is
    // true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Casting the root before the lookup means a non-LinearLayout root throws ClassCastException
      // even if the card view is present.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.vCardEvent;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of being reported missing.
      CardEventView vCardEvent = ViewBindings.findChildViewById(rootView, id);
      if (vCardEvent == null) {
        break missingId;
      }

      return new ItemEventBinding((LinearLayout) rootView, llRoot, vCardEvent);
    }
    // With a single lookup, a break can only mean the card view was not found, and id still holds
    // its id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
