/*
 * Gives an operator that turns a source of T into an Observable of U a place to keep that source.
 * Subclasses supply subscribeActual, and source() exposes the same upstream to RxJava's upstream
 * lookup.
 */
package operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.fuseable.HasUpstreamObservableSource;

/**
 * An Observable with one upstream source; RxJava's own base of that name is package-private.
 */
public abstract class AbstractObservableWithUpstream<T, U> extends Observable<U> implements HasUpstreamObservableSource<T> {

    protected final ObservableSource<T> source;

    protected AbstractObservableWithUpstream(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final ObservableSource<T> source() {
        return source;
    }
}
