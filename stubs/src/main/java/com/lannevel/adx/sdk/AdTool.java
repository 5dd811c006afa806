// Stand-in for the maker's ADX SDK (outside code): its entry point.
package com.lannevel.adx.sdk;

import android.content.Context;

public final class AdTool {
    private static final AdTool INSTANCE = new AdTool();
    private final AdxManager adxManager = new AdxManager();
    private Context context;

    private AdTool() {
    }

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
