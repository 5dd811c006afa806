package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's start and its application-wide state: the application context and each network's
 * app id.
 */
public final class AdUnionTool {
    private static final AdUnionTool INSTANCE = new AdUnionTool();
    private Context context;
    private Map<String, String> appIds = new HashMap<>();

    private AdUnionTool() {
    }

    public static AdUnionTool getAdTool() {
        return INSTANCE;
    }

    /**
     * Keeps the application context and the app ids by network ("tt", "gdt", "ks"), starts the
     * ADX SDK and tracks the current activity.
     */
    public static void init(Context context, Map<String, String> appIds) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.appIds = new HashMap<>(appIds);
        AdTool.init(INSTANCE.context);
        ((Application) INSTANCE.context).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
    }

    public Context getContext() {
        return context;
    }

    public String getAppId(String network) {
        return appIds.get(network);
    }
}
