/*
 * Lifecycle hooks a presenter exposes to start and stop its work.
 */
package cn.calberix.nhknews.interfaces;

public interface BasePresenter {
    void subscribe();
    void unsubscribe();
}
