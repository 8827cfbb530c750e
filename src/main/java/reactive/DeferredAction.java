/*
 * Lets a subclass report a Disposable through a capturing consumer, and hands back whatever
 * Disposable it reported.
 */
package reactive;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.util.ConnectConsumer;

public abstract class DeferredAction<T> {

    public abstract void onSubscribe(Consumer<? super Disposable> emitter);

    /**
     * Reads the disposable only after onSubscribe has returned.
     */
    public final Disposable subscribe() {
        // If onSubscribe never calls accept, the captured field stays null and subscribe returns
        // null.
        final ConnectConsumer disposable = new ConnectConsumer();
        this.onSubscribe(disposable);
        return disposable.disposable;
    }
}
