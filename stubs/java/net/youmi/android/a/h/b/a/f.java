// Stand-in for an internal class of the Youmi ad SDK (no ad service here): only what net.youmi.android.a.h.h uses.
package net.youmi.android.a.h.b.a;

public class f extends net.youmi.android.a.h.b.a_2 {
}
