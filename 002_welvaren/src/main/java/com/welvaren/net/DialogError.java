package com.welvaren.net;

/**
 * Error of a welvaren dialog flow. Codes: -999 agreement refused at login, -1000 agreement refused at switch
 * user, -1 request failed or unreadable reply, -2 bind without a logged-in user, 1..5 the account server's
 * refusal (the message is the server's text).
 */
public class DialogError extends Throwable {

    private final int mErrorCode;

    public DialogError(String message, int errorCode, String failingUrl) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
