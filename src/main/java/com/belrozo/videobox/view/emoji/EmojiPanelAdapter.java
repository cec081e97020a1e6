/*
 * Backs a RecyclerView grid of emoji: each CommonEmoji item is bound into a text view that is
 * found or inflated inside one shared cell layout, and items without output text show as blank
 * cells that ignore taps. Clicks and long clicks go to the base adapter's listener, while raw
 * touch events go to a separately set OnItemViewTouchListener; both receive the cell's
 * EmojiTextView rather than the cell. The type from getItemViewType decides in onBindViewHolder
 * whether the emoji text is shown or cleared.
 */
package com.belrozo.videobox.view.emoji;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.EmojiTextView;

import us.zoom.core.data.emoji.CommonEmoji;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.ChatViewFactory;
import us.zoom.proguard.DimenUtils;
import us.zoom.proguard.EmojiHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

public class EmojiPanelAdapter
  extends BaseRecyclerViewAdapter<CommonEmoji>
{
  /**
   * May be null; when it is, bound cells get no spoken content description.
   */
  private final EmojiHelper emojiHelper;
  @Nullable
  private OnItemViewTouchListener touchListener;
  private final ChatViewFactory viewFinder;
  
  public EmojiPanelAdapter(@Nullable Context context, @Nullable EmojiHelper emojiHelper, ChatViewFactory viewFinder)
  {
    super(context);
    this.emojiHelper = emojiHelper;
    this.viewFinder = viewFinder;
  }
  
  // An item without output text is an empty placeholder slot
  private boolean isEmptyItem(int position)
  {
    CommonEmoji emoji = (CommonEmoji)getItem(position);
    // A null item, a null output and a zero-length output all count as empty.
    return (emoji == null) || (emoji.getOutput() == null) || (emoji.getOutput().length() <= 0);
  }
  
  @Override
  public int getItemViewType(int position)
  {
    // Empty cells get type -4 and all others 2; onBindViewHolder shows text only for type 2, and
    // onCreateViewHolder ignores the type, so both types share one layout.
    if (isEmptyItem(position)) {
      return -4;
    }
    return 2;
  }
  
  @Override
  public void onBindViewHolder(final BaseRecyclerViewAdapter.BaseViewHolder holder, int position)
  {
    CommonEmoji item = getItem(position);
    if (item == null) {
      return;
    }
    // While no application instance exists, binding stops here and the cell gets no listeners.
    if (ZmBaseApplication.getInstance() == null) {
      return;
    }
    TextView emojiTextView = this.viewFinder.findOrInflate(holder.itemView, R.id.subEmojiTextView, R.id.inflatedEmojiTextView);
    if (emojiTextView != null)
    {
      // 17 is Gravity.CENTER and -2 is WRAP_CONTENT; the text view's size and margins are reset on
      // every bind, and margins apply only when the parameters are FrameLayout ones.
      emojiTextView.setGravity(17);
      emojiTextView.setTextSize(22.0F);
      ViewGroup.LayoutParams layoutParams = emojiTextView.getLayoutParams();
      layoutParams.width = -2;
      layoutParams.height = -2;
      if ((layoutParams instanceof FrameLayout.LayoutParams))
      {
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams)layoutParams;
        frameParams.leftMargin = DimenUtils.dip2px(5.0F);
        frameParams.rightMargin = DimenUtils.dip2px(5.0F);
        frameParams.bottomMargin = DimenUtils.dip2px(2.0F);
      }
      emojiTextView.setLayoutParams(layoutParams);
    }
    else
    {
      // A missing text view is reported but binding goes on, so the listeners are still attached.
      ErrorReporter.report("emojiTextView is null");
    }
    // The holder's type, taken from getItemViewType, decides the content; a recycled cell that is
    // now empty has its text cleared instead of keeping the old emoji.
    int viewType = holder.getItemViewType();
    if (emojiTextView != null)
    {
      if (viewType == 2)
      {
        emojiTextView.setText(item.getOutput());
        if (this.emojiHelper != null) {
          emojiTextView.setContentDescription(this.mContext.getString(R.string.zm_accessibility_add_sample_reaction_88133, new Object[] { this.emojiHelper.getEmojiParseHandler().getEmojiName(StringUtils.safeString(item.getShortName())) }));
        }
      }
      else
      {
        emojiTextView.setText("");
      }
      // The item is stored as the tag for both types, so code reading the tag gets the emoji or
      // the placeholder.
      emojiTextView.setTag(item);
    }
    holder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // The position is read when the click happens rather than captured at bind time, so a
        // moved cell reports its current index. Empty cells swallow the click.
        int adapterPosition = holder.getAdapterPosition();
        if (EmojiPanelAdapter.this.isEmptyItem(adapterPosition)) {
          return;
        }
        if (EmojiPanelAdapter.this.mListener != null)
        {
          // The listener gets the EmojiTextView found by its inflated id, not the clicked cell.
          EmojiTextView emojiView = (EmojiTextView)holder.itemView.findViewById(R.id.inflatedEmojiTextView);
          if (emojiView != null) {
            EmojiPanelAdapter.this.mListener.onItemClick(emojiView, adapterPosition);
          }
        }
      }
    });
    holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View view)
      {
        int adapterPosition = holder.getAdapterPosition();
        if (EmojiPanelAdapter.this.isEmptyItem(adapterPosition)) {
          return false;
        }
        if (EmojiPanelAdapter.this.mListener != null)
        {
          EmojiTextView emojiView = (EmojiTextView)holder.itemView.findViewById(R.id.inflatedEmojiTextView);
          if (emojiView != null) {
            // The listener's return value decides whether the long click is consumed; an empty
            // cell, a missing listener or a missing view returns false, so the event continues.
            return EmojiPanelAdapter.this.mListener.onItemLongClick(emojiView, adapterPosition);
          }
        }
        return false;
      }
    });
    holder.itemView.setOnTouchListener(new View.OnTouchListener()
    {
      @Override
      public boolean onTouch(View view, MotionEvent event)
      {
        // Touches are forwarded without the empty-cell check, so placeholders reach the touch
        // listener too; returning false lets click handling proceed.
        if (EmojiPanelAdapter.this.touchListener != null)
        {
          EmojiTextView emojiView = (EmojiTextView)view.findViewById(R.id.inflatedEmojiTextView);
          if (emojiView != null) {
            return EmojiPanelAdapter.this.touchListener.onTouch(emojiView, event);
          }
        }
        return false;
      }
    });
  }
  
  @Override
  public BaseRecyclerViewAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Every view type uses the same layout, inflated without a parent.
    View view = View.inflate(this.mContext, R.layout.zm_mm_emoji_common_panel_item, null);
    return new BaseRecyclerViewAdapter.BaseViewHolder(view);
  }
  
  /**
   * Pass null to stop forwarding; the listener is read on each touch event, so the change also
   * affects cells that are already bound.
   */
  public void setOnItemViewTouchListener(@Nullable OnItemViewTouchListener listener)
  {
    this.touchListener = listener;
  }
  
  public static abstract interface OnItemViewTouchListener
  {
    public abstract boolean onTouch(View view, MotionEvent event);
  }
}
