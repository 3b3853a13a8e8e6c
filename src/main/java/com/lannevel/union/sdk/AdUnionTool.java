/*
 * Keeps the SDK-wide application context and each network's app id in one eagerly created
 * singleton. Loaders read the context through Loaders.context() and app ids through getAppId, so
 * init must run before any load; until then the context is null.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the union SDK. The host calls init once with its application context and the
 * networks' app ids (keyed by sdk name: gdt, tt, ks, noah, ssp, smb).
 */
public final class AdUnionTool {

    private static final AdUnionTool INSTANCE = new AdUnionTool();

    private Context context;
    private final Map<String, String> appIds = new HashMap<>();

    private AdUnionTool() {
    }

    public static AdUnionTool getAdTool() {
        return INSTANCE;
    }

    public void init(Context context, Map<String, String> appIds) {
        // Storing the application context keeps a passed-in Activity from being held. It also
        // makes the Application cast below valid.
        this.context = context.getApplicationContext();
        // A second init replaces the earlier ids instead of merging with them; a null map leaves
        // no ids at all.
        this.appIds.clear();
        if (null != appIds) {
            this.appIds.putAll(appIds);
        }
        // The current activity is tracked for KS views and the download dialog.
        ((Application) this.context).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
    }

    public Context getContext() {
        return context;
    }

    public String getAppId(String sdk) {
        // Returns null for a network that was not given at init.
        return appIds.get(sdk);
    }
}
