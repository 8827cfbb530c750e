/*
 * One-method failure callback, generic in the failure type F.
 */
package callback;

/**
 * Receives the failure of an ad request.
 */
public interface AdCallback<F> {
    void onFailure(F error);
}
