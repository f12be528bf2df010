// Stand-in for StartApp's ad SDK (an ad service, not rebuilt): shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String devId, String appId, boolean returnAds) {
    }
}
