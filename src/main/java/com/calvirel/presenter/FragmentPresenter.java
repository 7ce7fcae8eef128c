/*
 * Extends the base presenter contract with views that report errors and set titles.
 */
package com.calvirel.presenter;

public interface FragmentPresenter extends Presenter {
    interface View extends Presenter.View {
        void handleError(Throwable e);
        void setTitle();
    }
}
