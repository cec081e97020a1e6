// Stand-in for the host program's chat engine records (thread data replies, chat-list toolbar settings, classification labels) as plain value classes.
package com.belrozo.videobox.ptapp;

import java.util.List;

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
            /**
             * A null name is stored here and given back by getName, whereas a protobuf setter
             * throws NullPointerException on null and a protobuf string getter never gives null.
             */
            public Builder setName(String v) { m.name = v; return this; }
            public Builder setIndex(int v) { m.index = v; return this; }
            public Builder setIsHidden(boolean v) { m.isHidden = v; return this; }
            /**
             * build hands out the builder's own instance, so a setter called after build changes
             * the setting already built; a protobuf builder's build gives a separate message that
             * later setter calls leave unchanged.
             */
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

    /** A data-loss-prevention rule: action 1 warns, 2 blocks. */
    public static final class DlpPolicy {
        private final String policyID;
        private final String policyName;
        private final int actionType;

        public DlpPolicy(String policyID, String policyName, int actionType) {
            this.policyID = policyID;
            this.policyName = policyName;
            this.actionType = actionType;
        }

        public String getPolicyID() { return policyID; }
        public String getPolicyName() { return policyName; }
        public int getActionType() { return actionType; }
    }

    /** getResult() is true when a rule matched the text. */
    public static final class DlpPolicyCheckResult {
        private final boolean result;
        private final DlpPolicy policy;
        private final String content;
        private final String keyword;

        public DlpPolicyCheckResult(boolean result, DlpPolicy policy, String content, String keyword) {
            this.result = result;
            this.policy = policy;
            this.content = content;
            this.keyword = keyword;
        }

        public boolean getResult() { return result; }
        public DlpPolicy getPolicy() { return policy; }
        public String getContent() { return content; }
        public String getKeyword() { return keyword; }
    }

    /** A report of a matched rule and what the user did: 1 cancelled, 2 sent anyway. */
    public static final class DlpPolicyEvent {
        private String policyID = "";
        private String sessionId = "";
        private String keyword = "";
        private String messageId = "";
        private int userActionType;

        public String getPolicyID() { return policyID; }
        public String getSessionId() { return sessionId; }
        public String getKeyword() { return keyword; }
        public String getMessageId() { return messageId; }
        public int getUserActionType() { return userActionType; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final DlpPolicyEvent m = new DlpPolicyEvent();
            public Builder setPolicyID(String v) { m.policyID = v; return this; }
            public Builder setSessionId(String v) { m.sessionId = v; return this; }
            public Builder setKeyword(String v) { m.keyword = v; return this; }
            public Builder setMessageId(String v) { m.messageId = v; return this; }
            public Builder setUserActionType(int v) { m.userActionType = v; return this; }
            /**
             * As with ChatToolbarSetting, build returns the builder's own instance, so later
             * setter calls still change the built event, unlike protobuf.
             */
            public DlpPolicyEvent build() { return m; }
        }
    }

    /** A cloud storage files can be shared from. */
    public static final class FileIntegrationData {
        private final int type;

        public FileIntegrationData(int type) { this.type = type; }

        public int getType() { return type; }
    }

    public static final class FileIntegrations {
        private final List<FileIntegrationData> data;

        public FileIntegrations(List<FileIntegrationData> data) { this.data = data; }

        public List<FileIntegrationData> getDataList() { return data; }
        public int getDataCount() { return data.size(); }
    }

    /** A chat app's slash command. */
    public static final class RobotCommand {
        private String command = "";
        private String jid = "";
        private String shortDescription = "";

        public String getCommand() { return command; }
        public String getJid() { return jid; }
        public String getShortDescription() { return shortDescription; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final RobotCommand m = new RobotCommand();
            public Builder setCommand(String v) { m.command = v; return this; }
            public Builder setJid(String v) { m.jid = v; return this; }
            public Builder setShortDescription(String v) { m.shortDescription = v; return this; }
            /**
             * build returns the same instance here too, so the built command stays changeable
             * through its builder, unlike a protobuf message.
             */
            public RobotCommand build() { return m; }
        }
    }

    /** A change to one meeting message of a channel (its buttons, members or status). */
    public static class ChannelMeetingEvent {
        private final String sessionId;
        private final String messageId;

        public ChannelMeetingEvent(String sessionId, String messageId) {
            this.sessionId = sessionId;
            this.messageId = messageId;
        }

        public String getSessionId() { return sessionId; }
        public String getMessageId() { return messageId; }
    }

    public static final class MeetingCardButtonChangeEvent extends ChannelMeetingEvent {
        public MeetingCardButtonChangeEvent(String sessionId, String messageId) { super(sessionId, messageId); }
    }

    public static final class ChannelMeetingStatus extends ChannelMeetingEvent {
        public ChannelMeetingStatus(String sessionId, String messageId) { super(sessionId, messageId); }
    }

    /** The first member names of a group without a name, and how many more there are. */
    public static final class MucNameList {
        private final List<String> members;
        private final int countOther;

        public MucNameList(List<String> members, int countOther) {
            this.members = members;
            this.countOther = countOther;
        }

        public List<String> getMembersList() { return members; }
        public int getMembersCount() { return members.size(); }
        public int getCountOther() { return countOther; }
    }

    /** A request of the engine to open a channel meeting's team chat. */
    public static final class PMCOpenTeamChatInfo {}
}
