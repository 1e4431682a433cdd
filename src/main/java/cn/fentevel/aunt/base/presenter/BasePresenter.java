package cn.fentevel.aunt.base.presenter;

/**
 * Keeps its view strongly: callbacks that arrive after the screen closed still find it.
 */
public class BasePresenter<V> {

    private final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
