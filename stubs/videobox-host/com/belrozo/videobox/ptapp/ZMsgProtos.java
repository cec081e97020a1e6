// Stand-in for the host program's message records of the chat engine (drafts, mentions, text styles, app previews), as plain value classes with builders.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ZMsgProtos {
    private ZMsgProtos() {}

    /** One styled span or attachment of a draft; type is a bit flag, file fields are set for attachments. */
    public static final class FontStyleItem {
        private final long type;
        private final int startPos;
        private final int endPos;
        private final String filePath;
        private final long fileSize;

        public FontStyleItem(long type, int startPos, int endPos, String filePath, long fileSize) {
            this.type = type;
            this.startPos = startPos;
            this.endPos = endPos;
            this.filePath = filePath;
            this.fileSize = fileSize;
        }

        public long getType() { return type; }
        public int getStartPos() { return startPos; }
        public int getEndPos() { return endPos; }
        public String getFilePath() { return filePath == null ? "" : filePath; }
        public long getFileSize() { return fileSize; }
        /**
         * True only for a nonzero type in this stub; a protobuf has-method reports whether the
         * field was set, so a type set to 0 would still count there.
         */
        public boolean hasType() { return type != 0; }
        private long version;
        public long getVersion() { return version; }

        /** A copy of the item to change its positions and version. */
        public static Builder newBuilder(FontStyleItem from) { return new Builder(from); }

        public static final class Builder {
            private final FontStyleItem from;
            private int startPos;
            private int endPos;
            private long version;
            Builder(FontStyleItem from) { this.from = from; startPos = from.startPos; endPos = from.endPos; version = from.version; }
            public Builder setStartpos(int v) { startPos = v; return this; }
            public Builder setEndpos(int v) { endPos = v; return this; }
            public Builder setVersion(long v) { version = v; return this; }
            public FontStyleItem build() {
                FontStyleItem r = new FontStyleItem(from.type, startPos, endPos, from.filePath, from.fileSize);
                r.version = version;
                return r;
            }
        }
    }

    public static final class FontStyle {
        private final List<FontStyleItem> items;

        public FontStyle(List<FontStyleItem> items) {
            this.items = items == null ? Collections.<FontStyleItem>emptyList() : new ArrayList<>(items);
        }

        public List<FontStyleItem> getItemList() { return Collections.unmodifiableList(items); }
        public int getItemCount() { return items.size(); }

        public static Builder newBuilder() { return new Builder(new ArrayList<>()); }
        public Builder toBuilder() { return new Builder(new ArrayList<>(items)); }

        public static final class Builder {
            private final List<FontStyleItem> items;
            Builder(List<FontStyleItem> items) { this.items = items; }
            public Builder addAllItem(List<FontStyleItem> v) { items.addAll(v); return this; }
            public FontStyle build() { return new FontStyle(items); }
        }
    }

    public static final class MessageAtInfo {
        private String jid = "";
        private int type;
        private int positionStart;
        private int positionEnd;

        public String getJid() { return jid; }
        public int getType() { return type; }
        public int getPositionStart() { return positionStart; }
        public int getPositionEnd() { return positionEnd; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final MessageAtInfo m = new MessageAtInfo();
            public Builder setJid(String v) { m.jid = v; return this; }
            public Builder setType(int v) { m.type = v; return this; }
            public Builder setPositionStart(int v) { m.positionStart = v; return this; }
            public Builder setPositionEnd(int v) { m.positionEnd = v; return this; }
            public MessageAtInfo build() {
                MessageAtInfo r = new MessageAtInfo();
                r.jid = m.jid; r.type = m.type; r.positionStart = m.positionStart; r.positionEnd = m.positionEnd;
                return r;
            }
        }
    }

    /** What the compose box held besides the text: the mentions. */
    public static final class MsgInputsForDraft {
        private final List<MessageAtInfo> atInfos = new ArrayList<>();

        public List<MessageAtInfo> getMessageAtInfoListList() { return Collections.unmodifiableList(atInfos); }
        public int getMessageAtInfoListCount() { return atInfos.size(); }

        public static Builder newBuilder() { return new Builder(); }

        public static Builder newBuilder(MsgInputsForDraft from) {
            Builder b = new Builder();
            if (from != null) b.list.addAll(from.atInfos);
            return b;
        }

        public static final class Builder {
            private final List<MessageAtInfo> list = new ArrayList<>();
            public Builder addMessageAtInfoList(MessageAtInfo v) { list.add(v); return this; }
            public MsgInputsForDraft build() {
                MsgInputsForDraft r = new MsgInputsForDraft();
                r.atInfos.addAll(list);
                return r;
            }
        }
    }

    /** A draft or a scheduled message (scheduledTime above 0) as the engine keeps it. */
    public static final class DraftItemInfo {
        private int draftType;
        private String draftId = "";
        private String sessionId = "";
        private String threadId = "";
        private long threadServerTime;
        private long createdTime;
        private long lastEditingTime;
        private boolean activeDraft;
        private String draft = "";
        /**
         * Left null until setOffset runs, so getOffset gives null whenever hasOffset is false; an
         * unset protobuf message field reads as its default instance instead.
         */
        private FontStyle offset;
        private long serverCreatedTime;
        private long serverModifiedTime;
        private boolean isCloudEnabled;
        private MsgInputsForDraft msgInputs = new MsgInputsForDraft();
        private int draftSyncStage;
        private int errorCode;
        private boolean isLegacyDraft;
        private long scheduledTime;

        public int getDraftType() { return draftType; }
        public String getDraftId() { return draftId; }
        public String getSessionId() { return sessionId; }
        public String getThreadId() { return threadId; }
        public long getThreadServerTime() { return threadServerTime; }
        public long getCreatedTime() { return createdTime; }
        public long getLastEditingTime() { return lastEditingTime; }
        public boolean getActiveDraft() { return activeDraft; }
        public String getDraft() { return draft; }
        public boolean hasOffset() { return offset != null; }
        public FontStyle getOffset() { return offset; }
        public long getServerCreatedTime() { return serverCreatedTime; }
        public long getServerModifiedTime() { return serverModifiedTime; }
        public boolean getIsCloudEnabled() { return isCloudEnabled; }
        public MsgInputsForDraft getMsgInputs() { return msgInputs; }
        public int getDraftSyncStage() { return draftSyncStage; }
        public int getErrorCode() { return errorCode; }
        public boolean getIsLegacyDraft() { return isLegacyDraft; }
        public long getScheduledTime() { return scheduledTime; }

        public static Builder newBuilder() { return new Builder(new DraftItemInfo()); }

        public static Builder newBuilder(DraftItemInfo from) { return new Builder(from.copy()); }

        public Builder toBuilder() { return newBuilder(this); }

        private DraftItemInfo copy() {
            DraftItemInfo r = new DraftItemInfo();
            r.draftType = draftType; r.draftId = draftId; r.sessionId = sessionId; r.threadId = threadId;
            r.threadServerTime = threadServerTime; r.createdTime = createdTime; r.lastEditingTime = lastEditingTime;
            r.activeDraft = activeDraft; r.draft = draft; r.offset = offset; r.serverCreatedTime = serverCreatedTime;
            r.serverModifiedTime = serverModifiedTime; r.isCloudEnabled = isCloudEnabled; r.msgInputs = msgInputs;
            r.draftSyncStage = draftSyncStage; r.errorCode = errorCode; r.isLegacyDraft = isLegacyDraft;
            r.scheduledTime = scheduledTime;
            return r;
        }

        public static final class Builder {
            private final DraftItemInfo m;
            Builder(DraftItemInfo m) { this.m = m; }
            public Builder setDraftType(int v) { m.draftType = v; return this; }
            public Builder setDraftId(String v) { m.draftId = v; return this; }
            public Builder setSessionId(String v) { m.sessionId = v; return this; }
            /**
             * A null thread id becomes an empty string here, and setDraft and setMsgInputs
             * likewise turn null into an empty value, whereas protobuf setters throw
             * NullPointerException on null.
             */
            public Builder setThreadId(String v) { m.threadId = v == null ? "" : v; return this; }
            public Builder setThreadServerTime(long v) { m.threadServerTime = v; return this; }
            public Builder setCreatedTime(long v) { m.createdTime = v; return this; }
            public Builder setLastEditingTime(long v) { m.lastEditingTime = v; return this; }
            public Builder setActiveDraft(boolean v) { m.activeDraft = v; return this; }
            public Builder setDraft(String v) { m.draft = v == null ? "" : v; return this; }
            public Builder setOffset(FontStyle v) { m.offset = v; return this; }
            /**
             * Gives null while no offset is set, whereas a protobuf builder's getter gives the
             * default instance.
             */
            public FontStyle getOffset() { return m.offset; }
            public Builder setServerCreatedTime(long v) { m.serverCreatedTime = v; return this; }
            public Builder setServerModifiedTime(long v) { m.serverModifiedTime = v; return this; }
            public Builder setIsCloudEnabled(boolean v) { m.isCloudEnabled = v; return this; }
            public Builder setMsgInputs(MsgInputsForDraft v) { m.msgInputs = v == null ? new MsgInputsForDraft() : v; return this; }
            public Builder setDraftSyncStage(int v) { m.draftSyncStage = v; return this; }
            public Builder setErrorCode(int v) { m.errorCode = v; return this; }
            public Builder setIsLegacyDraft(boolean v) { m.isLegacyDraft = v; return this; }
            public Builder setScheduledTime(long v) { m.scheduledTime = v; return this; }
            public DraftItemInfo build() { return m.copy(); }
        }
    }

    public static final class DraftItemInfoList {
        private final List<DraftItemInfo> items;

        public DraftItemInfoList(List<DraftItemInfo> items) { this.items = new ArrayList<>(items); }

        public List<DraftItemInfo> getDraftItemList() { return Collections.unmodifiableList(items); }
        public int getDraftItemCount() { return items.size(); }
    }

    public static final class ChatAppMessagePreviewField {
        private String fieldName = "";
        private String value = "";

        public String getFieldName() { return fieldName; }
        public String getValue() { return value; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final ChatAppMessagePreviewField m = new ChatAppMessagePreviewField();
            public Builder setFieldName(String v) { m.fieldName = v; return this; }
            public Builder setValue(String v) { m.value = v; return this; }
            /**
             * build returns the builder's own instance, so setters called afterwards change the
             * field already built, unlike a protobuf builder, whose build gives a separate
             * immutable message.
             */
            public ChatAppMessagePreviewField build() { return m; }
        }
    }

    /** How an app's link preview shows in the compose box. */
    public static final class ChatAppMessagePreview {
        private String zoomappId = "";
        private String previewId = "";
        private String title = "";
        private String description = "";
        private String channelId = "";
        /**
         * icon has no default, so getIcon gives null until setIcon runs; a protobuf string getter
         * gives an empty string for an unset field.
         */
        private String icon;
        private final List<ChatAppMessagePreviewField> fields = new ArrayList<>();

        public String getZoomappId() { return zoomappId; }
        public String getPreviewId() { return previewId; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getChannelId() { return channelId; }
        public String getIcon() { return icon; }
        public List<ChatAppMessagePreviewField> getFieldsList() { return Collections.unmodifiableList(fields); }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final ChatAppMessagePreview m = new ChatAppMessagePreview();
            public Builder setZoomappId(String v) { m.zoomappId = v; return this; }
            public Builder setPreviewId(String v) { m.previewId = v; return this; }
            public Builder setTitle(String v) { m.title = v; return this; }
            public Builder setDescription(String v) { m.description = v; return this; }
            public Builder setChannelId(String v) { m.channelId = v; return this; }
            public Builder setIcon(String v) { m.icon = v; return this; }
            /**
             * Null entries are added as they come, whereas a protobuf addAll throws
             * NullPointerException on a null element.
             */
            public Builder addAllFields(Iterable<ChatAppMessagePreviewField> v) { for (ChatAppMessagePreviewField f : v) m.fields.add(f); return this; }
            /**
             * The same shared instance as the field builder above: later setter or addAllFields
             * calls still change the built preview, unlike protobuf.
             */
            public ChatAppMessagePreview build() { return m; }
        }
    }

    public static final class ChatAppMessagePreviewV2 {
        private String payload = "";
        private ChatAppMessagePreview previewInCompose = new ChatAppMessagePreview();

        public String getPayload() { return payload; }
        public ChatAppMessagePreview getPreviewInCompose() { return previewInCompose; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final ChatAppMessagePreviewV2 m = new ChatAppMessagePreviewV2();
            public Builder setPayload(String v) { m.payload = v; return this; }
            public Builder setPreviewInCompose(ChatAppMessagePreview v) { m.previewInCompose = v; return this; }
            /**
             * build again returns the builder's own instance, unlike protobuf.
             */
            public ChatAppMessagePreviewV2 build() { return m; }
        }
    }

    /** A mention in a sent message: type 0 a contact, 1 a group member, 2 everyone, 3 a channel, 4 a mention group. */
    public static final class AtInfoItem {
        private String jid = "";
        private int type;
        private int positionStart;
        private int positionEnd;

        public String getJid() { return jid; }
        public int getType() { return type; }
        public int getPositionStart() { return positionStart; }
        public int getPositionEnd() { return positionEnd; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final AtInfoItem m = new AtInfoItem();
            public Builder setJid(String v) { m.jid = v; return this; }
            public Builder setType(int v) { m.type = v; return this; }
            public Builder setPositionStart(int v) { m.positionStart = v; return this; }
            public Builder setPositionEnd(int v) { m.positionEnd = v; return this; }
            public AtInfoItem build() {
                AtInfoItem r = new AtInfoItem();
                r.jid = m.jid; r.type = m.type; r.positionStart = m.positionStart; r.positionEnd = m.positionEnd;
                return r;
            }
        }
    }

    public static final class AtInfoList {
        private final List<AtInfoItem> items = new ArrayList<>();

        public List<AtInfoItem> getAtInfoItemList() { return Collections.unmodifiableList(items); }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final AtInfoList m = new AtInfoList();
            public Builder addAllAtInfoItem(List<AtInfoItem> v) { m.items.addAll(v); return this; }
            public Builder addAtInfoItem(AtInfoItem v) { m.items.add(v); return this; }
            /**
             * The built list is the builder's own, so addAtInfoItem after build still grows it,
             * unlike the list field of a built protobuf message.
             */
            public AtInfoList build() { return m; }
        }
    }

    /** The thread a reply belongs to. */
    public static final class CommentInfo {
        private String thrId = "";
        private long thrTime;
        private String thrOwnerJid = "";

        public String getThrId() { return thrId; }
        public long getThrTime() { return thrTime; }
        public String getThrOwnerJid() { return thrOwnerJid; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final CommentInfo m = new CommentInfo();
            public Builder setThrId(String v) { m.thrId = v; return this; }
            public Builder setThrTime(long v) { m.thrTime = v; return this; }
            public Builder setThrOwnerJid(String v) { m.thrOwnerJid = v; return this; }
            /**
             * As with the other builders here that return their own instance, setter calls after
             * build change the built info, unlike protobuf.
             */
            public CommentInfo build() { return m; }
        }
    }

    /** A file shared from a cloud storage instead of uploaded. */
    public static final class FileIntegrationShareInfo {
        private boolean thirdFileStorage;
        private int type;
        private int fileSize;
        private String fileName = "";

        public boolean getThirdFileStorage() { return thirdFileStorage; }
        public int getType() { return type; }
        public int getFileSize() { return fileSize; }
        public String getFileName() { return fileName; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final FileIntegrationShareInfo m = new FileIntegrationShareInfo();
            public Builder setThirdFileStorage(boolean v) { m.thirdFileStorage = v; return this; }
            public Builder setType(int v) { m.type = v; return this; }
            public Builder setFileSize(int v) { m.fileSize = v; return this; }
            public Builder setFileName(String v) { m.fileName = v; return this; }
            public FileIntegrationShareInfo build() { return m; }
        }
    }

    public static final class PreviewDimension {
        private int x;
        private int y;

        public int getX() { return x; }
        public int getY() { return y; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final PreviewDimension m = new PreviewDimension();
            public Builder setX(int v) { m.x = v; return this; }
            public Builder setY(int v) { m.y = v; return this; }
            public PreviewDimension build() { return m; }
        }
    }

    /** The chat a call or app action started from. */
    public static final class ChatEntityInfo {
        private final String sessionId;
        private final boolean group;

        public ChatEntityInfo(String sessionId, boolean group) {
            this.sessionId = sessionId;
            this.group = group;
        }

        public String getSessionId() { return sessionId; }
        public boolean getIsGroup() { return group; }
    }

    /** The message a chat app acts on, set by the engine when an app asks a session to reply. */
    public static final class ChatAppContext {
        private final String sessionId;
        private final String messageId;

        public ChatAppContext(String sessionId, String messageId) {
            this.sessionId = sessionId;
            this.messageId = messageId;
        }

        public String getSessionId() { return sessionId; }
        public String getMessageId() { return messageId; }
    }

    /** Replies of the engine about a channel meeting's team chat. */
    public static final class PMCCheckInTeamChatRespResult {}
    public static final class PMCOpenTeamChatRespResult {}
    public static final class PMCTeamChatUpdatedInfo {}
}
