// Stand-in for the chat SDK's SendBirdException (com.sendbird.android), which can't be had here:
// the error that the in-process chat service (ChatServer) hands to a callback, with its code.
package com.sendbird.android;

public class SendBirdException extends Exception {
    private final int code;

    public SendBirdException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
