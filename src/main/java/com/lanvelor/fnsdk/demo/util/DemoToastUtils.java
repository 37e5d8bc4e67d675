/*
 * Shows toasts through the SDK's ToastUtils and adds a demo tag in front of each message.
 */
package com.lanvelor.fnsdk.demo.util;

import android.content.Context;

import com.lanvelor.fnsdk.core.util.common.toast.ToastUtils;

public class DemoToastUtils {

    public static void toastMsg(Context context, String msg){
        ToastUtils.toastMsg(context, "【demo】" + msg);
    }

}
