/*
 * Emits one value then completes, and exposes it through call so tryScalarXMapSubscribe can read
 * it without subscribing.
 */
package operators;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.ScalarCallable;

public final class JustObservable<T> extends Observable<T> implements ScalarCallable<T> {
    private final T value;

    public JustObservable(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return value;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // If the downstream takes SYNC fusion inside onSubscribe, run finds the state changed and
        // emits nothing; the value is read through poll.
        ScalarXMap.ScalarDisposable<T> scalarDisposable = new ScalarXMap.ScalarDisposable<>(observer, value);
        observer.onSubscribe(scalarDisposable);
        scalarDisposable.run(); // method disposes when done
    }
}
