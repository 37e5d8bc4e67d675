package com.welvaren.net;

/**
 * Error of a welvaren dialog flow; the message tells what failed.
 */
public class DialogError extends Throwable {

    public DialogError(String message, int errorCode, String failingUrl) {
        super(message);
    }
}
