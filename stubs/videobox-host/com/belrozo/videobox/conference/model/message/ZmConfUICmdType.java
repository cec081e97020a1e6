// Stand-in for the host program's kinds of meeting UI commands.
package com.belrozo.videobox.conference.model.message;

public enum ZmConfUICmdType { CONF_CMD_STATUS_CHANGED, CHAT_MESSAGE_DELETED, USER_EVENTS, USER_STATUS_CHANGED, ON_JOIN_LEAVE_BACKSTAGE_RESULT }
