/*
 * A view receives its presenter, of type T, through setPresenter.
 */
package base;

public interface BaseView<T>{

    void  setPresenter(T presenter);
}
