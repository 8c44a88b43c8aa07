// Stand-in for the Youmi ad SDK: no ad service is reachable here, so the recommend wall has nothing to show.
package net.youmi.android.diy;

import android.content.Context;

public final class DiyManager {
    /**
     * Does nothing; Youmi opens its recommend wall.
     */
    public static void showRecommendWall(Context context) {
    }
}
