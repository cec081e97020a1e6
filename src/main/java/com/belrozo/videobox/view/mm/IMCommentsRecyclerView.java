/*
 * Comment list view for IM chats: it plugs the IM messenger instance, the IM chat options and a
 * navigation context into the shared comments base view, and decides which comments are the user's
 * own. createAdapter builds the adapter from getMessengerInst and getNavContext, so the adapter
 * and the view use the same instances.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.IMChatOption;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NameCollatorProvider;
import us.zoom.proguard.NavContext2;
import us.zoom.proguard.PTAppHelper;
import us.zoom.proguard.StringUtils;

public class IMCommentsRecyclerView
  extends MMCommentsRecyclerView
{
  public IMCommentsRecyclerView(Context context)
  {
    super(context);
  }
  
  public IMCommentsRecyclerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public IMCommentsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  @Override
  protected boolean isOwnMessage(@NonNull ZoomMessage message)
  {
    // Without a messenger or the user's own buddy, every message counts as someone else's;
    // otherwise the sender ID must equal the user's JID.
    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself == null) {
      return false;
    }
    return StringUtils.isSameString(message.getSenderID(), myself.getJid());
  }
  
  @Override
  protected MMCommentsAdapter createAdapter()
  {
    // Calls the getters overridden below, so the adapter gets the same messenger instance and
    // navigation context that this view reports.
    return new IMCommentsAdapter(getContext(), getMessengerInst(), getNavContext());
  }
  
  @Override
  public ChatOption getChatOption()
  {
    return IMChatOption.getInstance();
  }
  
  @Override
  public MessengerInstance getMessengerInst()
  {
    return PTAppHelper.getInstance();
  }
  
  @Override
  public NavContext2 getNavContext()
  {
    return NameCollatorProvider.getNavContext();
  }
}
