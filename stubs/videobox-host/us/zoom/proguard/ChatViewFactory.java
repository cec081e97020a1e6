// Stand-in for the host program's view factory of the chat screens: fills a ViewStub (or makes the view) of an emoji text view or a message header.
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.TextView;

import com.belrozo.videobox.view.ZMSimpleEmojiTextView;
import com.belrozo.videobox.view.mm.message.messageHeader.CommMsgMetaInfoView;

public class ChatViewFactory {
    private static final ChatViewFactory INSTANCE = new ChatViewFactory();

    public static ChatViewFactory getInstance() { return INSTANCE; }

    private interface Maker<T extends View> {
        T make(Context context);
    }

    /**
     * The view with inflatedId inside parent; else the ViewStub stubId inflated (its layout, or
     * made here when it names none) under that id; else null.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T fill(View parent, int stubId, int inflatedId, Class<T> type, Maker<T> maker) {
        if (parent == null) return null;
        View found = parent.findViewById(inflatedId);
        if (type.isInstance(found)) return (T) found;
        View stubView = parent.findViewById(stubId);
        if (!(stubView instanceof ViewStub)) return null;
        ViewStub stub = (ViewStub) stubView;
        if (stub.getLayoutResource() != 0) {
            if (stub.getInflatedId() == View.NO_ID) stub.setInflatedId(inflatedId);
            View inflated = stub.inflate();
            return type.isInstance(inflated) ? (T) inflated : null;
        }
        ViewParent vp = stub.getParent();
        if (!(vp instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) vp;
        int index = group.indexOfChild(stub);
        ViewGroup.LayoutParams lp = stub.getLayoutParams();
        group.removeViewInLayout(stub);
        T view = maker.make(parent.getContext());
        view.setId(inflatedId);
        if (lp != null) group.addView(view, index, lp); else group.addView(view, index);
        return view;
    }

    public ZMSimpleEmojiTextView inflateEmojiTextView(View parent, int stubId, int inflatedId) {
        return fill(parent, stubId, inflatedId, ZMSimpleEmojiTextView.class, ZMSimpleEmojiTextView::new);
    }

    public TextView findOrInflate(View parent, int stubId, int inflatedId) {
        return fill(parent, stubId, inflatedId, TextView.class, ZMSimpleEmojiTextView::new);
    }

    /** As inflateEmojiTextView; with no stub either, a new view is added at the end of parent. */
    public ZMSimpleEmojiTextView createEmojiTextView(ViewGroup parent, int stubId, int inflatedId) {
        ZMSimpleEmojiTextView view = inflateEmojiTextView(parent, stubId, inflatedId);
        if (view != null || parent == null) return view;
        view = new ZMSimpleEmojiTextView(parent.getContext());
        view.setId(inflatedId);
        parent.addView(view);
        return view;
    }

    public CommMsgMetaInfoView inflateMetaInfoView(View parent, int stubId, int inflatedId) {
        final ChatViewFactory factory = this;
        return fill(parent, stubId, inflatedId, CommMsgMetaInfoView.class, context -> new CommMsgMetaInfoView(context) {
            @Override
            public ChatViewFactory getChatViewFactory() { return factory; }
        });
    }
}
