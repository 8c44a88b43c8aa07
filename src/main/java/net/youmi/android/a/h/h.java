/*
 * Extends g, keeping the superclass's text and package-name methods by pure delegation, and fills
 * in eight index-based lookups named a through h. Each lookup maps an int to a new instance of one
 * class from a fixed subpackage and returns null for any index it does not list. Where
 * construction is wrapped in a try, a failure is swallowed and also yields null, so callers must
 * check the result for null. d is the one lookup without such a guard.
 */
package net.youmi.android.a.h;

import net.youmi.android.a.h.b.b.a;
import net.youmi.android.a.h.b.b.c;

public class h extends g {

	/**
	 * Both constructors forward their arguments unchanged; only this one passes extras on to g.
	 */
	public h(e context, b_2 params, k extras) {
		super(context, params, extras);
	}

	public h(e context, b_2 params) {
		super(context, params);
	}

	/**
	 * This override and every one down to w only return the superclass result, so their behavior
	 * is wholly g's.
	 */
	@Override
	public String a(int first, int second, String text) {
		return super.a(first, second, text);
	}

	@Override
	public boolean d(String packageName) {
		return super.d(packageName);
	}

	@Override
	public boolean dd(String packageName) {
		return super.dd(packageName);
	}

	@Override
	public boolean de(String packageName) {
		return super.de(packageName);
	}

	@Override
	public boolean di(String packageName) {
		return super.di(packageName);
	}

	@Override
	public boolean dw(String packageName) {
		return super.dw(packageName);
	}

	@Override
	public boolean e(String packageName) {
		return super.e(packageName);
	}

	@Override
	public boolean i(String packageName) {
		return super.i(packageName);
	}

	@Override
	public boolean w(String packageName) {
		return super.w(packageName);
	}

	@Override
	net.youmi.android.a.h.b.a_2 a(int index) {
		switch (index) {
		case 0:
			try {
				return new a();
			} catch (Throwable e) {
				break;
			}
		case 1:
			try {
				return new net.youmi.android.a.h.b.b.f();
			} catch (Throwable e) {
				break;
			}
		case 2:
			try {
				return new net.youmi.android.a.h.b.b.h();
			} catch (Throwable e) {
				break;
			}
		case 3:
			try {
				return new net.youmi.android.a.h.b.b.j();
			} catch (Throwable e) {
				break;
			}
		case 4:
			try {
				return new net.youmi.android.a.h.b.b.l();
			} catch (Throwable e) {
				break;
			}
		case 5:
			try {
				return new net.youmi.android.a.h.b.b.n();
			} catch (Throwable e) {
				break;
			}
		case 7:
			try {
				return new net.youmi.android.a.h.b.b.p();
			} catch (Throwable e) {
				break;
			}
		case 10:
			try {
				return new c();
			} catch (Throwable e) {
				break;
			}
		case 9:
			try {
				return new net.youmi.android.a.h.b.b.r();
			} catch (Throwable e) {
				break;
			}
		case 11:
			try {
				return new net.youmi.android.a.h.b.b.d();
			} catch (Throwable e) {
				break;
			}
		default:
			break;
		}
		return null;
	}

	@Override
	net.youmi.android.a.h.b.a_2 b(int index) {
		switch (index) {
		case 0:
			try {
				return new net.youmi.android.a.h.b.g.a();
			} catch (Throwable e) {
				break;
			}
		case 1:
			try {
				return new net.youmi.android.a.h.b.g.b();
			} catch (Throwable e) {
				break;
			}
		case 2:
			try {
				return new net.youmi.android.a.h.b.g.d();
			} catch (Throwable e) {
				break;
			}
		default:
			break;
		}
		return null;
	}

	@Override
	net.youmi.android.a.h.b.a_2 c(int index) {
		switch (index) {
		case 0:
			try {
				return new net.youmi.android.a.h.b.h.a();
			} catch (Exception e) {
				break;
			}
		case 1:
			try {
				return new net.youmi.android.a.h.b.h.b();
			} catch (Exception e) {
				break;
			}
		case 2:
			try {
				return new net.youmi.android.a.h.b.h.c();
			} catch (Exception e) {
				break;
			}
		default:
			break;
		}
		return null;
	}

	@Override
	net.youmi.android.a.h.b.a_2 d(int index) {
		net.youmi.android.a.h.b.b_2 result = null;
		switch (index) {
		case 0:
			result = new net.youmi.android.a.h.b.e.a();
			break;
		case 1:
			result = new net.youmi.android.a.h.b.e.b();
			break;
		case 2:
			result = new net.youmi.android.a.h.b.e.c();
			break;
		case 4:
			result = new net.youmi.android.a.h.b.e.d();
			break;
		case 5:
			result = new net.youmi.android.a.h.b.e.e();
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	net.youmi.android.a.h.b.a_2 e(int index) {
		switch (index) {
		case 0:
			try {
				return new net.youmi.android.a.h.b.f.a();
			} catch (Exception e) {
				break;
			}
		case 2:
			try {
				return new net.youmi.android.a.h.b.f.c();
			} catch (Exception e) {
				break;
			}
		default:
			break;
		}
		return null;
	}

	@Override
	net.youmi.android.a.h.b.a_2 f(int index) {
		switch (index) {
		case 0:
			try {
				return new net.youmi.android.a.h.b.a.a();
			} catch (Exception e) {
				break;
			}
		case 1:
			try {
				return new net.youmi.android.a.h.b.a.c();
			} catch (Exception e) {
				break;
			}
		case 2:
			try {
				return new net.youmi.android.a.h.b.a.d();
			} catch (Exception e) {
				break;
			}
		case 3:
			try {
				return new net.youmi.android.a.h.b.a.f();
			} catch (Exception e) {
				break;
			}
		case 4:
			try {
				return new net.youmi.android.a.h.b.a.g();
			} catch (Exception e) {
				break;
			}
		case 5:
			try {
				return new net.youmi.android.a.h.b.a.h();
			} catch (Exception e) {
				break;
			}
		case 6:
			try {
				return new net.youmi.android.a.h.b.a.i();
			} catch (Exception e) {
				break;
			}
		case 7:
			try {
				return new net.youmi.android.a.h.b.a.j();
			} catch (Exception e) {
				break;
			}
		case 9:
			try {
				return new net.youmi.android.a.h.b.a.k();
			} catch (Exception e) {
				break;
			}
		case 10:
			try {
				return new net.youmi.android.a.h.b.a.b();
			} catch (Exception e) {
				break;
			}
		default:
			break;
		}
		return null;
	}

	@Override
	net.youmi.android.a.h.b.a_2 g(int index) {
		switch (index) {
		case 0:
			try {
				return new net.youmi.android.a.h.b.d.a();
			} catch (Exception e) {
				break;
			}
		case 1:
			try {
				return new net.youmi.android.a.h.b.d.b();
			} catch (Exception e) {
				break;
			}
		default:
			break;
		}
		return null;
	}

	@Override
	net.youmi.android.a.h.b.a_2 h(int index) {
		switch (index) {
		case 0:
			try {
				return new net.youmi.android.a.h.b.c.a();
			} catch (Exception e) {
				break;
			}
		case 1:
			try {
				return new net.youmi.android.a.h.b.c.b();
			} catch (Exception e) {
				break;
			}
		case 2:
			try {
				return new net.youmi.android.a.h.b.c.c();
			} catch (Exception e) {
				break;
			}
		case 3:
			try {
				return new net.youmi.android.a.h.b.c.d();
			} catch (Exception e) {
				break;
			}
		default:
			break;
		}
		return null;
	}

}
