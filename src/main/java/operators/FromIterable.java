/*
 * Turns an Iterable into an Observable that pushes each element on the subscribing thread, or lets
 * the downstream pull elements through poll when it accepts synchronous fusion. subscribeActual
 * calls iterator() and the first hasNext() before onSubscribe, so a failure or an empty Iterable
 * ends with EmptyDisposable's error or completion signal and no emitter is created.
 */
package operators;

import java.util.Iterator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BasicQueueDisposable;

/**
 * Emits the contents of an Iterable source.
 *
 * @param <T> the value type
 */
public final class FromIterable<T> extends Observable<T> {

    final Iterable<? extends T> source;

    public FromIterable(Iterable<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> downstream) {

        Iterator<? extends T> it;

        try {
            it = source.iterator();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, downstream);
            return;
        }

        boolean b;

        try {
            b = it.hasNext();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, downstream);
            return;
        }

        if (!b) {
            EmptyDisposable.complete(downstream);
            return;
        }

        IteratorEmitter<T> emitter = new IteratorEmitter<T>(downstream, it);

        downstream.onSubscribe(emitter);

        // In fused mode the downstream pulls through poll, so draining here too would take
        // elements twice.
        if (emitter.fused) {
            return;
        }

        emitter.drain();
    }

    static final class IteratorEmitter<T> extends BasicQueueDisposable<T> {

        final Iterator<? extends T> iterator;
        /**
         * empty is set once poll runs out or clear is called; polled stays false until the first
         * poll, whose element subscribeActual already confirmed with hasNext.
         */
        boolean empty;
        boolean polled;
        boolean fused;
        final Observer<? super T> actual;
        /**
         * Volatile so a dispose from another thread stops the drain loop at its next check.
         */
        volatile boolean disposed;

        IteratorEmitter(Observer<? super T> actual, Iterator<? extends T> iterator) {
            this.actual = actual;
            this.iterator = iterator;
        }

        /**
         * Calls next before hasNext because subscribeActual already proved the first element
         * exists. A null element ends the stream with NullPointerException through onError.
         */
        void drain() {
            do {
                if (isDisposed()) {
                    return;
                }

                T v;

                try {
                    v = ObjectHelper.requireNonNull(iterator.next(), "The iterator returned a null value");
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    actual.onError(e);
                    return;
                }


                actual.onNext(v);

                // Rechecked because the downstream may dispose while handling the value; then
                // neither hasNext nor onComplete is called.
                if (isDisposed()) {
                    return;
                }

                boolean b;

                try {
                    b = iterator.hasNext();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    actual.onError(e);
                    return;
                }

                if (!b) {
                    if (!isDisposed()) {
                        actual.onComplete();
                    }
                    return;
                }
            } while (true);
        }

        @Override
        public void clear() {
            this.empty = true;
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public int requestFusion(int mode) {
            // Only synchronous fusion is granted; an ASYNC-only request gets NONE and drain pushes
            // the values.
            if ((mode & SYNC) != 0) {
                fused = true;
                return SYNC;
            }
            return NONE;
        }

        @Override
        public boolean isEmpty() {
            return empty;
        }

        /**
         * Example with [a, b]: the first poll returns a without calling hasNext, the second
         * returns b, the third sees hasNext false, sets empty and returns null, which ends a
         * sync-fused stream.
         */
        @Override
        public T poll() {
            if (empty) {
                return null;
            }
            if (!polled) {
                polled = true;
            } else
            if (!iterator.hasNext()) {
                empty = true;
                return null;
            }
            return ObjectHelper.requireNonNull(iterator.next(), "The iterator returned a null value");
        }
    }
}
