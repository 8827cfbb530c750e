/*
 * Relays the main source and, if it completes without any value, subscribes the same observer to
 * the fallback; errors pass straight through.
 */
package operators;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

/**
 * Switches to another source if the first source turns out to be empty.
 *
 * @param <T> the value type
 */
public final class SwitchIfEmpty<T> extends AbstractObservableWithUpstream<T, T> {
    final ObservableSource<? extends T> other;

    public SwitchIfEmpty(ObservableSource<T> source, ObservableSource<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        SwitchIfEmpty.SwitchIfEmptyObserver<T> parent = new SwitchIfEmpty.SwitchIfEmptyObserver<>(observer, other);
        // Downstream holds the arbiter before upstream is subscribed, and both the main and the
        // fallback source hand their disposables to arbiter.update.
        observer.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    static final class SwitchIfEmptyObserver<T> implements Observer<T> {
        final Observer<? super T> downstream;

        final ObservableSource<? extends T> other;

        /**
         * True until the first value, and also cleared on switching, so the fallback's completion
         * ends the stream.
         */
        boolean empty;

        final SequentialDisposable arbiter;

        SwitchIfEmptyObserver(Observer<? super T> observer, ObservableSource<? extends T> other) {
            this.downstream = observer;
            this.other = other;
            this.empty = true;
            this.arbiter = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Called for the main source and then for the fallback; update puts the current
            // source's disposable into the arbiter downstream holds.
            arbiter.update(d);
        }

        @Override
        public void onNext(T value) {
            if (empty) {
                empty = false;
            }
            downstream.onNext(value);
        }

        @Override
        public void onComplete() {
            if (empty) {
                empty = false;
                // Reusing this observer routes the fallback through the same methods. Example:
                // main and fallback both empty, the first onComplete clears empty and switches,
                // the second reaches downstream.onComplete instead of switching again.
                other.subscribe(this);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
