/*
 * Contract for presenters and their views, each of which releases its resources through dispose.
 */
package com.calvirel.presenter;

public interface Presenter {

    interface View {

        void dispose();

    }

    void dispose();

}
