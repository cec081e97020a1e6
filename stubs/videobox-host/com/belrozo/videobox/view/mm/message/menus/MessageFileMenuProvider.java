// Stand-in for the host program's context menu of a file in a message.
package com.belrozo.videobox.view.mm.message.menus;

import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.List;

import us.zoom.proguard.MenuContext;
import us.zoom.proguard.MenuDependencies;
import us.zoom.proguard.MenuItem2;
import us.zoom.uicommon.activity.ZMActivity;

public final class MessageFileMenuProvider {
    public static final int ACTION_OPEN = 0;
    public static final int ACTION_SHARE = 1;
    public static final int ACTION_REPLY = 2;

    private MessageFileMenuProvider() {}

    /** Open and share for a file; reply too when the chat allows it. */
    public static class FileMenuContext implements MenuContext<MenuItem2> {
        private final MMMessageItem message;
        private final ZMActivity activity;
        private final MMZoomFile file;

        public FileMenuContext(MMMessageItem message, ZMActivity activity, MMZoomFile file) {
            this.message = message;
            this.activity = activity;
            this.file = file;
        }

        @Override
        public void fill(List<MenuItem2> items, MenuDependencies deps) {
            if (file == null) return;
            items.add(new MenuItem2("Open", ACTION_OPEN));
            items.add(new MenuItem2("Share", ACTION_SHARE));
            if (deps.isShowActions()) items.add(new MenuItem2("Reply", ACTION_REPLY));
        }
    }
}
