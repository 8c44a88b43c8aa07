// Stand-in for android.util.FloatMath, which the Android SDK dropped at API 23; the host here runs SDK 35.
package android.util;

public final class FloatMath {
    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }
}
