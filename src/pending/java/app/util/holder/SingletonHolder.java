package app.util.holder;

import o.n0.a.a_2;

/**
 * Holds no state. INSTANCE is the only object created here.
 */
public final class SingletonHolder implements a_2 {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
