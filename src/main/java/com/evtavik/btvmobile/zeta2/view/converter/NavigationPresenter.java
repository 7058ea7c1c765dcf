/*
 * Turns the navigation menu tree from the server into a flat list of MenuDto rows for a side menu.
 * loadNavigationData requests the tree. On success, parseLnbMenuData appends the main menus, then
 * the sub menus framed by dividers and spacers, then the fixed menus; on failure,
 * parseDefaultLnbMenuData returns the fixed menus only. Both parsers clear and refill the shared
 * menuItems field and return that same list object. Menus with children become "more" rows that
 * carry their child rows, built by addMenuTree and, for deeper levels, recursively by
 * collectSubMenus.
 */
package com.evtavik.btvmobile.zeta2.view.converter;

import com.orm.dsl.NotNull;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_109;
import com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 네비게이션 콘버터 클래스
 */

public class NavigationPresenter implements NavigationContract {
    private static final String logTag = "j";
    /**
     * Last response, read by addLnbMenus and addLnbSubMenus; parseLnbMenuData sets it before
     * calling them.
     */
    private ResponseNSMXPG_109 lnbResponse;
    /**
     * Shared result list; the callback receives this same object, and every parse clears and
     * refills it.
     */
    private List<MenuDto> menuItems = new ArrayList<>();

    private AppConfig appConfig;

    /**
     * Fixed menu codes; addFixedMenus puts them in the fourth MenuDto argument, where the parsed
     * menus put callObject.
     */
    public static final String NAVIGATION_FIX_MENU_SCHEDULE = "10";
    public static final String NAVIGATION_FIX_MENU_VOUCHER = "11";
    public static final String NAVIGATION_FIX_MENU_FREE_INFO = "12";
    public static final String NAVIGATION_FIX_MENU_EVENT = "13";
    public static final String NAVIGATION_FIX_MENU_LOGIN = "14";
    public static final String NAVIGATION_FIX_MENU_SETTING = "15";
    public static final String NAVIGATION_FIX_MENU_LABS = "16";
    public static final String NAVIGATION_FIX_MENU_NOTICE = "17";
    public static final String NAVIGATION_FIX_MENU_CENTER = "18";

    /**
     * Row types, passed as the first MenuDto argument, so that the list can tell main, sub,
     * multi-level, divider and spacer rows apart.
     */
    public static final int NAVIGATION_MENU_MAIN = 0;
    public static final int NAVIGATION_MENU_MAIN_MORE = 1;
    public static final int NAVIGATION_MENU_SUB = 2;
    public static final int NAVIGATION_MENU_SUB_MORE = 3;
    public static final int NAVIGATION_MENU_MULTI = 4;
    public static final int NAVIGATION_MENU_MULTI_MORE = 5;
    public static final int NAVIGATION_MENU_DIVIDER_ACACAC = 6;
    public static final int NAVIGATION_MENU_DIVIDER_DEDEDE = 7;
    public static final int NAVIGATION_MENU_EMPTY_SPACE_10 = 8;
    public static final int NAVIGATION_MENU_EMPTY_SPACE_5 = 9;


    public NavigationPresenter(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void loadNavigationData(final NavigationCallback callback) {
        LogWriter.debug(logTag, "loadNavigationData");

        if (!ObjectUtil.isEmpty(menuItems)) {
            menuItems.clear();
        }

        MenuManager.getInstance().requestNavigationMenuTree(new DataLoader<ResponseNSMXPG_109>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_109 responseLnbData) {
                // With a null callback the parsed response is dropped.
                if (callback != null) {
                    callback.onLoadData(parseLnbMenuData(responseLnbData));
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException) {
                LogWriter.debug(logTag, "loadNavigationData|error : " + loaderException.getErrMsgCode());
                if (callback != null) {
                    // On failure the fixed menus are still delivered, so the navigation always
                    // gets a list.
                    callback.onLoadData(parseDefaultLnbMenuData());
                }
            }
        });
    }

    public List<MenuDto> parseLnbMenuData(ResponseNSMXPG_109 responseData) {
        LogWriter.debug(logTag, "parseLnbMenuData");

        menuItems.clear();
        // The response is stored before the add steps because they read this field instead of
        // taking a parameter.
        lnbResponse = responseData;

        // Section order in the list: main menus, then sub menus, then fixed menus.
        addLnbMenus();
        addLnbSubMenus();
        addFixedMenus();

        return menuItems;
    }

    private void addLnbMenus() {
        // With no main menus, neither the tree nor its trailing spacer is added.
        if (lnbResponse == null || ObjectUtil.isEmpty(lnbResponse.lnbMenu)) {
            return;
        }
        // SubMenu구 하기 위해 Tree구조로 데이터를 구성함.
        addMenuTree(menuItems, lnbResponse.lnbMenu, true, 1);
        addEmptySpace10();
    }

