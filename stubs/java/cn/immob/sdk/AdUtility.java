// Stand-in for the immob ad SDK: no points service is reachable here, so every score request answers no points.
package cn.immob.sdk;

import android.content.Context;

public final class AdUtility {
    public static void getScore(String appId, Context context, ScoreListener listener, Object extra) {
        listener.onScore(0);
    }
}
