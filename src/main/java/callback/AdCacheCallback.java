/*
 * Adds onSuccess to AdCallback, so one object receives either outcome.
 */
package callback;

/**
 * Receives the outcome of caching an ad: its result or the failure.
 */
public interface AdCacheCallback<S, F> extends AdCallback<F> {
    void onSuccess(S result);
}
