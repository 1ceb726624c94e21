// Stand-in for the chat SDK's EMLog (com.hyphenate.util): logging.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
