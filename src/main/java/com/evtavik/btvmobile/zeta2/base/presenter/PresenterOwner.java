/*
 * Lets a view hand out its presenter, typed as T.
 */
package com.evtavik.btvmobile.zeta2.base.presenter;

public interface PresenterOwner<T extends Presenter> {

    public T getPresenter();
}
