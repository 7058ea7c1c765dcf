/*
 * Pairs a navigation view with its presenter: the view owns a NavigationPresenter and offers
 * fragment, activity and browser navigation plus its context and RecyclerView, while the presenter
 * loads or reinitialises the menu items.
 */
package com.evtavik.btvmobile.zeta2.view.sidemenu.contract;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evtavik.btvmobile.zeta2.base.presenter.Presenter;
import com.evtavik.btvmobile.zeta2.base.presenter.PresenterOwner;

/**
 * NavigationContract class.
 */

public interface NavigationContract {

    interface NavigationView2 extends PresenterOwner<NavigationPresenter> {

        void nextFragment( int containerId, String fragmentName );

        void nextActivity( String actName, String btvCode );

        void showWebBrowser( String url );

        void startActivity( Intent intent );

        void startActivityForResult( Intent intent, int requestCode );

        Context getActivityContext();

        RecyclerView getRecyclerView();
    }

    interface NavigationPresenter extends Presenter {

        /**
         * In NavigationMenuPresenter, initItems falls back to this when the list is empty.
         */
        void loadItems();

        /**
         * initItems
         */
        void initItems();
    }

}
