// Stand-in for the host program's kinds of meeting screens.
package com.belrozo.videobox.conference.context;

public enum ZmContextGroupSessionType { CONF_NORMAL, CONF_BREAKOUT }
