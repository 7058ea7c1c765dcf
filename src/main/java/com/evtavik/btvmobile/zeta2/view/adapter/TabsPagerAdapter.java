/*
 * Builds the pages and tab views of a tabbed ViewPager from two lists set by setTabItems that line
 * up index by index. For each position, the tags entry picks the fragment class and the menus
 * entry supplies the tab name, menu id and colour style. getItem creates a fragment for a position
 * and passes both values to it as arguments, and setPrimaryItem tracks the fragment on screen and
 * tells BaseFragment when it changes. getTabView inflates custom TabLayout tab views, and the
 * setSelectTab overloads recolour those views and their parent containers for a selected index.
 * setTabItems must run before the pager asks for pages.
 */
package com.evtavik.btvmobile.zeta2.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.TabItemBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.base.BaseFragment;
import com.evtavik.btvmobile.zeta2.view.common.MenuStyle;
import com.evtavik.btvmobile.zeta2.view.list.ContentContainerFragment;
import com.evtavik.btvmobile.zeta2.view.list.ViewPagerTabFragment;
import com.evtavik.btvmobile.zeta2.view.news.NewsFragment;
import com.evtavik.btvmobile.zeta2.view.sports.SportsFragment;

import java.util.List;

/**
 * 탭 뷰 페이저 Adapter
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * 탭 메뉴.
     */
    private List<MenuManager.MenuItem2> menus;
    /**
     * Tab 고유 tag.
     */
    private List<String> tags;
    /**
     * Current fragment.
     */
    private Fragment currentFragment;
    /**
     * Binding of the most recently inflated tab view; each getTabView call overwrites it.
     */
    private TabItemBinding tabItemBinding;
    private Context context;

    /**
     * Instantiates a new Tabs pager adapter.
     *
     * @param fm the FragmentManager
     */
    public TabsPagerAdapter(FragmentManager fm, Context context) {
        // The context is kept only for inflating tab views in getTabView.
        super(fm);
        this.context = context;
    }

    /**
     * Set tab items.
     *
     * @param tags  the tags
     * @param menus the menus
     */
    public void setTabItems(List<String> tags, List<MenuManager.MenuItem2> menus) {
        // A null list is logged as size 0. Both lists are stored by reference, not copied.
        LogWriter.debug("TabsPagerAdapter", "setTabItems() tags : " + ((tags != null) ? tags.size() : "0"));
        LogWriter.debug("TabsPagerAdapter", "setTabItems() menus : " + ((menus != null) ? menus.size() : "0"));
        this.tags = tags;
        this.menus = menus;
    }

    public List<MenuManager.MenuItem2> getMenus() {
        return menus;
    }

    /**
     * Gets menu name.
     *
     * @param position the position
     * @return the menu name
     */
    public String getMenuName(int position) {

        String menuName = "";

        // Returns "" when menus is null or empty or the position is negative. The position must
        // still stay below menus.size().
        if (menus != null && menus.size() > 0 && position >= 0) {

            menuName = menus.get(position).name;
        }

        return menuName;
    }

    /**
     * Gets menu.
     *
     * @param position the position
     * @return the menu
     */
    public MenuManager.MenuItem2 getMenu(int position) {
        MenuManager.MenuItem2 menuItem = null;

        // Same guard as getMenuName, but returns null instead of an empty string.
        if (menus != null && menus.size() > 0 && position >= 0) {
            menuItem = menus.get(position);
        }

        return menuItem;
    }

    @Override
    public Fragment getItem(int pos) {

        MenuManager.MenuItem2 menuItem = null;

        // If reading menus fails, menuItem stays null, so the switch below picks the fragment
        // meant for a menu without children.
        try {
            menuItem = menus.get(pos);

        } catch (Exception e) {

            e.printStackTrace();
        }

        String type = tags.get(pos);

        Fragment currFragment;

        // The tag picks the page class. "f_ranking" always gets ViewPagerTabFragment. "f_news" and
        // "f_sports" get it only when the menu has children, and otherwise NewsFragment or
        // SportsFragment. Any other tag gets ViewPagerTabFragment for a menu with children, else
        // ContentContainerFragment. For example, "f_news" with a childless menu yields
        // NewsFragment. A null tag throws NullPointerException, since switching on a null String
        // does.
        switch (type) {
            case "f_ranking":
                currFragment = new ViewPagerTabFragment();
                break;
            case "f_news":
                if (menuItem != null && (menuItem.hasChildren())) {
                    currFragment = new ViewPagerTabFragment();
                } else {
                    currFragment = new NewsFragment();
                }
                break;
            case "f_sports":
                if (menuItem != null && (menuItem.hasChildren())) {
                    currFragment = new ViewPagerTabFragment();
                } else {
                    currFragment = new SportsFragment();
                }
                break;
            default:
                if (menuItem != null && (menuItem.hasChildren())) {
                    currFragment = new ViewPagerTabFragment();
                } else {
                    currFragment = new ContentContainerFragment();
                }
                break;
        }

        // The tag and menu id go in as arguments under "f_type" and "f_menu_id", so they are
        // restored when FragmentStatePagerAdapter rebuilds the fragment from saved state.
        Bundle bundle = new Bundle();
        bundle.putString("f_type", tags.get(pos));
        bundle.putString("f_menu_id", menus.get(pos).id);

        currFragment.setArguments(bundle);

        return currFragment;
    }

    @Override
    public int getCount() {
        // The page count follows tags alone, so menus must hold at least as many entries for
        // getItem and getTabView to work.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        LogWriter.debug("TabsPagerAdapter", "setPrimaryItem() " + position);

        // BaseFragment is called only when the primary page changes: the old fragment is flagged
        // off and the new one on. On the first call the old value passed is null.
        if (currentFragment != object) {
            BaseFragment.setCurrentPageFragment(currentFragment, false);
            currentFragment = (Fragment) object;
            BaseFragment.setCurrentPageFragment(currentFragment, true);
        }

        // Calling super on every pass lets the base adapter update the menu visibility and
        // user-visible hint of the primary fragment.
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Gets current fragment.
     *
     * @return the current fragment
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * 리소스 해제.
     */
    public void clear() {
        // The stored lists are emptied in place, so the lists given to setTabItems become empty
        // too. Clearing currentFragment makes the next setPrimaryItem treat any page as new.
        LogWriter.debug("TabsPagerAdapter", "clear()");

        if (tags != null) {
            tags.clear();
        }
        if (menus != null) {
            menus.clear();
        }

        currentFragment = null;
    }

    /**
     * Inflated without a parent; the title comes from menus and the size is in dp, so textSize 14
     * sets 14 dip.
     */
    public View getTabView(int position, int textSize) {

        View selectedView = null;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        selectedView = inflater.inflate(R.layout.widget_tab_item, null);
        tabItemBinding = DataBindingUtil.bind(selectedView);

        tabItemBinding.tabItemTitle.setText(menus.get(position).name);
        tabItemBinding.tabItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        return selectedView;
    }

    /**
     * Same as the other overload, but keeps the text size from the layout.
     */
    public View getTabView(int position) {

        View selectedView = null;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        selectedView = inflater.inflate(R.layout.widget_tab_item, null);
        tabItemBinding = DataBindingUtil.bind(selectedView);

        tabItemBinding.tabItemTitle.setText(menus.get(position).name);

        return selectedView;
    }

    /**
     * Tabs with a custom view are recoloured: the tab at index gets the style's selected text and
     * background colours, every other tab the default ones. A null style changes nothing, and a
     * null colour leaves that property unchanged. The background goes on the custom view's parent,
     * cast to LinearLayout.
     */
    public void setSelectTab(TabLayout tabLayout, int index, MenuStyle commonTabLayoutInfo) {

        String bgColor;

        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = tab.getCustomView();

            if (tabView != null) {

                TextView item = (TextView) tabView.findViewById(R.id.tab_item_title);

                if (commonTabLayoutInfo != null) {

                    if (i == index) {
                        if (commonTabLayoutInfo.getSelectTextColor() != null) {
                            item.setTextColor(Color.parseColor(commonTabLayoutInfo.getSelectTextColor()));
                        }

                    } else {
                        if (commonTabLayoutInfo.getDefaultTextColor() != null) {
                            item.setTextColor(Color.parseColor(commonTabLayoutInfo.getDefaultTextColor()));
                        }
                    }
                }

                if (commonTabLayoutInfo != null) {

                    if (i == index) {
                        bgColor = commonTabLayoutInfo.getSelectBackgroundColor();
                    } else {
                        bgColor = commonTabLayoutInfo.getDefaultBackgroundColor();
                    }

                    LinearLayout childRelativeLayout = (LinearLayout) tab.getCustomView().getParent();

                    if (bgColor != null) {
                        childRelativeLayout.setBackgroundColor(Color.parseColor(bgColor));
                    }
                }
            }

        }
    }

    /**
     * Per-tab variant: each tab's MenuStyle comes from the tabMenuItems entry at the same index,
     * and defaultMenuStyle fills in any colour it lacks. Tabs without a style are skipped, and the
     * method returns at the first styled tab whose title view cannot be found.
     */
    public void setSelectTab(TabLayout tabLayout, int index, List<MenuManager.MenuItem2> tabMenuItems, MenuStyle defaultMenuStyle) {
        String bgColor;

        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            MenuStyle commonTabLayoutInfo = tabMenuItems.get(i).mCommonTabLayoutInfo;

            if (commonTabLayoutInfo == null) {
                continue;
            }
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView item = null;
            try {
                View tabView = tab.getCustomView();
                item = (TextView) tabView.findViewById(R.id.tab_item_title);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (item == null) {
                return;
            }

            // When this tab's style has an underline colour, the indicator uses the underline
            // colour of the item at index; otherwise it uses defaultMenuStyle's. If
            // Color.parseColor rejects the string, the default style's colour is used.
            String underlineColor;
            if (commonTabLayoutInfo.getUnderlineCololr() != null) {
                underlineColor = tabMenuItems.get(index).mCommonTabLayoutInfo.getUnderlineCololr();
            } else {
                underlineColor = defaultMenuStyle.getUnderlineCololr();
            }

            try {
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(underlineColor));
            } catch (Exception e) {
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(defaultMenuStyle.getUnderlineCololr()));
            }


            // The text colour comes from the selected or default entry of this tab's style, or
            // from defaultMenuStyle if that entry is null. If parsing fails, the default style's
            // matching colour is parsed instead.
            String playTextColorString;
            if (i == index) {
                if (commonTabLayoutInfo.getSelectTextColor() != null) {
                    playTextColorString = commonTabLayoutInfo.getSelectTextColor();
                } else {
                    playTextColorString = defaultMenuStyle.getSelectTextColor();
                }
            } else {
                if (commonTabLayoutInfo.getDefaultTextColor() != null) {
                    playTextColorString = commonTabLayoutInfo.getDefaultTextColor();
                } else {
                    playTextColorString = defaultMenuStyle.getDefaultTextColor();
                }
            }

            try {
                item.setTextColor(Color.parseColor(playTextColorString));
            } catch (Exception e) {
                if (i == index) {
                    item.setTextColor(Color.parseColor(defaultMenuStyle.getSelectTextColor()));
                } else {
                    item.setTextColor(Color.parseColor(defaultMenuStyle.getDefaultTextColor()));
                }
            }

            // The background uses the same selected/default lookup and parse fallback, applied to
            // the LinearLayout parent of the custom view.
            if (i == index) {
                if (commonTabLayoutInfo.getSelectBackgroundColor() != null) {
                    bgColor = commonTabLayoutInfo.getSelectBackgroundColor();
                } else {
                    bgColor = defaultMenuStyle.getSelectBackgroundColor();
                }
            } else {
                if (commonTabLayoutInfo.getDefaultBackgroundColor() != null) {
                    bgColor = commonTabLayoutInfo.getDefaultBackgroundColor();
                } else {
                    bgColor = defaultMenuStyle.getDefaultBackgroundColor();
                }
            }

            LinearLayout childRelativeLayout = (LinearLayout) tab.getCustomView().getParent();

            try {
                childRelativeLayout.setBackgroundColor(Color.parseColor(bgColor));
            } catch (Exception e) {
                if (i == index) {
                    childRelativeLayout.setBackgroundColor(Color.parseColor(defaultMenuStyle.getSelectBackgroundColor()));
                } else {
                    childRelativeLayout.setBackgroundColor(Color.parseColor(defaultMenuStyle.getDefaultBackgroundColor()));
                }
            }
        }
    }

    public void setSelectTab(TabLayout tabLayout, int index, int textSize, MenuStyle commonTabLayoutInfo) {
    }
}
