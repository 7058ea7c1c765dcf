/*
 * Callbacks for moving to another fragment in a container or to another activity.
 */
package com.evtavik.btvmobile.zeta2.view.navigation;

import android.support.annotation.IdRes;

/**
 * 네비게이션 이동을 위한 Listener Interface
 */

public interface NavigationListener {

    public void nextFragment( @IdRes int containerId, String fragmentType );

    public void nextActivity( String type, String title );
}
