/*
 * Stores a Handler passed to init and declares setShowShakePhone, which is implemented in native
 * code.
 */
package com.talronex.slotsWonderland;

import android.os.Handler;

public class JniTestHelper {
    private static Handler mHandler;

    public static void init(Handler handler) {
        mHandler = handler;
    }

    public static native void setShowShakePhone(int isShow);
}
