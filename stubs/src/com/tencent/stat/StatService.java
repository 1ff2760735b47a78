// Stand-in for MTA's analytics service: records nothing.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        return true;
    }
}
