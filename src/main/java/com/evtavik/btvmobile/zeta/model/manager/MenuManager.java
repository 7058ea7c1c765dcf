/*
 * Keeps one shared copy of the app's menu tree, fetched from the server, plus a separate list of
 * navigation menus, and turns call-type codes or menu-id paths into screen changes. createInstance
 * must run before anything else, because the MenuItem2 constructors read the shared instance's
 * live-menu id and context while responses are parsed. A successful requestMenuTree fills menus,
 * setupMainMenus then picks the three bottom-tab roots from it, and the find and move methods read
 * that tree. Screens are changed either by starting activities directly or by sending local
 * broadcasts that carry an "f_type" fragment tag and menu-id extras.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.MenuType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_109;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.RequestNSMXPG_001;
import com.evtavik.btvmobile.zeta.model.network.request.NSPCS.RequestNSPCS_311;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_109;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.evtavik.btvmobile.zeta2.view.common.MenuStyle;
import com.evtavik.btvmobile.zeta2.view.fragment.FragmentFactory;
import com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsListActivity;
import com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsListActivity;
import com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedListActivity;
import com.evtavik.btvmobile.zeta2.view.my.watched.WatchedListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuManager {
    private static final String CLASSNAME = "MenuManager";

    /**
     * Call-type codes matched by moveByCall against its callType argument; CALL_MEDIA_LIVE is also
     * compared with a menu's typeCode in findMainRankingLiveMenu, so the same value serves as a
     * content type code there.
     */
    public static final String CALL_MEDIA_LIVE = "4";
    public static final String CALL_MEDIA_VOD = "5";
    public static final String CALL_WEB_LINK_BY_IN_APP = "6";
    public static final String CALL_MENU = "7";
    public static final String CALL_WEB_LINK_BY_OUT_APP = "8";
    public static final String CALL_MY_CHANNEL = "A";
    public static final String CALL_MY_VOD = "B";
    public static final String CALL_MY_PURCHASED = "C";
    public static final String CALL_MY_WATCHED = "D";
    public static final String CALL_SEARCH = "E";

    /**
     * Top-level items of the last successful menu-tree response, each holding its own subtree;
     * cleared when a new request starts and refilled only when the response has a non-null root
     * and menu list.
     */
    private List<MenuItem2> menus;
    /**
     * Subset of menus whose organization code marks them as one of the three bottom-tab roots;
     * rebuilt by setupMainMenus and lazily by getMainMenus when empty.
     */
    private List<MenuItem2> mainMenus;
    /**
     * Read once from AppConfig in the constructor; MenuItem2 uses it to decide which parsed menu
     * gets the extra my-channel child, and findLiveTvMenu and the live branches compare against
     * it.
     */
    private String liveTvMenuId;
    /**
     * Ids recorded by setupMainMenus for the home, ranking and my roots; they stay null until a
     * tree containing those codes has loaded.
     */
    private String mainHomeMenuId;
    private String mainRankingMenuId;
    private String mainMyMenuId;
    /**
     * Copied straight from the menu-tree response root on success, so they are null before the
     * first successful load and may be null if the server omits them.
     */
    private List<String> externalContentCodes;
    private List<String> externalChannelCodes;
    /**
     * Kept for the instance's lifetime so MenuItem2 can resolve the my-channel menu title; destroy
     * sets it to null.
     */
    private Context context;
    /**
     * Top-level and sub-level lists from the navigation request, built with the ResponseNSMXPG_109
     * constructor of MenuItem2, so their items carry only id, name, call fields and children.
     */
    private List<MenuItem2> navigationMenus;
    private List<MenuItem2> navigationSubMenus;
    /**
     * Maps a menu id to the child index that findDefaultChildMenuIndex returns; ids not in the map
     * fall back to 0.
     */
    private static Map<String, Integer> defaultChildIndexes = new HashMap<String, Integer>();
    private static MenuManager instance = null;

    static {
        defaultChildIndexes.put("9000000238", 1);
        defaultChildIndexes.put("9000000270", 1);
        defaultChildIndexes.put("9000000269", 1);
    }

    /**
     * Set while a menu-tree request is in flight so overlapping calls return early; reset in both
     * success and failure callbacks.
     */
    private boolean menuTreeRequesting;

    /**
     * Private so the instance is only made through createInstance; all list fields start empty
     * rather than null, which hasCache, clearCache and setupMainMenus rely on until destroy runs.
     */
    private MenuManager(Context context) {
        this.context = context;
        menus = new ArrayList<MenuItem2>();
        navigationMenus = new ArrayList<MenuItem2>();
        navigationSubMenus = new ArrayList<MenuItem2>();
        mainMenus = new ArrayList<MenuItem2>();
        liveTvMenuId = new AppConfig(context).get_XPG_MENU_ID_LIVE();
    }

    /**
     * Replaces any earlier instance without calling destroy on it, so cached menus and ids from a
     * previous instance are not carried over.
     */
    static public void createInstance(Context context) {
        instance = new MenuManager(context);
    }

    static public MenuManager getInstance() {
        return instance;
    }

    /**
     * Clears and nulls every list and the context, then drops the instance; after this getInstance
     * returns null, and MenuItem2 parsing skips the my-channel child because it checks for a null
     * manager.
     */
    static public void destroy() {
        if (null != instance) {
            instance.context = null;

            if (null != instance.menus) {
                instance.menus.clear();
                instance.menus = null;
            }

            if (null != instance.mainMenus) {
                instance.mainMenus.clear();
                instance.mainMenus = null;
            }

            if (null != instance.navigationMenus) {
                instance.navigationMenus.clear();
                instance.navigationMenus = null;
            }

            if (null != instance.navigationSubMenus) {
                instance.navigationSubMenus.clear();
                instance.navigationSubMenus = null;
            }

        }
        instance = null;
    }

    /**
     * True only when the tree holds at least one top-level menu; it is false while a request is in
     * flight because requestMenuTree clears the cache first.
     */
    public boolean hasCache() {
        return !(null == menus || menus.isEmpty());
    }

    public List<String> getSupportedExternalContentCodes() {
        return externalContentCodes;
    }

    public List<String> getSupportedExternalChannelCodes() {
        return externalChannelCodes;
    }

    /**
     * Clears only the full tree and main menus; the navigation lists, the recorded main ids and
     * the external code lists are left as they were.
     */
    public void clearCache() {
        menus.clear();
        mainMenus.clear();
    }

    /**
     * Fetches the full menu tree, rebuilds menus and main menus from it, then forwards the raw
     * response or the failure to the caller's loader, which may be null. A second call while one
     * is pending returns at once without notifying that caller's loader.
     */
    public void requestMenuTree(final DataLoader loader) {
        LogWriter.debug(CLASSNAME, "requestMenuTree()");

        if (menuTreeRequesting) {
            return;
        }

        menuTreeRequesting = true;

        // Clearing before the request means finders return null and hasCache is false until the
        // response arrives; on failure the tree stays empty.
        clearCache();

        RequestNSMXPG_001 request = new RequestNSMXPG_001(new DataLoader<ResponseNSMXPG_001>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_001 data) {
                LogWriter.debug(CLASSNAME, "requestMenuTree::onDataChanged()");

                // A response lacking root or its menu list leaves menus empty but still runs
                // setupMainMenus and still passes data, possibly null, on to the loader.
                if (data != null && data.root != null && data.root.menus != null) {
                    externalContentCodes = data.root.external_info;
                    externalChannelCodes = data.root.external_live_info;

                    // The list was already cleared when the request started; clearing again keeps
                    // a response from appending onto items added in between.
                    if (menus != null) {
                        menus.clear();
                    }

                    for (ResponseNSMXPG_001.Menus item : data.root.menus) {
                        menus.add(new MenuItem2(item));
                    }
                }

                // Runs on every success path so the main ids and mainMenus always match the tree
                // just parsed; with an empty tree it only logs and returns.
                setupMainMenus();

                if (loader != null) {
                    loader.onDataChanged(data);
                }

                // Reset after the caller's loader has run, so a new requestMenuTree made from
                // inside that callback still sees the flag set and returns early.
                menuTreeRequesting = false;
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException) {
                LogWriter.error(CLASSNAME, "requestMenuTree::onDataChangeFailed()");
                loaderException.printStackTrace();
                if (loader != null) {
                    loader.onDataChangeFailed(loaderException);
                }

                menuTreeRequesting = false;
            }
        });

        // The request is scoped by the server-provided group and value and by the current
        // age-grade parameter, so the returned tree can differ when any of these change.
        request.mTGroup.mValue = ServerGlobal.getInstance().getTGroup();
        request.mTValue.mValue = ServerGlobal.getInstance().getTValue();
        request.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        request.request();
    }

    /**
     * Fetches the navigation menus and forwards the typed response; unlike requestMenuTree there
     * is no in-flight guard, so overlapping calls each send a request.
     */
    public void requestNavigationMenuTree(final DataLoader<ResponseNSMXPG_109> loader) {
        LogWriter.debug(CLASSNAME, "requestNavigationMenuTree()");

        // Cleared up front so callers see empty lists while loading, and again in the callback so
        // each response replaces the lists instead of adding to them; a failure leaves them empty.
        navigationMenus.clear();
        navigationSubMenus.clear();

        RequestNSMXPG_109 request = new RequestNSMXPG_109(new DataLoader<ResponseNSMXPG_109>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_109 data) {
                navigationMenus.clear();
                navigationSubMenus.clear();

                if (data != null && data.lnbMenu != null) {
                    for (ResponseNSMXPG_109.Menu menu : data.lnbMenu) {
                        navigationMenus.add(new MenuItem2(menu));
                    }
                }

                if (data != null && data.lnbSubMenu != null) {
                    for (ResponseNSMXPG_109.Menu menu : data.lnbSubMenu) {
                        navigationSubMenus.add(new MenuItem2(menu));
                    }
                }

                if (loader != null) {
                    loader.onDataChanged(data);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException) {
                LogWriter.error(CLASSNAME, "requestNavigationMenuTree::onDataChangeFailed()");
                loaderException.printStackTrace();
                if (loader != null) {
                    loader.onDataChangeFailed(loaderException);
                }
            }
        });

        request.mTvalue.mValue = ServerGlobal.getInstance().getTValue();
        request.mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        request.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        request.request();
    }

    // 혜택 정보 가져오기.
    public void requestMenuBenefitInfo(final DataLoader loader, String servieTime) {
        // The caller's loader is handed straight to the request, so the benefit response is not
        // parsed or stored by this class.
        RequestNSPCS_311 request = new RequestNSPCS_311(loader);
        request.mServiecTime.mValue = servieTime;
        request.request();
    }

    // 모든 depth의 메뉴에서 메뉴 아이디로 메뉴를 찾아 리턴.
    public MenuItem2 findMenu(String id) {
        // Searches only the full menu tree, never the navigation lists, and returns null for an
        // empty id or an empty tree.
        LogWriter.debug(CLASSNAME, "findMenu() " + id);
        MenuItem2 result = findMenuFromList(id, menus);
        return result;
    }

    /**
     * Returns null until setupMainMenus has seen a top-level menu with the home organization code,
     * because findMenu rejects an empty id.
     */
    public MenuItem2 finMainHomeMenu() {
        return findMenu(mainHomeMenuId);
    }

    public MenuItem2 findMainRankingMenu() {
        return findMenu(mainRankingMenuId);
    }

    /**
     * Returns the first direct child of the ranking root whose typeCode equals "4"; deeper
     * descendants are not examined, and null is returned if there is no ranking root or no such
     * child.
     */
    public MenuItem2 findMainRankingLiveMenu() {
        MenuItem2 rankMenu = findMainRankingMenu();

        if (rankMenu != null && rankMenu.hasChildren()) {
            for (MenuItem2 menu : rankMenu.children) {
                if (CALL_MEDIA_LIVE.equals(menu.typeCode)) {
                    return menu;
                }
            }
        }

        return null;
    }

    public MenuItem2 findMainMyMenu() {
        return findMenu(mainMyMenuId);
    }

    public MenuItem2 findLiveTvMenu() {
        return findMenu(liveTvMenuId);
    }

    /**
     * Looks for the id among every item of one level first, then recurses into each item's
     * children in list order, so a match nested under an earlier item wins over one under a later
     * item. Example: for top list [A, B] where A has child A1 with child X, and B has child Y, X
     * and Y sharing an id, the call finds X first. Null id, empty id, or a null or empty list give
     * null.
     */
    public static MenuItem2 findMenuFromList(String id, List<MenuItem2> targetMenus) {
        MenuItem2 result = null;
        if (!TextUtils.isEmpty(id) && targetMenus != null && !targetMenus.isEmpty()) {
            List<List<MenuItem2>> childrens = new ArrayList<List<MenuItem2>>();

            for (MenuItem2 menu : targetMenus) {
                if (id.equals(menu.id)) {
                    result = menu;
                    break;
                } else {
                    if (menu.hasChildren()) {
                        childrens.add(menu.children);
                    }
                }
            }

            // Child lists are searched only after the whole current level failed, which is what
            // makes same-level matches beat deeper ones.
            if (result == null) {
                for (List<MenuItem2> children : childrens) {
                    result = findMenuFromList(id, children);
                    if (result != null) {
                        break;
                    }
                }
            }
        }

        if (result != null) {
            LogWriter.debug(CLASSNAME, "findMenuFromList() " + result.id + ", " + result.name);
        }

        return result;
    }

    /**
     * Returns the index stored for the id, or 0 for any id not in the map, including null, because
     * HashMap accepts a null key lookup.
     */
    public static int findDefaultChildMenuIndex(String id) {
        if (defaultChildIndexes != null) {
            Integer index = defaultChildIndexes.get(id);
            if (index != null) {
                return index;
            }
        }

        return 0;
    }

    public List<MenuItem2> getNavigationMenus() {
        return navigationMenus;
    }

    public List<MenuItem2> getNavigationSubMenus() {
        return navigationSubMenus;
    }

    // 홈, 랭킹, MY 메인 메뉴 얻기.
    public void setupMainMenus() {
        // Scans only top-level menus; several menus with the same organization code are all added,
        // and the recorded id is that of the last one in list order.
        LogWriter.debug(CLASSNAME, "setupMainMenus()");

        if (null == mainMenus) {
            LogWriter.error(CLASSNAME, "setupMainMenus() mMainMenus is null.");
            return;
        }

        // Cleared before the emptiness check, so an empty tree leaves mainMenus empty while the
        // old main ids stay as they were.
        mainMenus.clear();

        if (null == menus || menus.isEmpty()) {
            LogWriter.error(CLASSNAME, "setupMainMenus() menu list is empty.");
            return;
        }

        for (MenuItem2 menu : menus) {
            if (MenuItem2.ORGA_MAIN_HOME.equals(menu.organizationCode)) {
                mainHomeMenuId = menu.id;
                mainMenus.add(menu);
            } else if (MenuItem2.ORGA_MAIN_RANK.equals(menu.organizationCode)) {
                mainRankingMenuId = menu.id;
                mainMenus.add(menu);
            } else if (MenuItem2.ORGA_MAIN_MY.equals(menu.organizationCode)) {
                mainMyMenuId = menu.id;
                mainMenus.add(menu);
            }
        }
    }

    /**
     * Returns null only after destroy; an empty list triggers a rebuild from the current tree,
     * which again yields an empty list if the tree has not loaded.
     */
    public List<MenuItem2> getMainMenus() {
        if (null == mainMenus) {
            return null;
        }

        if (mainMenus.isEmpty()) {
            setupMainMenus();
        }

        return mainMenus;
    }

    /**
     * True when the id equals one of the main-menu roots; an empty id or a destroyed manager gives
     * false.
     */
    private boolean isMainMenu(String menuId) {
        List<MenuItem2> mainMenus = getMainMenus();

        if (null == mainMenus || TextUtils.isEmpty(menuId)) {
            return false;
        }

        boolean result = false;
        for (MenuItem2 menu : mainMenus) {
            if (menuId.equals(menu.id)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Same as the five-argument form with no entry-menu id, so media launches carry a null entry
     * menu.
     */
    public boolean moveByCall(Context context, String callType, String callObject, String mediaType) {
        return moveByCall(context, callType, callObject, mediaType, null);
    }

    // 콜타입에 따라 이동.
    public boolean moveByCall(Context context, String callType, String callObject, String mediaType, String entryMenuId) {
        // Returns true for every recognized call type even if the chosen target then fails to
        // open, and false for a null context or an unknown type. The callObject is a media id for
        // live and VOD, a menu-id path for CALL_MENU, a link for the two web types and a query for
        // search; the four MY types ignore it.
        LogWriter.debug(CLASSNAME, "moveByCall() " + callType + ", " + callObject + ", " + mediaType);

        boolean result = false;

        if (context == null) {
            LogWriter.error(CLASSNAME, "moveByCall() context is null.");
            return result;
        }

        // Live and VOD share one launcher; moveToMediaActivity2 sets the media type and auto-play
        // from the call type.
        if (CALL_MEDIA_LIVE.equals(callType) || CALL_MEDIA_VOD.equals(callType)) {
            moveToMediaActivity2(context, callType, callObject, mediaType, entryMenuId);
            result = true;
        } else if (CALL_MENU.equals(callType)) {
            // Passing null params means the hidden-menu branch in moveToMenu2 never adds the
            // baseball extras for calls coming from here.
            moveToMenu2(context, callObject, null);
            result = true;
        } else if (CALL_WEB_LINK_BY_IN_APP.equals(callType)) {
            moveToInLink2(context, callObject);
            result = true;
        } else if (CALL_WEB_LINK_BY_OUT_APP.equals(callType)) {
            moveToOutLink2(context, callObject);
            result = true;
        } else if (CALL_MY_CHANNEL.equals(callType)) {
            moveToMyChannelActivity2(context);
            result = true;
        } else if (CALL_MY_VOD.equals(callType)) {
            moveToActivity(context, FavoriteContentsListActivity.class);
            result = true;
        } else if (CALL_MY_PURCHASED.equals(callType)) {
            moveToActivity(context, PurchasedListActivity.class);
            result = true;
        } else if (CALL_MY_WATCHED.equals(callType)) {
            moveToActivity(context, WatchedListActivity.class);
            result = true;
        } else if (CALL_SEARCH.equals(callType)) {
            moveToSearchActivity2(context, callObject);
            result = true;
        }

        return result;
    }

    // 카테고리로 부터 홈으로 이동.
    public void moveToHomeFromCategory(Context context, String menuId) {
        // Expects a path of up to three ids joined by "|"; only the first decides the target, the
        // rest are passed along as second and third menu ids.
        LogWriter.debug(CLASSNAME, "moveToHomeFromCategory() " + menuId);
        if (TextUtils.isEmpty(menuId)) {
            LogWriter.error(CLASSNAME, "moveToMenu() mandatory parameter is empty.");
            return;
        }

        String myMenuId = null;
        String subMenuId = null;
        String subMenuId2 = null;
        // Example: "A|B|C" gives A, B and C; "A" gives A with both sub ids null; "A||C" gives an
        // empty-string second id, since String.split keeps inner empty parts and drops only
        // trailing ones.
        String[] splitArr = menuId.split("\\|");
        if (null != splitArr) {
            myMenuId = splitArr.length > 0 ? splitArr[0] : null;
            subMenuId = splitArr.length > 1 ? splitArr[1] : null;
            subMenuId2 = splitArr.length > 2 ? splitArr[2] : null;
            AppConfig appconfig = new AppConfig(context);

            // Main-menu roots are checked before the configured live id here, whereas moveToMenu2
            // checks the configured special ids first and main menus last.
            if (isMainMenu(myMenuId)) {
                // Oksusu Main Activity로 이동.
                OksusuMainActivity.launch(context, myMenuId, subMenuId, false);
            } else if (appconfig.get_XPG_MENU_ID_LIVE().equals(myMenuId)) {
                // Starts from a fixed fallback service id and replaces it with the current
                // channel's service id, taken from EPGManager when available and otherwise from
                // the app-level current channel.
                String tmp_current_channel_svc_id = "570";
                LiveChannel channel = null;
                EPGManager manager = EPGManager.getInstance();
                if (manager != null) {
                    channel = manager.getCurrentChannel();
                }
                if (channel == null) {
                    channel = Btvmobile.getCurrentChannel();
                }
                if (channel != null) {
                    // When the current channel passes isErosChannel and the kids-lock level equals
                    // "21", the fallback id is kept instead of that channel's id.
                    boolean is_free_preview = (LiveUtils.isErosChannel(channel) && "21".equals(Btvmobile.getKidsLockLevel()));
                    if (!is_free_preview) {
                        tmp_current_channel_svc_id = channel.serviceId;
                    }
                }
                MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", tmp_current_channel_svc_id);
                launcher.setAutoPlay(true);
                launcher.setSkipKidsLockCheck(false);
                launcher.launch(context);

            } else {
                Intent intent;
                // Broadcast with a different action from moveToMenu2, so the receiver can treat a
                // move from a category differently; the fragment tag is chosen from the configured
                // menu ids, with the content list as the default.
                intent = new Intent().setAction("ACTION_MENU_MOVE_HOME_FROM_CATEGORY");
                if (appconfig.get_XPG_MENU_ID_NEWS().equals(myMenuId)) {
                    intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_NEWS_TAG);
                } else if (appconfig.get_XPG_MENU_ID_SPORTS().equals(myMenuId)) {
                    intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_SPORTS_TAG);
                } else if (appconfig.get_XPG_MENU_ID_BAND_PLAY().equals(myMenuId)) {
                    intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_BAND_PLAY_TAG);
                } else if (appconfig.get_XPG_MENU_ID_BENEFIT().equals(myMenuId)) {
                    intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_BENEFIT_TAG);
                } else {
                    intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_CONTENT_LIST_TAG);
                }
                intent.putExtra("f_menu_id", myMenuId);
                intent.putExtra("f_second_menu_id", subMenuId);
                intent.putExtra("f_third_menu_id", subMenuId2);

                // Sent through LocalBroadcastManager on the application instance, so only
                // receivers registered in this process get it, and nothing happens if none is
                // registered.
                LocalBroadcastManager.getInstance(Btvmobile.getInstance()).sendBroadcast(intent);

            }
        }
    }

    /**
     * Packs team code and date as "team,date" for moveToMenu2, which reads them only when the menu
     * path's first id is the configured hidden menu; other targets ignore them.
     */
    public void moveToBaseballHighlight(Context context, String menuId, String teamCode, String sportsDate) {
        String params = teamCode + "," + sportsDate;
        moveToMenu2(context, menuId, params);
    }

    // 메뉴 아이디로 메뉴 패스를 받아 이동.
    private void moveToMenu2(Context context, String menuId, String params) {
        // Branch order matters: benefit, band play, hidden, news, live and sports ids are matched
        // before main-menu roots, so a main root whose id equals one of those configured ids takes
        // the special branch.
        LogWriter.debug(CLASSNAME, "moveToMenu() " + menuId);
        if (TextUtils.isEmpty(menuId)) {
            LogWriter.error(CLASSNAME, "moveToMenu() mandatory parameter is empty.");
            return;
        }

        String myMenuId = null;
        String subMenuId = null;
        String subMenuId2 = null;
        String[] splitArr = menuId.split("\\|");
        if (null != splitArr) {
            myMenuId = splitArr.length > 0 ? splitArr[0] : null;
            subMenuId = splitArr.length > 1 ? splitArr[1] : null;
            subMenuId2 = splitArr.length > 2 ? splitArr[2] : null;

            AppConfig appconfig = new AppConfig(context);
            if (appconfig.get_XPG_MENU_ID_BENEFIT().equals(myMenuId)) {
                Intent intent = new Intent().setAction("ACTION_MENU_MOVE_AND_ADD_FRAGMENT");
                intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_BENEFIT_TAG);
                intent.putExtra("f_menu_id", myMenuId);
                intent.putExtra("f_second_menu_id", subMenuId);
                intent.putExtra("f_third_menu_id", subMenuId2);
                LocalBroadcastManager.getInstance(Btvmobile.getInstance()).sendBroadcast(intent);
            } else if (appconfig.get_XPG_MENU_ID_BAND_PLAY().equals(myMenuId)) {
                Intent intent = new Intent().setAction("ACTION_MENU_MOVE_AND_ADD_FRAGMENT");
                intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_BAND_PLAY_TAG);
                intent.putExtra("f_menu_id", myMenuId);
                intent.putExtra("f_second_menu_id", subMenuId);
                intent.putExtra("f_third_menu_id", subMenuId2);
                LocalBroadcastManager.getInstance(Btvmobile.getInstance()).sendBroadcast(intent);
            } else if (appconfig.get_XPG_MENU_ID_HIDDEN().equals(myMenuId)) {
                if (subMenuId2 == null) {   // 1Depth 의 경우 SubMenu1에 넣고, SubMenu1이 없는 경우에는 myMenuId를 넣어준다.
                    // Example: "H|S" gives a third id of S, and "H" alone gives H, so the sub-more
                    // fragment always receives a non-null menu id.
                    subMenuId2 = subMenuId != null ? subMenuId : myMenuId;
                }

                String targetTeamCode = null;
                String targetSportsDate = null;
                // The baseball variant is sent only when params splits into at least two parts; a
                // params string without a comma falls through to the plain broadcast below.
                if (params != null) {
                    String strArr[] = params.split(",");
                    if (null != strArr) {
                        if (strArr.length > 1) {
                            targetTeamCode = strArr[0];
                            targetSportsDate = strArr[1];

                            // Returns right after this broadcast so the plain sub-more broadcast
                            // below is not sent as well.
                            Intent intent = new Intent().setAction("ACTION_MENU_GOTO_SUB_MORE_FRAGMENT");
                            intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_SUB_MORE_TAG);
                            intent.putExtra("f_menu_id", subMenuId2);
                            if (targetTeamCode != null && targetSportsDate != null) {
                                intent.putExtra("BASEBALL_TEAM_CODE", targetTeamCode);
                                intent.putExtra("BASEBALL_SPORT_DATE", targetSportsDate);
                            }
                            LocalBroadcastManager.getInstance(Btvmobile.getInstance()).sendBroadcast(intent);

                            return;
                        }
                    }
                }

                Intent intent = new Intent().setAction("ACTION_MENU_GOTO_SUB_MORE_FRAGMENT");
                intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_SUB_MORE_TAG);
                intent.putExtra("f_menu_id", subMenuId2);
                LocalBroadcastManager.getInstance(Btvmobile.getInstance()).sendBroadcast(intent);
            } else if (appconfig.get_XPG_MENU_ID_NEWS().equals(myMenuId)) {
                Intent intent = new Intent().setAction("ACTION_MENU_MOVE_AND_ADD_FRAGMENT");
                intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_NEWS_TAG);
                intent.putExtra("f_menu_id", myMenuId);
                intent.putExtra("f_second_menu_id", subMenuId);
                intent.putExtra("f_third_menu_id", subMenuId2);
                LocalBroadcastManager.getInstance(Btvmobile.getInstance()).sendBroadcast(intent);
            } else if (appconfig.get_XPG_MENU_ID_LIVE().equals(myMenuId)) {
                // Same live launch as in moveToHomeFromCategory: current channel or fixed
                // fallback, with auto-play on and the kids-lock check still applied.
                String tmp_current_channel_svc_id = "570";
                LiveChannel channel = null;
                EPGManager manager = EPGManager.getInstance();
                if (manager != null) {
                    channel = manager.getCurrentChannel();
                }
                if (channel == null) {
                    channel = Btvmobile.getCurrentChannel();
                }
                if (channel != null) {
                    boolean is_free_preview = (LiveUtils.isErosChannel(channel) && "21".equals(Btvmobile.getKidsLockLevel()));
                    if (!is_free_preview) {
                        tmp_current_channel_svc_id = channel.serviceId;
                    }
                }
                MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", tmp_current_channel_svc_id);
                launcher.setAutoPlay(true);
                launcher.setSkipKidsLockCheck(false);
                launcher.launch(context);
            } else if (appconfig.get_XPG_MENU_ID_SPORTS().equals(myMenuId)) {
                Intent intent = new Intent().setAction("ACTION_MENU_MOVE_AND_ADD_FRAGMENT");
                intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_SPORTS_TAG);
                intent.putExtra("f_menu_id", myMenuId);
                intent.putExtra("f_second_menu_id", subMenuId);
                intent.putExtra("f_third_menu_id", subMenuId2);
                LocalBroadcastManager.getInstance(Btvmobile.getInstance()).sendBroadcast(intent);
            } else if (isMainMenu(myMenuId)) {
                // Oksusu Main Activity로 이동.
                OksusuMainActivity.launch(context, myMenuId, subMenuId, false);
            } else {
                // Any other menu opens as a content list, with all three path ids passed so the
                // receiver can select nested tabs.
                Intent intent = new Intent().setAction("ACTION_MENU_MOVE_AND_ADD_FRAGMENT");
                intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_CONTENT_LIST_TAG);
                intent.putExtra("f_menu_id", myMenuId);
                intent.putExtra("f_second_menu_id", subMenuId);
                intent.putExtra("f_third_menu_id", subMenuId2);
                LocalBroadcastManager.getInstance(Btvmobile.getInstance()).sendBroadcast(intent);
            }
        }
    }

    // 미디아 액티비티로 이동.
    private void moveToMediaActivity2(Context context, String callType, String targetId, String mediaType, String entryMenuId) {
        // Live always auto-plays and forces the live media type; VOD auto-plays only for clips and
        // otherwise becomes a plain VOD regardless of the given media type. Any other call type
        // keeps the given media type and no auto-play, and nothing is launched when that type is
        // null.
        LogWriter.debug(CLASSNAME, "moveToMediaActivity() " + callType + ", " + targetId + ", " + mediaType + ", " + entryMenuId);

        boolean autoPlay = false;
        if (CALL_MEDIA_LIVE.equals(callType)) {
            autoPlay = true;
            mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
        } else if (CALL_MEDIA_VOD.equals(callType)) {
            autoPlay = false;
            if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP".equals(mediaType)) {
                autoPlay = true;
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
            } else {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
            }
        }
        if (mediaType != null) {
            MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher(mediaType, targetId);
            launcher.setAutoPlay(autoPlay);
            launcher.setEntryMenuId(entryMenuId);
            launcher.launch(context);
        }
    }

    // 인앱 브라우저를 이용한 인링크 처리.
    private void moveToInLink2(Context context, String link) {
        LogWriter.debug(CLASSNAME, "moveToInLink()");
        Intent intent = new Intent(context, WebBrowserActivity.class);
        // The title is looked up in MenuType with key 4, or with 54 when the link starts with
        // either configured sports team-information prefix; a null link keeps key 4 and is still
        // put as the url extra.
        int menu_type = 4;
        if (link != null) {
            // Each prefix comes from a new AppConfig, and startsWith throws if a configured prefix
            // is null.
            if (link.startsWith(new AppConfig(context).get_CONFIG_SPORTS_KBL_TEAM_INFORMATION()) || link.startsWith((new AppConfig(context).get_CONFIG_SPORTS_KBO_TEAM_INFORMATION()))) {
                menu_type = 54;
            }
        }
        intent.putExtra("title", MenuType.getMenuString(menu_type));
        intent.putExtra("url", link);
        context.startActivity(intent);
    }

    // 아웃링크 처리.
    private void moveToOutLink2(Context context, String link) {
        // NEW_TASK lets the external viewer start from any context; any exception while parsing or
        // starting, such as no app handling the link, is printed and ignored, so the caller still
        // reports success.
        LogWriter.debug(CLASSNAME, "moveToOutLink() " + link);
        try {
            Intent browser = new Intent(Intent.ACTION_VIEW);
            browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri u = Uri.parse(link);
            browser.setData(u);
            LogWriter.debug(CLASSNAME, "" + u);
            context.startActivity(browser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MY의 채널 관리로 이동.
    private void moveToMyChannelActivity2(Context context) {
        LogWriter.debug(CLASSNAME, "moveToMyChannelActivity()");
        Intent intent = new Intent(context, ChannelsListActivity.class);
        // No NEW_TASK flag is added here or in moveToInLink2, so the context given should be an
        // Activity. REORDER_TO_FRONT with SINGLE_TOP brings an existing channel list forward
        // instead of stacking a new copy.
        intent.putExtra("tab_type", 6);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    // MY의 시청/예약, 즐겨찾기, 구매목록으로 이동.
    private void moveToActivity(Context context, Class activityClass) {
        // Adds NEW_TASK so the MY list screens can be started from a non-activity context as well.
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 검색 화면으로 이동.
    private void moveToSearchActivity2(Context context, String query) {
        // The query is only logged; the broadcast carries just the search fragment tag, so the
        // search screen opens without it.
        LogWriter.debug(CLASSNAME, "moveToSearchActivity() " + query);
        Intent intent = new Intent().setAction("ACTION_MENU_BOTTOM_LBN_CHANGE");
        intent.putExtra("f_type", FragmentFactory.getInstance().FRAGMENT_SEARCH_TAG);

        LocalBroadcastManager.getInstance(Btvmobile.getInstance()).sendBroadcast(intent);
    }

    /**
     * One node of either menu tree, linked both ways through children and parent; it is
     * Serializable so it can travel in intents or bundles, which carries its whole subtree and
     * parent chain with it.
     */
    public static class MenuItem2 implements CardDto.ParentCard, Serializable {
        public static final String ORGA_ALL = "ALL";
        public static final String ORGA_EXT = "EXT";           // 외부 연계 단계.
        public static final String ORGA_CAST = "CAST";           // 스페셜 캐스트 단계.
        public static final String ORGA_CARD = "CARD";          // 카드 형태로 표현 하는 단계
        public static final String ORGA_ORGA = "ORGA";          // 일반 조직 단계
        public static final String ORGA_RANK = "RANK";          // 랭킹
        public static final String ORGA_TIME = "TIME";          // 시간 구분 단계

        public static final String ORGA_MAIN_HOME = "HOME";     // 하단 메뉴 첫번째 타이틀
        public static final String ORGA_MAIN_RANK = "HMRK";     // 하단 메뉴 두번째 타이틀
        public static final String ORGA_MAIN_MY = "HMMY";     // 하단 메뉴 세번째 타이틀
        public static final String ORGA_LIVE_MY = "LIVE_MY";     // 내 채널 첫번째 메뉴

        // Sports Info
        public static final String SPORTS_ORGA_TODAY = "TS";    // 오늘; Today's Sports
        public static final String SPORTS_ORGA_TEXTING = "TR";  // 문자중계(Texting Relay)
        public static final String SPORTS_ORGA_REPLAY = "RP";   // 다시보기
        public static final String SPORTS_ORGA_HIGHLIGHT = "HL";    // 하이라이트
        public static final String SPORTS_ORGA_RANK = "RK";    // 순위

        public static final String SPORTS_ITEM_MLB = "MLB";
        public static final String SPORTS_ITEM_KBO = "KBO";
        public static final String SPORTS_ITEM_KBO_TEXTING = "KBOT";
        public static final String SPORTS_ITEM_KBL = "KBL";
        public static final String SPORTS_ITEM_EPL = "EPL";
        public static final String SPORTS_ITEM_GOLF = "GOLF";
        public static final String SPORTS_ITEM_MMA = "MMA";
        public static final String SPORTS_ITEM_COMMON = "COMMON";
        public static final String SPORTS_ITEM_ESPORTS = "ESPO";

        public static final String SORT_CH_NO = "3";         // 채널순 정렬
        public static final String SORT_CH_NAME = "4";       // 채널명 정렬
        public static final String SORT_CH_CUSTOM = "5";     // 사용자 선호도순 정렬
        public static final String SORT_LATEST = "6";        // 최신순 정렬
        public static final String SORT_POPULAR = "7";       // 인기순 정렬
        public static final String SORT_RATING = "99";       // 평점순

        public static final String TYPE_CLIP = "2";          // 클립영상
        public static final String TYPE_MOVIE = "6";         // 영화
        public static final String TYPE_LIVE = "4";          // 라이브
        public static final String TYPE_BROAD = "7";         // 방송사편성
        public static final String TYPE_SPORTS = "5";        // 스포츠

        /**
         * Public mutable fields filled by the constructors; items built from the navigation
         * response leave most of them null, false or 0.
         */
        public String id;                   // 메뉴 아이디
        public String parentId;             // 상위 메뉴 아이디.
        public String name;                 // 메뉴 명
        public String code;                 // 메뉴 코드
        public String organizationCode;     // 메뉴 조직속성 코드.
        public int level;                   // 메뉴 레벨
        public String typeCode;            // 콘텐츠 타입 코드
        public String channelGenreCode;    // 채널 장르 코드
        public String sportsOrganizationCode;      //스포츠 조직 속성 코드
        public String sportsItemCode;       //스포츠 종목 코드
        public String sortMethod;           // 소트 방법
        public boolean isLeaf;              // leaf 여부
        public String iconTitle;            // 메뉴 아이콘 타이들.
        public String iconColor;            // 메뉴 아이콘 색상.
        public List<MenuItem2> children;    // 하위 메뉴
        public boolean isCardDisplay;   // 카드 형태 표시 메뉴명.
        public boolean needBanner;      // 상단 배너 포함.
        public MenuItem2 parent;        // 상위 메뉴.
        public MenuStyle mCommonTabLayoutInfo;  //탭 선택 관련 사용
        public String noty_yn;
        public String callType;
        public String callObject;
        public boolean isForAdult;

        public String logoPath;

        public boolean isMovingTarget;

        /**
         * Builds a node and, through the two-argument constructor, its whole subtree from the
         * menu-tree response. The nested constructor calls this one first and sets parent
         * afterwards, so parent is still null while a node's own children are being built.
         */
        private MenuItem2(ResponseNSMXPG_001.Menus item) {
            this.id = item.menu_id;
            this.parentId = item.par_menu_id;
            this.name = item.menu_nm;
            this.code = item.menu_cd;
            try {
                // A missing or non-numeric level gives 0, which also sets the indentation used by
                // toString.
                this.level = Integer.parseInt(item.level);
            } catch (Exception e) {
                this.level = 0;
            }
            this.sortMethod = item.sort_method;
            this.typeCode = item.typ_cd;
            this.isLeaf = "Y".equals(item.is_leaf);
            this.organizationCode = item.orga_prop_cd;
            // Card display depends on the changed organization code, not on organizationCode
            // itself.
            this.isCardDisplay = "CARD".equals(item.chg_orga_prop_cd);
            this.needBanner = "Y".equals(item.bnr_yn);
            this.sportsOrganizationCode = item.spo_orga_prop_cd;
            this.sportsItemCode = item.spo_itm_cd;
            this.channelGenreCode = item.no_cd;
            this.isForAdult = "Y".equals(item.yn_adult);
            if (item.menu_icon != null) {
                this.iconTitle = item.menu_icon.icon_title;
                this.iconColor = item.menu_icon.icon_color;
            }
            this.callType = item.call_type;
            this.callObject = item.call_object;
            // An empty call object falls back to the menu's own id, so a menu-type call can always
            // resolve a target.
            if (TextUtils.isEmpty(this.callObject)) {
                this.callObject = this.id;
            }

            this.noty_yn = item.noty_yn;

            this.logoPath = item.logo_path;

            //탭 설정 값 담기
            this.mCommonTabLayoutInfo = new MenuStyle();
            this.mCommonTabLayoutInfo.setSelectTextColor(item.menu_text_color_sel);
            this.mCommonTabLayoutInfo.setDefaultTextColor(item.menu_text_color);
            this.mCommonTabLayoutInfo.setSelectBackgroundColor(item.menu_bg_color_sel);
            this.mCommonTabLayoutInfo.setDefaultBackgroundColor(item.menu_bg_color);
            this.mCommonTabLayoutInfo.setMbgImgPath(item.menu_bg_file_path);
            this.mCommonTabLayoutInfo.setUnderlineCololr(item.menu_bar_color_sel);
            this.mCommonTabLayoutInfo.setMenu_title_color(item.menu_title_color);

            // Always allocated for this response type, so hasChildren depends only on whether
            // items were added.
            this.children = new ArrayList();

            // 라이브 메뉴에는 내 채널 메뉴를 첫번째로 추가.
            MenuManager menuManager = MenuManager.getInstance();
            // Applies at any depth, since every nested node runs this constructor too; it needs
            // the manager and its context to exist, and is skipped after destroy. The synthetic
            // child has only a name, a fixed id, the LIVE_MY organization code and a parent, so it
            // can be told apart from server items.
            if (menuManager != null && !TextUtils.isEmpty(menuManager.liveTvMenuId) && menuManager.liveTvMenuId.equals(this.id)) {
                MenuItem2 liveMy = new MenuItem2(menuManager.context.getString(R.string.menu_my_channel));
                liveMy.id = "0000000000";
                liveMy.organizationCode = MenuItem2.ORGA_LIVE_MY;
                liveMy.parent = this;
                this.children.add(liveMy);
            }

            // The synthetic my-channel child, when added, stays first and server submenus follow
            // in response order.
            if (item.menus != null && !item.menus.isEmpty()) {
                for (ResponseNSMXPG_001.Menus submenu : item.menus) {
                    this.children.add(new MenuItem2(submenu, this));
                }
            }

            if (MenuItem2.ORGA_MAIN_RANK.equals(this.organizationCode) && this.level == 0) {
            }
        }

        /**
         * Parent is set only after the subtree is complete, so getRoot on any node returns the
         * top-level item it was parsed under.
         */
        private MenuItem2(ResponseNSMXPG_001.Menus item, MenuItem2 parent) {
            this(item);

            this.parent = parent;
        }

        /**
         * Navigation items always get CALL_MENU as call type, so moveByCall treats them as
         * menu-path moves; level stays 0 and the organization fields stay null.
         */
        private MenuItem2(ResponseNSMXPG_109.Menu item) {
            this.id = item.menuId;
            this.name = item.menuNm;

            this.callType = CALL_MENU;
            this.callObject = item.callObject;
            if (TextUtils.isEmpty(this.callObject)) {
                this.callObject = this.id;
            }

            // Unlike the menu-tree constructor, children stays null when there are no submenus,
            // which hasChildren treats the same as an empty list.
            if (item.subMenu != null && !item.subMenu.isEmpty()) {
                this.children = new ArrayList<MenuItem2>();

                for (ResponseNSMXPG_109.Menu submenu : item.subMenu) {
                    this.children.add(new MenuItem2(submenu, this));
                }
            }
        }

        private MenuItem2(ResponseNSMXPG_109.Menu item, MenuItem2 parent) {
            this(item);

            this.parent = parent;
        }

        /**
         * Name-only node; every list and code is null, so finders never descend into it and it has
         * no call target.
         */
        public MenuItem2(String name) {
            this.name = name;
        }

        /**
         * Null-safe, so it works for both kinds of node and for name-only nodes.
         */
        public boolean hasChildren() {
            return !(null == children || children.isEmpty());
        }

        public MenuItem2 getRoot() {
            return findRoot(this);
        }

        /**
         * Walks parent links until one is null; a top-level item or a name-only node returns
         * itself.
         */
        private MenuItem2 findRoot(MenuItem2 menuItem2) {
            if (menuItem2.parent == null) {
                return menuItem2;
            } else {
                return findRoot(menuItem2.parent);
            }
        }

        @Override
        public String toString() {
            // Four spaces per level, so a level-2 menu is indented by eight spaces; a negative
            // level gives none.
            String padding = "";
            for (int i = 0; i < this.level; i++) {
                padding += "    ";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("\n").append(padding).append("----- Menu Start-----\n");
            sb.append(padding).append("parentId : ").append(this.parentId).append("\n");
            sb.append(padding).append("name : ").append(this.name).append("\n");
            sb.append(padding).append("code : ").append(this.code).append("\n");
            sb.append(padding).append("level : ").append(this.level).append("\n");
            sb.append(padding).append("sortMethod : ").append(this.sortMethod).append("\n");
            sb.append(padding).append("isLeaf : ").append(this.isLeaf).append("\n");
            sb.append(padding).append("organizationCode : ").append(this.organizationCode).append("\n");
            sb.append(padding).append("isCardDisplay : ").append(this.isCardDisplay).append("\n");
            sb.append(padding).append("needBanner : ").append(this.needBanner).append("\n");
            sb.append(padding).append("sportsOrganizationCode : ").append(this.sportsOrganizationCode).append("\n");
            sb.append(padding).append("sportsItemCode : ").append(this.sportsItemCode).append("\n");
            sb.append(padding).append("channelGenreCode : ").append(this.channelGenreCode).append("\n");
            sb.append(padding).append("isForAdult : ").append(this.isForAdult).append("\n");
            sb.append(padding).append("iconTitle : ").append(this.iconTitle).append("\n");
            sb.append(padding).append("iconColor : ").append(this.iconColor).append("\n");
            if (this.children != null) {
                sb.append(padding).append("children count : ").append(children.size()).append("\n");
            }
            sb.append(padding).append("----- Menu End -----\n");

            return sb.toString();
        }

        public String toStringSimply() {
            String padding = "";
            for (int i = 0; i < this.level; i++) {
                padding += "    ";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("\n").append(padding).append("----- Menu Start-----\n");
            sb.append(padding).append("id : ").append(this.id).append("\n");
            sb.append(padding).append("name : ").append(this.name).append("\n");
            sb.append(padding).append("level : ").append(this.level).append("\n");
            sb.append(padding).append("----- Menu End -----\n");

            return sb.toString();
        }

        /**
         * Compact "[name/id]" form for log lines; null fields print as "null".
         */
        public String forLogging() {
            StringBuffer sb = new StringBuffer();
            sb.append("[").append(this.name).append("/").append(this.id).append("]");

            return sb.toString();
        }

        /**
         * Returns this menu's own id, as the node acts as the parent of the cards shown under it.
         */
        @Override
        public String getParentMenuId() {
            return this.id;
        }

        /**
         * Menus are not cards themselves, so the card-related values are empty strings and the
         * start point is null.
         */
        @Override
        public String getParentCardId() {
            return "";
        }

        @Override
        public String getParentCardType() {
            return "";
        }

        @Override
        public String getParentCardTitle() {
            return "";
        }

        @Override
        public String getStartPointString() {
            return null;
        }

        @Override
        public String getRecommendedTag() {
            return "";
        }

    }
}
