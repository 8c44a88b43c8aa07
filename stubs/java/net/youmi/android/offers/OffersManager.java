// Stand-in for the Youmi ad SDK: no ad service is reachable here, so the offers wall has no offers to show.
package net.youmi.android.offers;

import android.content.Context;

public final class OffersManager {
    private static OffersManager instance;

    public static synchronized OffersManager getInstance(Context context) {
        if (instance == null) {
            instance = new OffersManager();
        }
        return instance;
    }

    /**
     * Does nothing; Youmi's OffersManager opens its offers wall.
     */
    public void showOffersWall() {
    }
}
