// Stand-in for the ADX SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.lannevel.adx.sdk;

import android.content.Context;

import com.lannevel.adx.sdk.entity.AdSetting;

public class AdTool {

    private static final AdTool INSTANCE = new AdTool();

    private Context context;
    private AdxManager adxManager;

    private AdTool() {
    }

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    public void init(Context context, String settingJson) {
        this.context = context.getApplicationContext();
        this.adxManager = new AdxManager(AdSetting.parse(settingJson));
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