    private void addLnbSubMenus() {
        if (lnbResponse == null || lnbResponse.lnbSubMenu == null || lnbResponse.lnbSubMenu.isEmpty()) {
            return;
        }
        // Sub-menu section layout: acacac divider, spacer, menu rows, spacer, dedede divider,
        // spacer.
        addDivider("acacac");
        // SubMenu구 하기 위해 Tree구조로 데이터를 구성함.
        addMenuTree(menuItems, lnbResponse.lnbSubMenu, false, 1);
        addEmptySpace10();
        addDivider("dedede");
    }

    private void addDivider(@NotNull String dividerType) {

        // A null type adds only the spacer; any value other than "dedede" (case ignored) gives the
        // acacac divider.
        if (dividerType != null) {
            if ("dedede".equalsIgnoreCase(dividerType)) {
                menuItems.add(new MenuDto(NAVIGATION_MENU_DIVIDER_DEDEDE, null, null, null, null, 1));
            } else {
                menuItems.add(new MenuDto(NAVIGATION_MENU_DIVIDER_ACACAC, null, null, null, null, 1));
            }
        }
        addEmptySpace10();
    }

    private void addEmptySpace10() {
        menuItems.add(new MenuDto(NAVIGATION_MENU_EMPTY_SPACE_10, null, null, null, null, 1));
    }

    private void addEmptySpace5() {
        menuItems.add(new MenuDto(NAVIGATION_MENU_EMPTY_SPACE_5, null, null, null, null, 1));
    }

    private void addFixedMenus() {
        // Fixed rows always appear in this order at level 1, with no menu id and no children.
        menuItems.add(new MenuDto(NAVIGATION_MENU_SUB, "편성표", null, NAVIGATION_FIX_MENU_SCHEDULE, null, 1));
        menuItems.add(new MenuDto(NAVIGATION_MENU_SUB, "이용권", null, NAVIGATION_FIX_MENU_VOUCHER, null, 1));
        menuItems.add(new MenuDto(NAVIGATION_MENU_SUB, "oksusu Labs", null, NAVIGATION_FIX_MENU_LABS, null, 1));
        menuItems.add(new MenuDto(NAVIGATION_MENU_SUB, "이벤트", null, NAVIGATION_FIX_MENU_EVENT, null, 1));
        menuItems.add(new MenuDto(NAVIGATION_MENU_SUB, "공지사항", null, NAVIGATION_FIX_MENU_NOTICE, null, 1));
        menuItems.add(new MenuDto(NAVIGATION_MENU_SUB, "고객센터", null, NAVIGATION_FIX_MENU_CENTER, null, 1));
        menuItems.add(new MenuDto(NAVIGATION_MENU_SUB, "환경설정", null, NAVIGATION_FIX_MENU_SETTING, null, 1));
        addEmptySpace10();
    }

    public List<MenuDto> parseDefaultLnbMenuData() {
        LogWriter.debug(logTag, "parseDefaultLnbMenuData");

        menuItems.clear();

        addFixedMenus();

        return menuItems;
    }

