package reactive;

import ce.d_2;

import qe.e_2;

import wd.f_2;

import zd.b_2;

public abstract class DeferredAction<T> extends f_2<T> {

    public abstract void onSubscribe(d_2<? super b_2> emitter);

    /**
     * Reads a only after onSubscribe has returned.
     */
    public final b_2 subscribe() {
        final e_2 disposable = new e_2();
        this.onSubscribe(disposable);
        return disposable.a;
    }
}
