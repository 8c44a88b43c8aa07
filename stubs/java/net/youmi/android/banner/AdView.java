// Stand-in for the Youmi ad SDK: no ad service is reachable here, so every ad request reports that nothing was shown.
package net.youmi.android.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdViewLinstener listener) {
        // Fails at once; Youmi's AdView only registers the listener.
        listener.onFailedToReceivedAd(this);
    }
}
