// Stand-in for an internal class of the Youmi ad SDK (no ad service here): only what net.youmi.android.a.h.h uses.
package net.youmi.android.a.h;

import net.youmi.android.a.h.b.a_2;

/** The string checks answer as if no ad package were present; subclasses build the parts by index. */
public abstract class g {
    public g(e context, b_2 params, k extras) {
    }

    public g(e context, b_2 params) {
    }

    public String a(int first, int second, String text) {
        return text;
    }

    public boolean d(String packageName) {
        return false;
    }

    public boolean dd(String packageName) {
        return false;
    }

    public boolean de(String packageName) {
        return false;
    }

    public boolean di(String packageName) {
        return false;
    }

    public boolean dw(String packageName) {
        return false;
    }

    public boolean e(String packageName) {
        return false;
    }

    public boolean i(String packageName) {
        return false;
    }

    public boolean w(String packageName) {
        return false;
    }

    abstract a_2 a(int index);

    abstract a_2 b(int index);

    abstract a_2 c(int index);

    abstract a_2 d(int index);

    abstract a_2 e(int index);

    abstract a_2 f(int index);

    abstract a_2 g(int index);

    abstract a_2 h(int index);
}
