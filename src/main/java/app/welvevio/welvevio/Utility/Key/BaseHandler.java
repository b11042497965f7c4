/*
 * Exposes a native string lookup through one shared instance, created when InstanceHolder is first
 * accessed.
 */
package app.welvevio.welvevio.Utility.Key;

import android.content.Context;

public class BaseHandler {

    public Context context;

    static {
        // Runs at class initialization, before any native call can happen.
        System.loadLibrary("key");
    }

    private BaseHandler() {
    }

    // Implemented in the native "key" library.
    public final native String getSecretKeyOne(Context appContext);


    public static class InstanceHolder {
        public static final BaseHandler instance = new BaseHandler();
    }
}
