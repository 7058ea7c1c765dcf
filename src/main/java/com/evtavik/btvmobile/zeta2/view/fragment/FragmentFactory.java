/*
 * Maps a string tag to a newly built screen fragment, through one shared factory instance that
 * getInstance creates on first use. Each getFragment call creates a new object from a switch on
 * the tag. Several tags share one fragment class, and any tag not listed falls to
 * ContentContainerFragment. The cache map is cleared and set to null only in onDestroy.
 */
package com.evtavik.btvmobile.zeta2.view.fragment;

import android.support.v4.app.Fragment;

import com.evtavik.btvmobile.zeta2.base.BaseFragment;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.activity.BandPlayBenefitActivity;
import com.evtavik.btvmobile.zeta2.view.activity.SktBenefitActivity;
import com.evtavik.btvmobile.zeta2.view.list.ContentContainerFragment;
import com.evtavik.btvmobile.zeta2.view.list.ToolbarViewPagerFragment;
import com.evtavik.btvmobile.zeta2.view.list.ViewPagerTabFragment;
import com.evtavik.btvmobile.zeta2.view.sidemenu.fragment.NavigationMenuFragment;
import com.evtavik.btvmobile.zeta2.view.search.SearchFragment2;

import java.util.Map;

/**
 * <pre>
 * 설  명 : Frameent을 생성하는 팩토리 객체.
 * </pre>
 */
public class FragmentFactory {
	/**
	 * Fragment 이동 태그 정의
	 */
	public static final String FRAGMENT_TYPE = "f_type";

	/**
	 * These tag values are the switch keys in getFragment, so changing a value changes which
	 * fragment a caller gets for it.
	 */
	public static final String FRAGMENT_LIVE_TAG = "f_live";
	public static final String FRAGMENT_VOD_TAG = "f_vod";
	public static final String FRAGMENT_SPORTS_TAG = "f_sports";
	public static final String FRAGMENT_CLIP_TAG = "f_clip";
	public static final String FRAGMENT_RANKING_TAG = "f_ranking";
	public static final String FRAGMENT_RANKING_SUB_TAG = "f_ranking_sub";
	public static final String FRAGMENT_ORIGINAL_TAG = "f_original";
	public static final String FRAGMENT_FREE_TAG = "f_free";
	public static final String FRAGMENT_NEWS_TAG = "f_news";
	public static final String FRAGMENT_CONTENT_LIST_TAG = "f_content_list";
	public static final String FRAGMENT_CONTENT_LIST_SUB_TAG = "f_content_list_sub";
	public static final String FRAGMENT_LNB_TAG = "f_lnb";
	public static final String FRAGMENT_SUB_MORE_TAG = "f_sub_more";
	public static final String FRAGMENT_QUICK_SUB_TAG = "f_quick_sub";
	public static final String FRAGMENT_MY_TAG = "f_my";
	public static final String FRAGMENT_HOME_TAG = "f_home";
	public static final String FRAGMENT_HASH_KEYWORD_TAG = "f_hash_keyword";
	
	public static final String FRAGMENT_SEARCH_TAG = "f_search";
	
	public static final String FRAGMENT_BAND_PLAY_TAG = "f_band_play";

	public static final String FRAGMENT_BENEFIT_TAG = "f_benefit";

	/**
	 * Intent 이동 태그 정의
	 */
	public static final String INTENT_F_SECOND_MENU_ID = "f_second_menu_id";
	public static final String INTENT_F_THIRD_MENU_ID = "f_third_menu_id";
	public static final String INTENT_F_MENU_ID = "f_menu_id";
	public static final String INTENT_F_TYPE_CD = "f_type_cd";
	public static final String INTENT_F_KEYWORD = "f_keyword";
	public static final String INTENT_F_KEYWORD_ID = "f_keyword_id";
	public static final String INTENT_F_KEYWORD_TYPE = "f_keyword_type";
	public static final String INTENT_F_TAB_POSITION = "f_keyword_position";
	public static final String INTENT_F_KEYWORD_OBJECT = "f_keyword_obj";
	public static final String INTENT_F_SEARCH_KEY = "f_search_key";
	public static final String INTENT_F_SEARCH_TYPE_CODE = "INTENT_F_SEARCH_TYPE_CODE";

	private static final String TAG = "b";
	private static FragmentFactory instance;
	Map<String, BaseFragment> cache;

	private FragmentFactory() {
	}

	/**
	 * Creates the instance when CommonUtil.isEmpty reports it empty, so the first call builds it
	 * and later calls return that same object.
	 */
	public static FragmentFactory getInstance() {

		if (CommonUtil.isEmpty(instance)) {
			instance = new FragmentFactory();
		}

		return instance;
	}

	public void init() {

		CommonUtil.isEmpty(cache);
	}

	/**
	 * Builds a new fragment on every call and never reuses an earlier one. A switch on a String
	 * throws NullPointerException when the tag is null. For example, "f_news" gives a
	 * ToolbarViewPagerFragment, while "f_vod" has no case and gives a ContentContainerFragment.
	 */
	public Fragment getFragment(String tag) {

		BaseFragment baseFragment = null;

		switch (tag) {
			case FRAGMENT_LIVE_TAG:
				baseFragment = new ViewPagerTabFragment();
				break;
			// Four tags share one class, so any difference between those screens must come from
			// state the caller sets after creation.
			case FRAGMENT_SPORTS_TAG:
			case FRAGMENT_NEWS_TAG:
			case FRAGMENT_CONTENT_LIST_TAG:
			case FRAGMENT_RANKING_TAG:
				baseFragment = new ToolbarViewPagerFragment();
				break;
			case FRAGMENT_BAND_PLAY_TAG:
				baseFragment = new BandPlayBenefitActivity();
				break;
			case FRAGMENT_SEARCH_TAG:
				baseFragment = new SearchFragment2();
				break;
			case FRAGMENT_LNB_TAG:
				baseFragment = new NavigationMenuFragment() ;
				break ;
			case FRAGMENT_BENEFIT_TAG:
				baseFragment = new SktBenefitActivity();
				break;

			// Listed beside default only for readability; without this case the hash keyword tag
			// would still reach the same branch.
			case FRAGMENT_HASH_KEYWORD_TAG:
			default:
				baseFragment = new ContentContainerFragment();
				break;
		}

		return baseFragment;
	}

	/**
	 * Clears the entries before dropping the reference, and does nothing when CommonUtil.isEmpty
	 * reports the map empty.
	 */
	public void onDestroy() {

		if (!CommonUtil.isEmpty(cache)) {
			cache.clear();
			cache = null;
		}
	}
}
