/*
 * A consumer that accepts any value and does nothing, shared as one stateless instance.
 */
package app.ui.dialog;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorIgnoreConsumer implements Consumer {
    public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer();

    @Override
    public final void accept(Object t) {
    }
}