    /**
     * 메뉴를 carditem tree 형태로 만들기
     */
    private void addMenuTree(List<MenuDto> menuItem, List<ResponseNSMXPG_109.Menu> sourceMenuList, boolean isMain, int mLevel) {
        // Null input adds nothing; an empty list also adds nothing because the loop does not run.
        if (sourceMenuList == null) {
            return;
        }

        for (int i = 0; i < sourceMenuList.size(); ++i) {
            // second menu가 있는지 여부 확인 필요함
            List<ResponseNSMXPG_109.Menu> subMenuList = sourceMenuList.get(i).subMenu;
            // isMain selects the MAIN/MAIN_MORE row types, otherwise SUB/SUB_MORE; children are
            // built the same way in both branches.
            if (isMain) {
                // 첫번째 메뉴에 submenu가 있는지 여부로 아코디언 메뉴 구성 할지 판단할 필요 있음
                if (subMenuList != null && !subMenuList.isEmpty()) {
                    // sub menu가 있는 경우
                    List<MenuDto> sub_menu = new ArrayList<>();
                    // Spacer rows go into the top-level menuItems field, not sub_menu, so both
                    // spacers land in the flat list ahead of the parent row added below.
                    addEmptySpace5();
                    // The live menu gets an extra first child, "마이 채널", with id "0000000000" and a
                    // call object of the parent id plus "|0000000000"; a parent id of "L1" gives
                    // "L1|0000000000".
                    if (sourceMenuList.get(i).menuId.equals(appConfig.get_XPG_MENU_ID_LIVE())) {
                        sub_menu.add(new MenuDto(NAVIGATION_MENU_MULTI, "마이 채널",
                                "0000000000", sourceMenuList.get(i).menuId + "|0000000000", null, mLevel + 1));
                    }

                    for (int j = 0; j < subMenuList.size(); ++j) {

                        // A child whose subMenu is null becomes a leaf MULTI row; any non-null
                        // subMenu, even an empty one, makes a MULTI_MORE row.
                        if (subMenuList.get(j).subMenu == null) {
                            sub_menu.add(new MenuDto(NAVIGATION_MENU_MULTI, subMenuList.get(j).menuNm, subMenuList.get(j).menuId, subMenuList.get(j).callObject, null, mLevel + 1));
                        } else {
                            // there is third menu list
                            MenuDto subMenu1 = new MenuDto(NAVIGATION_MENU_MULTI_MORE, subMenuList.get(j).menuNm, subMenuList.get(j).menuId,
                                    subMenuList.get(j).callObject, collectSubMenus(sub_menu, subMenuList.get(j).subMenu, mLevel + 1), mLevel);
                            sub_menu.add(subMenu1);
                        }
                    }
                    addEmptySpace5();
                    // The parent row sits at mLevel and its leaf children at mLevel + 1, while
                    // MULTI_MORE children keep mLevel.
                    MenuDto subMenu = new MenuDto(NAVIGATION_MENU_MAIN_MORE, sourceMenuList.get(i).menuNm, sourceMenuList.get(i).menuId,
                            sourceMenuList.get(i).callObject, sub_menu, mLevel);
                    menuItem.add(subMenu);


                } else {
                    MenuDto subMenu = new MenuDto(NAVIGATION_MENU_MAIN, sourceMenuList.get(i).menuNm, sourceMenuList.get(i).menuId,
                            sourceMenuList.get(i).callObject, null, mLevel);
                    menuItem.add(subMenu);
                }
            } else {
                // Same construction as the main branch, without the live-menu extra child.
                if (subMenuList != null && !subMenuList.isEmpty()) { // 두번째 메뉴에 세번째 메뉴가 있는 경우

                    List<MenuDto> subMenuList1 = new ArrayList<>();
                    addEmptySpace5();

                    for (int j = 0; j < subMenuList.size(); ++j) {
                        if (subMenuList.get(j).subMenu == null) {
                            subMenuList1.add(new MenuDto(NAVIGATION_MENU_MULTI, subMenuList.get(j).menuNm, subMenuList.get(j).menuId,
                                    subMenuList.get(j).callObject, null, mLevel + 1));
                        } else { // there is third menu list
                            subMenuList1.add(new MenuDto(NAVIGATION_MENU_MULTI_MORE, subMenuList.get(j).menuNm, subMenuList.get(j).menuId,
                                    subMenuList.get(j).callObject, collectSubMenus(subMenuList1, subMenuList.get(j).subMenu, mLevel + 1), mLevel));
                        }
                    }
                    addEmptySpace5();

                    MenuDto subMenu = new MenuDto(NAVIGATION_MENU_SUB_MORE, sourceMenuList.get(i).menuNm, sourceMenuList.get(i).menuId,
                            sourceMenuList.get(i).callObject, subMenuList1, mLevel);
                    menuItem.add(subMenu);
                } else {
                    MenuDto subMenu = new MenuDto(NAVIGATION_MENU_SUB, sourceMenuList.get(i).menuNm, sourceMenuList.get(i).menuId,
                            sourceMenuList.get(i).callObject, null, mLevel);
                    menuItem.add(subMenu);
                }
            }
        }

    }

    /**
     * 2단계 메뉴 트리 구성 , 아코디언 노출 형식
     * 하위 메뉴는 모두 전달된 목록에 추가되고, 그 목록이 반환됨
     *
     * @param menuItem       메뉴 항목을 추가할 목록
     * @param sourceMenuList 하위 메뉴 목록
     * @param mLevel         계층 레벨
     */
    private List<MenuDto> collectSubMenus(List<MenuDto> menuItem, List<ResponseNSMXPG_109.Menu> sourceMenuList, int mLevel) {

        // Null input returns the given list unchanged.
        if (sourceMenuList == null) {
            return menuItem;
        }

        for (int i = 0; i < sourceMenuList.size(); ++i) {
            List<ResponseNSMXPG_109.Menu> subMenuList = sourceMenuList.get(i).subMenu;
            if (subMenuList == null) {
                // Leaf rows here are always given level 2, whatever mLevel is.
                MenuDto subMenu = new MenuDto(NAVIGATION_MENU_MULTI, sourceMenuList.get(i).menuNm, sourceMenuList.get(i).menuId,
                        sourceMenuList.get(i).callObject, null, 2);
                menuItem.add(subMenu);
            } else {
                // The recursive call runs while the constructor arguments are built, so the nested
                // rows are appended to the list before this row; each deeper call gets mLevel + 1.
                MenuDto subMenu = new MenuDto(NAVIGATION_MENU_MULTI_MORE, sourceMenuList.get(i).menuNm, sourceMenuList.get(i).menuId,
                        sourceMenuList.get(i).callObject, collectSubMenus(menuItem, sourceMenuList.get(i).subMenu, mLevel + 1), mLevel);
                menuItem.add(subMenu);
            }

        }
        return menuItem;
    }
}
