// Stand-in for the host program's kinds of meeting UI sessions a listener registers for.
package com.belrozo.videobox.conference.context;

public enum ZmUISessionType { Dialog, Immersive, View }
