/*
 * Shows one menu from the hidden menu category, chosen by the MENU_ID string in the launching
 * intent. On create it looks that id up in the hidden category's list and shows a list or clip
 * fragment for it, finishing if the id is missing, unmatched or of another service type. Each
 * resume sends a screen log through AppLogger, and the floating button, shown or hidden by
 * firstItemVisibleChanged, restores the toolbar and broadcasts a scroll-to-top request.
 */
package com.evtavik.btvmobile.ui.home.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.home.clip.ClipMenuFragment;
import com.evtavik.btvmobile.ui.home.fragment.MenuListFragment;
import com.evtavik.btvmobile.util.FragmentHelper;

import java.util.ArrayList;

public class HiddenActivity extends BaseActivity {
    private ImageButton floatingButton;

    private MenuItem2 currentMenuItem;
    // Logging
    private boolean isLogged = true;
    /**
     * Root of the hidden category; its id and name go into the screen log as the category, and
     * logging is skipped while it is null.
     */
    private MenuItem2 rootMenuItem;

    @Override
    protected int getLayoutResId() {
        // The base result is ignored; this activity always uses its own layout.
        super.getLayoutResId();

        return R.layout.activity_hidden;
    }

    @Override
    protected void initViews() {
        super.initViews();

        floatingButton = (ImageButton) findViewById(R.id.base_btn_floating);
        floatingButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();

        disableToolbarScroll();

        loadMenuContent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag AppLogger returns is kept and passed in on the next resume, so later resumes
        // depend on what the previous call returned.
        isLogged = logging(isLogged);
    }

    private void loadMenuContent() {
        rootMenuItem = Btvmobile.getInstance().getMTVMenuItem(Btvmobile.MenuCategory.HIDDEN);
        // A missing extra or an id with no match gives null, which finishes the activity before
        // any title or fragment is set.
        currentMenuItem = findMenuItem(getIntent().getStringExtra("MENU_ID"));
        if (currentMenuItem == null) {
            finish();
            return;
        } else {
            setTitle(currentMenuItem.menuName);
        }

        BaseFragment fragment = null;
        // MOVIE and BROAD both map to MenuListFragment and CLIP to ClipMenuFragment; any other
        // type leaves fragment null and finishes below.
        if (currentMenuItem.eMenu_Type == BtvCodeEnums.ServiceCategory.MOVIE) {
            fragment = new MenuListFragment();
            ((MenuListFragment) fragment).setMTVMenuListItem(currentMenuItem);
        } else if (currentMenuItem.eMenu_Type == BtvCodeEnums.ServiceCategory.BROAD) {
            fragment = new MenuListFragment();
            ((MenuListFragment) fragment).setMTVMenuListItem(currentMenuItem);
        } else if (currentMenuItem.eMenu_Type == BtvCodeEnums.ServiceCategory.CLIP) {
            fragment = new ClipMenuFragment();
            ((ClipMenuFragment) fragment).setMTVMenuListItem(currentMenuItem);
        }

        if (fragment == null) {
            finish();
        } else {
            FragmentHelper.with(this).replace(R.id.activity_hidden_fragment_container, fragment, null);
        }
    }

    /**
     * Searches two levels: for a parent entry it compares its children's ids, not the parent's
     * own, and for a leaf it compares the leaf itself. Matching ignores case and the first hit in
     * list order wins, so "abc" finds a child with id "ABC".
     */
    private MenuItem2 findMenuItem(String menuId) {

        if (menuId == null) {
            return null;
        }

        ArrayList<MenuItem2> menuItems = Btvmobile.getInstance().getMTVMenuListItem(Btvmobile.MenuCategory.HIDDEN);
        if (menuItems == null || menuItems.size() <= 0) {
            return null;
        }

        MenuItem2 item = null;
        for (int i = 0; i < menuItems.size(); i++) {
            if (!menuItems.get(i).isLeaf) {
                for (int j = 0; j < menuItems.get(i).menuList.size(); j++) {
                    if (menuId.equalsIgnoreCase(menuItems.get(i).menuList.get(j).menuId)) {
                        item = menuItems.get(i).menuList.get(j);
                        return item;
                    }
                }
            } else {
                if (menuId.equalsIgnoreCase(menuItems.get(i).menuId)) {
                    item = menuItems.get(i);
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Returns the given flag unchanged when either menu item is missing; otherwise returns what
     * AppLogger reports, with the last three detail fields sent as null.
     */
    public boolean logging(boolean isSendLog) {
        if (this.currentMenuItem == null || rootMenuItem == null)
            return isSendLog;

        String categoryMenuId = (this.rootMenuItem != null) ? this.rootMenuItem.menuId : null;
        String categoryMenuName = (this.rootMenuItem != null) ? this.rootMenuItem.menuName : null;
        return AppLogger.logging(this, BtvCodeEnums.TrackingScreen.HIDDEN, categoryMenuId, categoryMenuName,
                currentMenuItem.menuId, currentMenuItem.menuName, null, null, null, isSendLog);
    }

    /**
     * true hides the button and false shows it; the isShown checks skip setVisibility when the
     * state already matches.
     */
    public void firstItemVisibleChanged(boolean flag) {
        if (!flag) {
            if (floatingButton != null && !floatingButton.isShown())
                floatingButton.setVisibility(View.VISIBLE);
        } else {
            if (floatingButton != null && floatingButton.isShown())
                floatingButton.setVisibility(View.GONE);
        }
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == floatingButton) {
                // Restores the toolbar first, then tells any local receiver registered for
                // ACTION_SCROLL_TOP to scroll.
                resumeToolBar();
                sendLocalBroadcast(new Intent().setAction("ACTION_SCROLL_TOP"));
            }
        }
    };
}
