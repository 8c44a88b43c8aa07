// Stand-in for the Youmi ad SDK: no ad service is reachable here, so every ad request reports that nothing was shown.
package net.youmi.android.spot;

import android.content.Context;

public final class SpotManager {
    private static SpotManager instance;

    public static synchronized SpotManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpotManager();
        }
        return instance;
    }

    public void showSpotAds(Context context, SpotDialogLinstener listener) {
        // Fails at once; Youmi's SpotManager shows an ad first.
        listener.onShowFailed();
    }
}
