/*
 * Presenter lifecycle contract: subscribe starts work, unsubscribe releases it.
 */
package base;

public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
