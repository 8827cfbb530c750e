package wd;

/**
 * Base of the connectable sources (reactive.DeferredAction): not an Observable, so that their
 * subscribe() may return the connection's Disposable.
 */
public abstract class f_2<T> {
}
