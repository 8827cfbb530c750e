/*
 * Shortcuts for sources holding at most one value: tryScalarXMapSubscribe reads a Callable source
 * directly and applies mapper without subscribing to it, and scalarXMap builds an Observable doing
 * the same for a known value. Both emit a Callable result through ScalarDisposable and subscribe
 * the observer to any other result. ScalarDisposable keeps its state in its AtomicInteger value: 0
 * not started, 1 fused and holding the value, 2 emitting, 3 finished or disposed.
 */
package operators;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Function;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;

public final class ScalarXMap {

    /**
     * onAssembly lets any installed RxJavaPlugins assembly hook see or replace the new observable.
     */
    public static <T, R> Observable<R> scalarXMap(T value, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return RxJavaPlugins.onAssembly(new ScalarXMapObservable<>(value, mapper));
    }

    /**
     * Returns false only when source is not a Callable, telling the caller to subscribe normally;
     * on true the observer has been fully handled here.
     */
    public static <T, R> boolean tryScalarXMapSubscribe(ObservableSource<T> source,
                                                        Observer<? super R> observer, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        if (source instanceof Callable) {
            T t;

            try {
                t = ((Callable<T>)source).call();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                EmptyDisposable.error(ex, observer);
                return true;
            }

            // A Callable yielding null counts as empty, so the observer completes without mapper
            // being called.
            if (t == null) {
                EmptyDisposable.complete(observer);
                return true;
            }
            ObservableSource<? extends R> r;

            try {
                r = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                EmptyDisposable.error(ex, observer);
                return true;
            }

            // A Callable inner source is read at once, and a null result from it also means
            // completion without values.
            if (r instanceof Callable) {
                R u;
                try {
                    u = ((Callable<R>)r).call();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    EmptyDisposable.error(ex, observer);
                    return true;
                }
                if (u == null) {
                    EmptyDisposable.complete(observer);
                    return true;
                }

                ScalarXMap.ScalarDisposable<R> sd = new ScalarXMap.ScalarDisposable<>(observer, u);
                observer.onSubscribe(sd);
                sd.run();
            } else {
                r.subscribe(observer);
            }
            return true;
        }
        return false;
    }


    /**
     * Single-value queue: run pushes the value, or after SYNC fusion one poll hands it out.
     */
    public static final class ScalarDisposable<T>
            extends AtomicInteger
            implements QueueDisposable<T>, Runnable {

        private static final long serialVersionUID = 3880992722410194083L;

        final Observer<? super T> downstream;

        final T value;

        public ScalarDisposable(Observer<? super T> downstream, T value) {
            this.downstream = downstream;
            this.value = value;
        }

        @Override
        public void clear() {
            lazySet(3);
        }

        @Override
        public void dispose() {
            set(3);
        }

        @Override
        public boolean isDisposed() {
            return get() == 3;
        }

        /**
         * Accepting SYNC sets state 1, which makes run a no-op and lets one poll return the value.
         */
        @Override
        public int requestFusion(int mode) {
            if ((mode & SYNC) != 0) {
                lazySet(1);
                return SYNC;
            }
            return NONE;
        }

        @Override
        public boolean isEmpty() {
            // Empty in every state but 1, the only state in which poll still has the value.
            return get() != 1;
        }

        /**
         * The value is fixed at construction, so offer always throws.
         */
        @Override
        public boolean offer(T value) {
            throw new UnsupportedOperationException("Should not be called!");
        }

        @Override
        public boolean offer(T v1, T v2) {
            throw new UnsupportedOperationException("Should not be called!");
        }

        @Override
        public T poll() throws Exception {
            // Example after fusion: the first poll sees 1, sets 3 and returns value; a second poll
            // sees 3 and returns null.
            if (get() == 1) {
                lazySet(3);
                return value;
            }
            return null;
        }

        @Override
        public void run() {
            // compareAndSet from 0 lets only one run call emit, and skips emission if fusion or
            // dispose came first.
            if (get() == 0 && compareAndSet(0, 2)) {
                downstream.onNext(value);
                // If the downstream disposed during onNext the state is 3, not 2, so onComplete is
                // skipped.
                if (get() == 2) {
                    lazySet(3);
                    downstream.onComplete();
                }
            }
        }
    }

    /**
     * Defers mapper to subscription time, so each subscriber gets its own mapper call.
     */
    static final class ScalarXMapObservable<T, R> extends Observable<R> {
        final T value;
        final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

        ScalarXMapObservable(T value, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
            this.value = value;
            this.mapper = mapper;
        }

        @Override
        public void subscribeActual(Observer<? super R> s) {
            ObservableSource<? extends R> other;

            try {
                // A mapper failure or null result reaches the subscriber as an error.
                other = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null ObservableSource");
            } catch (Throwable e) {
                EmptyDisposable.error(e, s);
                return;
            }

            if (other instanceof Callable) {
                R u;

                try {
                    u = ((Callable<R>)other).call();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    EmptyDisposable.error(ex, s);
                    return;
                }

                if (u == null) {
                    EmptyDisposable.complete(s);
                    return;
                }
                ScalarDisposable<R> sd = new ScalarDisposable<>(s, u);
                s.onSubscribe(sd);
                sd.run();
            } else {
                other.subscribe(s);
            }
        }
    }
}
