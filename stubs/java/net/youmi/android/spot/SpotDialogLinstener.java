// Stand-in for the Youmi ad SDK: no ad service is reachable here, so every ad request reports that nothing was shown.
package net.youmi.android.spot;

public interface SpotDialogLinstener {
    void onClicked();

    void onShowFailed();

    void onShowSuccess();
}
