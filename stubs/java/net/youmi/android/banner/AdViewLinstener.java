// Stand-in for the Youmi ad SDK: no ad service is reachable here, so every ad request reports that nothing was shown.
package net.youmi.android.banner;

public interface AdViewLinstener {
    void onFailedToReceivedAd(AdView view);

    void onReceivedAd(AdView view);

    void onSwitchedAd(AdView view);
}
