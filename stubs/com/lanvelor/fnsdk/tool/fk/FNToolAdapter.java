// Stand-in for the FN client risk-control plug-in (fk): it only has to be present; the demo calls none
// of its functions.
package com.lanvelor.fnsdk.tool.fk;

import android.app.Activity;

import com.lanvelor.fnsdk.core.FNPluginAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

public class FNToolAdapter extends FNPluginAdapter {

    @Override
    public boolean isSupport(String func) {
        return false;
    }

    @Override
    public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
    }
}
