/*
 * Lets a view receive the presenter of type T that drives it.
 */
package cn.calberix.nhknews.interfaces;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
