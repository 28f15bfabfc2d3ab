/*
 * Holds only an eagerly created shared instance of itself and declares no other state or methods.
 */
package app.util.holder;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
