// Stand-in for the host program's chat engine records (thread data replies, chat-list toolbar settings, classification labels) as plain value classes.
package com.belrozo.videobox.ptapp;

public final class IMProtos {
    private IMProtos() {}

    /** The reply to ThreadDataProvider.getThreadData; xmsReqId names the request. */
    public static final class ThreadDataResult {
        private final String xmsReqId;
        private final String sessionId;
        private final String threadId;

        public ThreadDataResult(String xmsReqId, String sessionId, String threadId) {
            this.xmsReqId = xmsReqId;
            this.sessionId = sessionId;
            this.threadId = threadId;
        }

        public String getXmsReqId() { return xmsReqId; }
        public String getSessionId() { return sessionId; }
        public String getThreadId() { return threadId; }
    }

    /** One entry of the chat-list panel toolbar as the user ordered it. */
    public static final class ChatToolbarSetting {
        private String name = "";
        private int index;
        private boolean isHidden;

        public String getName() { return name; }
        public int getIndex() { return index; }
        public boolean getIsHidden() { return isHidden; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final ChatToolbarSetting m = new ChatToolbarSetting();
            public Builder setName(String v) { m.name = v; return this; }
            public Builder setIndex(int v) { m.index = v; return this; }
            public Builder setIsHidden(boolean v) { m.isHidden = v; return this; }
            public ChatToolbarSetting build() { return m; }
        }
    }

    public static final class ChatClassificationInfo {
        private final int color;
        private final String name;

        public ChatClassificationInfo(int color, String name) {
            this.color = color;
            this.name = name;
        }

        public int getColor() { return color; }
        public String getName() { return name; }
    }
}
