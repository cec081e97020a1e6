// Stand-in for the host program's what the chat engine is asked to send.
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

public class SendMessageParamBean {
    private int msgType;
    private int msgSubType;
    private boolean e2e;
    private String sessionID;
    private String body;
    private String e2eMessageFakeBody;
    private boolean hasAtAll;
    private boolean myNote;
    private String draftId;
    private String file;
    private String previewPath;
    private boolean playableVideo;
    private ZMsgProtos.PreviewDimension previewDimension;
    private ZMsgProtos.FontStyle fontStyle;
    private ZMsgProtos.AtInfoList atInfoList;
    private ZMsgProtos.CommentInfo commentInfo;
    private ZMsgProtos.FileIntegrationShareInfo fileIntegrationInfo;
    private List<ZMsgProtos.ChatAppMessagePreviewV2> chatAppMsgPreviews;

    /** 0 text, 1/5/6 pictures (other, PNG, GIF), 4 a file, 10 video, 15 a cloud file, 17 styled text. */
    public int getMsgType() { return msgType; }
    public void setMsgType(int v) { msgType = v; }
    /** 1 a new message, 2 a reply in a thread. */
    public int getMsgSubType() { return msgSubType; }
    public void setMsgSubType(int v) { msgSubType = v; }
    public boolean isE2E() { return e2e; }
    public void setE2E(boolean v) { e2e = v; }
    public String getSessionID() { return sessionID; }
    public void setSessionID(String v) { sessionID = v; }
    public String getBody() { return body; }
    public void setBody(String v) { body = v; }
    public String getE2EMessageFakeBody() { return e2eMessageFakeBody; }
    public void setE2EMessageFakeBody(String v) { e2eMessageFakeBody = v; }
    public boolean isHasAtAll() { return hasAtAll; }
    public void setHasAtAll(boolean v) { hasAtAll = v; }
    public boolean isMyNote() { return myNote; }
    public void setMyNote(boolean v) { myNote = v; }
    public String getDraftId() { return draftId; }
    public void setDraftId(String v) { draftId = v; }
    public String getFile() { return file; }
    public void setFile(String v) { file = v; }
    public String getPreviewPath() { return previewPath; }
    public void setPreviewPath(String v) { previewPath = v; }
    public boolean isPlayableVideo() { return playableVideo; }
    public void setPlayableVideo(boolean v) { playableVideo = v; }
    public ZMsgProtos.PreviewDimension getPreviewDimension() { return previewDimension; }
    public void setPreviewDimension(ZMsgProtos.PreviewDimension v) { previewDimension = v; }
    public ZMsgProtos.FontStyle getFontStyle() { return fontStyle; }
    public void setFontStyle(ZMsgProtos.FontStyle v) { fontStyle = v; }
    public ZMsgProtos.AtInfoList getAtInfoList() { return atInfoList; }
    public void setAtInfoList(ZMsgProtos.AtInfoList v) { atInfoList = v; }
    public ZMsgProtos.CommentInfo getCommentInfo() { return commentInfo; }
    public void setCommentInfo(ZMsgProtos.CommentInfo v) { commentInfo = v; }
    public ZMsgProtos.FileIntegrationShareInfo getFileIntegrationInfo() { return fileIntegrationInfo; }
    public void setFileIntegrationInfo(ZMsgProtos.FileIntegrationShareInfo v) { fileIntegrationInfo = v; }
    public List<ZMsgProtos.ChatAppMessagePreviewV2> getChatAppMsgPreviews() { return chatAppMsgPreviews; }
    public void setChatAppMsgPreviews(List<ZMsgProtos.ChatAppMessagePreviewV2> v) { chatAppMsgPreviews = v; }

    // ---- meeting chat ----
    private int chatMsgType;
    private String meetCompatibleContent;
    private boolean useMeetChat;
    private String receiverGuid;
    private long directMsgRecvNodeId;

    /** The one attendee a private meeting chat message goes to. */
    public long getDirectMsgRecvNodeId() { return directMsgRecvNodeId; }
    public void setDirectMsgRecvNodeId(long v) { directMsgRecvNodeId = v; }
    private String directMsgRecvJid;
    public String getDirectMsgRecvJid() { return directMsgRecvJid; }
    public void setDirectMsgRecvJid(String v) { directMsgRecvJid = v; }

    /** 0 to everyone, 1 private, 2 to the waiting room. */
    public int getChatMsgType() { return chatMsgType; }
    public void setChatMsgType(int v) { chatMsgType = v; }
    public String getMeetCompatibleContent() { return meetCompatibleContent; }
    public void setMeetCompatibleContent(String v) { meetCompatibleContent = v; }
    public boolean isUseMeetChat() { return useMeetChat; }
    public void setUseeMeetChat(boolean v) { useMeetChat = v; }
    public String getReceiverGuid() { return receiverGuid; }
    public void setReceiverGuid(String v) { receiverGuid = v; }
}
