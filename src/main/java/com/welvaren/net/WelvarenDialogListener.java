package com.welvaren.net;

import android.os.Bundle;

/**
 * Result of a welvaren dialog flow (login, switch user, bind, exit). Exactly one method is called per flow.
 */
public interface WelvarenDialogListener {

    /**
     * Success. Login, switch user and bind hold the account server's user: "uid", "user_name", "type"
     * (normal, temp, google or vk). The exit dialog's exit button gives an empty bundle.
     */
    void onComplete(Bundle values);

    /** The user closed the panel (back key, close button). */
    void onCancel();

    void onError(DialogError error);
}
