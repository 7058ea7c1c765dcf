/*
 * Maps a layout resource id and its already inflated root view to the data binding object for that
 * layout, and answers the reverse lookups the binding library asks for: root tag to layout id, and
 * binding variable id to name. getDataBinder turns the layout id into a dense index through
 * layoutIndices, picks one of five group methods by that index, and the group method checks the
 * root tag before it constructs the binding class. The tag map and the variable name table live in
 * holder classes that are built on first use. collectDependencies supplies two further mappers for
 * layouts this one does not list.
 */
package com.evtavik.btvmobile;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.databinding.ActivityOksusuMainBindingImpl;
import com.evtavik.btvmobile.databinding.ActivityPersonBindingImpl;
import com.evtavik.btvmobile.databinding.PurchasedListActivityBindingImpl;
import com.evtavik.btvmobile.databinding.QrCodeActivityBindingImpl;
import com.evtavik.btvmobile.databinding.ReservedBroadcastListActivityBindingImpl;
import com.evtavik.btvmobile.databinding.SearchActivityBindingImpl;
import com.evtavik.btvmobile.databinding.ActivitySportsChannelListBinding;
import com.evtavik.btvmobile.databinding.ActivitySportsClipListBinding;
import com.evtavik.btvmobile.databinding.ActivityStbLoadingBinding;
import com.evtavik.btvmobile.databinding.ActivitySubMoreBinding2;
import com.evtavik.btvmobile.databinding.ActivityTagKeywordBinding;
import com.evtavik.btvmobile.databinding.ActivityVrBinding;
import com.evtavik.btvmobile.databinding.ActivityWatchedListBinding;
import com.evtavik.btvmobile.databinding.ActivityBaseContainerBinding2;
import com.evtavik.btvmobile.databinding.ActivityWebMemberBinding;
import com.evtavik.btvmobile.databinding.CardContentEtcGridButtonBinding;
import com.evtavik.btvmobile.databinding.ImageOnlyBindingImpl;
import com.evtavik.btvmobile.databinding.CardContentEtcListTextBindingImpl;
import com.evtavik.btvmobile.databinding.SortLayoutBinding;
import com.evtavik.btvmobile.databinding.DefaultWebviewImplBinding;
import com.evtavik.btvmobile.databinding.LoadingAppbarBinding;
import com.evtavik.btvmobile.databinding.BaseContainerBindingImpl;
import com.evtavik.btvmobile.databinding.BaseballTextingBindingImpl;
import com.evtavik.btvmobile.databinding.BasketballRankBindingImpl;
import com.evtavik.btvmobile.databinding.BigBannerItemBindingImpl;
import com.evtavik.btvmobile.databinding.RecyclerBinding;
import com.evtavik.btvmobile.databinding.FavoriteContentsListBindingImpl;
import com.evtavik.btvmobile.databinding.KboCoachMarkDialogBindingImpl;
import com.evtavik.btvmobile.databinding.FragmentLiveBaseballCurrentPlayBindingImpl;
import com.evtavik.btvmobile.databinding.FragmentLiveBaseballHighlightBindingImpl;
import com.evtavik.btvmobile.databinding.FragmentMiniEpgBindingImpl;
import com.evtavik.btvmobile.databinding.FragmentNavigationBindingImpl;
import com.evtavik.btvmobile.databinding.FragmentNewsContainerBindingImpl;
import com.evtavik.btvmobile.databinding.FragmentOksusuMainBindingImpl;
import com.evtavik.btvmobile.databinding.FragmentPersonContentBindingImpl;
import com.evtavik.btvmobile.databinding.PersonProfileBindingImpl;
import com.evtavik.btvmobile.databinding.PortraitUwvBindingImpl;
import com.evtavik.btvmobile.databinding.PurchasedViewpagerBindingImpl;
import com.evtavik.btvmobile.databinding.BaseballTextingWebViewBinding;
import com.evtavik.btvmobile.databinding.FragmentSearchBindingImpl;
import com.evtavik.btvmobile.databinding.BigBannerBindingImpl;
import com.evtavik.btvmobile.databinding.ViewPagerContainerBindingImpl;
import com.evtavik.btvmobile.databinding.WatchedListFragmentBindingImpl;
import com.evtavik.btvmobile.databinding.IntroBigBannerBindingImpl;
import com.evtavik.btvmobile.databinding.IntroBindingImpl;
import com.evtavik.btvmobile.databinding.LayoutBaseballPlayerBottomInfoBindingImpl;
import com.evtavik.btvmobile.databinding.LayoutBaseballPlayerUpperInfoBindingImpl;
import com.evtavik.btvmobile.databinding.LiveBaseballInformationBindingImpl;
import com.evtavik.btvmobile.databinding.PairingBindingImpl;
import com.evtavik.btvmobile.databinding.PairingMdnsActivityBindingImpl;
import com.evtavik.btvmobile.databinding.StbInfoActivityBindingImpl;
import com.evtavik.btvmobile.databinding.ViewPagerBindingImpl;
import com.evtavik.btvmobile.databinding.LiveBaseballOpponentBindingImpl;
import com.evtavik.btvmobile.databinding.LiveBaseballPitcherVsBatterBindingImpl;
import com.evtavik.btvmobile.databinding.LiveBaseballPitcherVsBatterBinding2;
import com.evtavik.btvmobile.databinding.LiveBaseballSeasonRecordBindingImpl;
import com.evtavik.btvmobile.databinding.LiveBaseballCompareBindingImpl;
import com.evtavik.btvmobile.databinding.PersonResultAllTitleBindingImpl;
import com.evtavik.btvmobile.databinding.PersonVodListBindingImpl;
import com.evtavik.btvmobile.databinding.SearchAutoListBindingImpl;
import com.evtavik.btvmobile.databinding.SearchAutoVodListBindingImpl;
import com.evtavik.btvmobile.databinding.SearchBlankListBindingImpl;
import com.evtavik.btvmobile.databinding.SearchChannelListBindingImpl;
import com.evtavik.btvmobile.databinding.SearchClipListBindingImpl;
import com.evtavik.btvmobile.databinding.SearchHotListBindingImpl;
import com.evtavik.btvmobile.databinding.SearchPersonListBindingImpl;
import com.evtavik.btvmobile.databinding.SearchRecentWordBindingImpl;
import com.evtavik.btvmobile.databinding.ChannelsListBindingImpl;
import com.evtavik.btvmobile.databinding.SearchRecentTitleBindingImpl;
import com.evtavik.btvmobile.databinding.SearchResultAllTitleBindingImpl;
import com.evtavik.btvmobile.databinding.SearchVodListBindingImpl;
import com.evtavik.btvmobile.databinding.BandPlayPackBindingImpl;
import com.evtavik.btvmobile.databinding.BaseballPlayerInfoLandscapeBindingImpl;
import com.evtavik.btvmobile.databinding.BaseballScoreBoardBindingImpl;
import com.evtavik.btvmobile.databinding.ViewBaseballScoreBoardLandscapeBindingImpl;
import com.evtavik.btvmobile.databinding.BaseballScoreboardBindingImpl;
import com.evtavik.btvmobile.databinding.StadiumInfoBindingImpl;
import com.evtavik.btvmobile.databinding.DateItemBindingImpl;
import com.evtavik.btvmobile.databinding.NoGameBindingImpl;
import com.evtavik.btvmobile.databinding.BaseballTextingTeamsItemBindingImpl;
import com.evtavik.btvmobile.databinding.BaseballVersusInfoBindingImpl;
import com.evtavik.btvmobile.databinding.ViewBaseballVersusInfoPortraitBindingImpl;
import com.evtavik.btvmobile.databinding.ViewBasketballRankEmptyRowBinding;
import com.evtavik.btvmobile.databinding.ViewBasketballRankTeamDataRowBinding;
import com.evtavik.btvmobile.databinding.ViewBasketballRankTeamRowBinding;
import com.evtavik.btvmobile.databinding.ViewBenefitInfoBinding;
import com.evtavik.btvmobile.databinding.ViewBigDividerItemBinding;
import com.evtavik.btvmobile.databinding.ViewClipContentListItemBindingImpl;
import com.evtavik.btvmobile.databinding.ViewCommonBannerBindingImpl;
import com.evtavik.btvmobile.databinding.ViewCommonCardTypeBindingImpl;
import com.evtavik.btvmobile.databinding.HashTypeBindingImpl;
import com.evtavik.btvmobile.databinding.QuickBindingImpl;
import com.evtavik.btvmobile.databinding.TopBindingImpl;
import com.evtavik.btvmobile.databinding.GridItemBindingImpl;
import com.evtavik.btvmobile.databinding.ContinueWatchingBindingImpl;
import com.evtavik.btvmobile.databinding.ContinueContainerBindingImpl;
import com.evtavik.btvmobile.databinding.ViewContinueWatchingListItemBindingImpl;
import com.evtavik.btvmobile.databinding.ViewCustom1LiveThumbItemBindingImpl;
import com.evtavik.btvmobile.databinding.ViewCustomQuickViewpagerItemBindingImpl;
import com.evtavik.btvmobile.databinding.StadiumStatusItemBindingImpl;
import com.evtavik.btvmobile.databinding.ErrorItemBindingImpl;
import com.evtavik.btvmobile.databinding.Gen10VodNx1PosterItemBindingImpl;
import com.evtavik.btvmobile.databinding.Movie3xnPosterInfoBindingImpl;
import com.evtavik.btvmobile.databinding.Movie3xnPosterItemBindingImpl;
import com.evtavik.btvmobile.databinding.MovieNx1PosterItemBindingImpl;
import com.evtavik.btvmobile.databinding.MovieNx1PosterTagItemBindingImpl;
import com.evtavik.btvmobile.databinding.Clip1x1ThumbItemBindingImpl;
import com.evtavik.btvmobile.databinding.Clip2xnThumbItemBindingImpl;
import com.evtavik.btvmobile.databinding.ClipThumbItemBindingImpl;
import com.evtavik.btvmobile.databinding.ClipGridItemBindingImpl;
import com.evtavik.btvmobile.databinding.ImageCardBinding;
import com.evtavik.btvmobile.databinding.LiveThumbItemBindingImpl;
import com.evtavik.btvmobile.databinding.ButtonItemBinding;
import com.evtavik.btvmobile.databinding.LiveThumbItemBindingImpl2;
import com.evtavik.btvmobile.databinding.VodGridMovieItemBindingImpl;
import com.evtavik.btvmobile.databinding.VodGridThumbItemBindingImpl;
import com.evtavik.btvmobile.databinding.ClipThumb1xnItemBindingImpl;
import com.evtavik.btvmobile.databinding.HomeTopClipThumbItemBindingImpl;
import com.evtavik.btvmobile.databinding.HomeAdThumbItemBindingImpl;
import com.evtavik.btvmobile.databinding.ClipTopItemBinding;
import com.evtavik.btvmobile.databinding.LiveTopItemBinding;
import com.evtavik.btvmobile.databinding.FavoriteContentsListBinding2;
import com.evtavik.btvmobile.databinding.MovieTopThumbItemBindingImpl;
import com.evtavik.btvmobile.databinding.BroadTopBinding;
import com.evtavik.btvmobile.databinding.LiveThumbItemBindingImpl3;
import com.evtavik.btvmobile.databinding.QuickMenuItemBindingImpl;
import com.evtavik.btvmobile.databinding.HomeTopLiveThumbItemBindingImpl;
import com.evtavik.btvmobile.databinding.DirectCircleItemBindingImpl;
import com.evtavik.btvmobile.databinding.CardItemBindingImpl;
import com.evtavik.btvmobile.databinding.LiveThumbItemBindingImpl4;
import com.evtavik.btvmobile.databinding.WebViewItemBindingImpl;
import com.evtavik.btvmobile.databinding.HomeNx1ThumbTagItemBindingImpl;
import com.evtavik.btvmobile.databinding.LiveThumbItemBindingImpl5;
import com.evtavik.btvmobile.databinding.Vod1x1ThumbItemBindingImpl;
import com.evtavik.btvmobile.databinding.ChannelVodItemBindingImpl;
import com.evtavik.btvmobile.databinding.VodThumbItemBindingImpl;
import com.evtavik.btvmobile.databinding.VodNx1PosterItemBindingImpl;
import com.evtavik.btvmobile.databinding.VodNx1PosterItemBindingImpl2;
import com.evtavik.btvmobile.databinding.GeneralTwoLineHeaderBindingImpl;
import com.evtavik.btvmobile.databinding.GeneralHeaderBindingImpl;
import com.evtavik.btvmobile.databinding.GeneralLive3BodyBindingImpl;
import com.evtavik.btvmobile.databinding.HighlightCardTypeBindingImpl;
import com.evtavik.btvmobile.databinding.HomeTagVodListItemBindingImpl;
import com.evtavik.btvmobile.databinding.ImageViewWrapperBindingImpl;
import com.evtavik.btvmobile.databinding.ViewLabelItemBindingImpl;
import com.evtavik.btvmobile.databinding.LiveChannelItemBindingImpl;
import com.evtavik.btvmobile.databinding.LiveChannelListItemBindingImpl;
import com.evtavik.btvmobile.databinding.SubGridItemBinding;
import com.evtavik.btvmobile.databinding.FavoriteVodListBinding2;
import com.evtavik.btvmobile.databinding.LiveHeaderBindingImpl;
import com.evtavik.btvmobile.databinding.LiveDetailExtendedScreenBindingImpl;
import com.evtavik.btvmobile.databinding.GenreListItemBindingImpl;
import com.evtavik.btvmobile.databinding.LiveHeader4ExtendedScreenBindingImpl;
import com.evtavik.btvmobile.databinding.LiveHeaderBindingImpl2;
import com.evtavik.btvmobile.databinding.LiveHeaderRecommendProduct4ExtendedScreenBindingImpl;
import com.evtavik.btvmobile.databinding.LiveHeaderRecommendProductBindingImpl;
import com.evtavik.btvmobile.databinding.LiveHeaderRecommendProductItem4ExtendedScreenBindingImpl;
import com.evtavik.btvmobile.databinding.LiveRecommendedProductBindingImpl;
import com.evtavik.btvmobile.databinding.LiveRankMadeTimeItemBindingImpl;
import com.evtavik.btvmobile.databinding.MiniEpgItemBindingImpl;
import com.evtavik.btvmobile.databinding.MiniEpgTopItemBindingImpl;
import com.evtavik.btvmobile.databinding.BaseballLiveViewBinding;
import com.evtavik.btvmobile.databinding.MyChannelCardBindingImpl;
import com.evtavik.btvmobile.databinding.ViewMyChannelItemBindingImpl;
import com.evtavik.btvmobile.databinding.MyCommonCardBindingImpl;
import com.evtavik.btvmobile.databinding.MyDownloadCardBindingImpl;
import com.evtavik.btvmobile.databinding.MyDownloadItemBindingImpl;
import com.evtavik.btvmobile.databinding.MyDummyCardTypeBindingImpl;
import com.evtavik.btvmobile.databinding.FavoriteContentsItemBinding;
import com.evtavik.btvmobile.databinding.FavoriteVodListItemBindingImpl;
import com.evtavik.btvmobile.databinding.LoginInfoCardTypeBindingImpl;
import com.evtavik.btvmobile.databinding.LoginInfoTitleBindingImpl;
import com.evtavik.btvmobile.databinding.LoginDotsBindingImpl;
import com.evtavik.btvmobile.databinding.MyNewClipItemBindingImpl;
import com.evtavik.btvmobile.databinding.MyNewVodItemBindingImpl;
import com.evtavik.btvmobile.databinding.ActivityMainContainerBinding2;
import com.evtavik.btvmobile.databinding.ViewMyOtherMenuTypeBinding;
import com.evtavik.btvmobile.databinding.ViewMyReservationCardTypeBinding;
import com.evtavik.btvmobile.databinding.ViewMyReservationItemBinding;
import com.evtavik.btvmobile.databinding.MySubTabBindingImpl;
import com.evtavik.btvmobile.databinding.MyTeamChannelsListItemBindingImpl;
import com.evtavik.btvmobile.databinding.SportsClipItemBinding;
import com.evtavik.btvmobile.databinding.ViewMyTeamItemBindingImpl;
import com.evtavik.btvmobile.databinding.SportsGridItemBindingImpl;
import com.evtavik.btvmobile.databinding.MyTicketMovieItemBindingImpl;
import com.evtavik.btvmobile.databinding.MyTicketMovieItemBindingImpl2;
import com.evtavik.btvmobile.databinding.MyWatchedContentsItemBindingImpl;
import com.evtavik.btvmobile.databinding.NewsNotificationCardBindingImpl;
import com.evtavik.btvmobile.databinding.NewsNoticeItemBindingImpl;
import com.evtavik.btvmobile.databinding.ViewNoEachStadiumGameItemBindingImpl;
import com.evtavik.btvmobile.databinding.ViewNonexistentCardTypeBindingImpl;
import com.evtavik.btvmobile.databinding.ViewNoticeCenterListItemBindingImpl;
import com.evtavik.btvmobile.databinding.ViewOtherStadiumHighlightEmptyBindingImpl;
import com.evtavik.btvmobile.databinding.PurchasedListItemBindingImpl;
import com.evtavik.btvmobile.databinding.RankingLiveItemBinding;
import com.evtavik.btvmobile.databinding.RankingVodSimpleItemBinding;
import com.evtavik.btvmobile.databinding.VodGridItemBindingImpl;
import com.evtavik.btvmobile.databinding.ClipGridItemBindingImpl2;
import com.evtavik.btvmobile.databinding.RankingCardBindingImpl;
import com.evtavik.btvmobile.databinding.RankingCustomAnother1x1ListItemBindingImpl;
import com.evtavik.btvmobile.databinding.RankingCustomLive1x1ListItemBindingImpl;
import com.evtavik.btvmobile.databinding.ReservationListItemBindingImpl;
import com.evtavik.btvmobile.databinding.ActivityMediaCardboardReBindingImpl;
import com.evtavik.btvmobile.databinding.ResultsOfInningItemBindingImpl;
import com.evtavik.btvmobile.databinding.ResultsOfInningLandscapeItemBindingImpl;
import com.evtavik.btvmobile.databinding.ResultsOfInningUwvPortraitItemBinding;
import com.evtavik.btvmobile.databinding.AutoKeyWordBindingImpl;
import com.evtavik.btvmobile.databinding.ContentsListBindingImpl;
import com.evtavik.btvmobile.databinding.HotKeyWordBindingImpl;
import com.evtavik.btvmobile.databinding.ViewSearchHotVodBinding;
import com.evtavik.btvmobile.databinding.ViewSearchRecentKeyWordBinding;
import com.evtavik.btvmobile.databinding.ViewSearchSortTabBinding;
import com.evtavik.btvmobile.databinding.ViewStadiumHighlightEmptyBinding;
import com.evtavik.btvmobile.databinding.ViewSubNavigationMenuBinding;
import com.evtavik.btvmobile.databinding.ViewUwv1BindingImpl;
import com.evtavik.btvmobile.databinding.ViewUwv3BindingImpl;
import com.evtavik.btvmobile.databinding.ViewUwvHomeBindingImpl;
import com.evtavik.btvmobile.databinding.ViewVrVideoBindingImpl;
import com.evtavik.btvmobile.databinding.WatchedItemBindingImpl;
import com.evtavik.btvmobile.databinding.BaseAppbarBindingImpl;
import com.evtavik.btvmobile.databinding.BaseSubTabBindingImpl;
import com.evtavik.btvmobile.databinding.BaseTabBindingImpl;
import com.evtavik.btvmobile.databinding.BaseToolbarBindingImpl;
import com.evtavik.btvmobile.databinding.BottomTabItemBindingImpl;
import com.evtavik.btvmobile.databinding.HashTagBottomItemBindingImpl;
import com.evtavik.btvmobile.databinding.HashTagTopItemBindingImpl;
import com.evtavik.btvmobile.databinding.MyBrandFooterBindingImpl;
import com.evtavik.btvmobile.databinding.NormalFooterBindingImpl;
import com.evtavik.btvmobile.databinding.BaseTabBindingImpl2;
import com.evtavik.btvmobile.databinding.MainContainerBindingImpl;
import com.evtavik.btvmobile.databinding.NavigationDividerBindingImpl;
import com.evtavik.btvmobile.databinding.DrawerSpaceBindingImpl;
import com.evtavik.btvmobile.databinding.NavigationItemBindingImpl;
import com.evtavik.btvmobile.databinding.NavigationMainMenuBindingImpl;
import com.evtavik.btvmobile.databinding.NavigationMultiMenuBindingImpl;
import com.evtavik.btvmobile.databinding.WidgetNoViewpagerAppbarBinding;
import com.evtavik.btvmobile.databinding.WidgetTabItemBinding;
import com.evtavik.btvmobile.databinding.MySubActivityBindingImpl;
import com.evtavik.btvmobile.databinding.ActivityMyTicketMovieListBindingImpl;
import com.evtavik.btvmobile.databinding.ActivityNoticeCenterListBindingImpl;
import com.evtavik.btvmobile.databinding.ActivityOksusuLabsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookups read static tables, so every instance answers alike and holds no state of its own. A
 * layout id missing from layoutIndices makes getDataBinder return null, which is how this mapper
 * reports that a layout is not one of its own. A listed layout whose root has a missing or wrong
 * tag throws instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
    /**
     * Maps a layout resource id to a dense index from 1 to 241; the static block after the holder
     * classes fills it. SparseIntArray.get returns 0 for a key that was never put, so index 0 is
     * kept to mean "not a layout of this module" and the first listed layout starts at 1. The
     * capacity passed here equals the 241 entries put into it.
     */
    private static final SparseIntArray layoutIndices = new SparseIntArray(241);
  
    /**
     * Holder for the variable name table. Its static block runs only when the class is first used,
     * and in this file only convertBrIdToString uses it. So the table is built on the first name
     * lookup, not when the mapper class is loaded.
     */
    private static class BrNameHolder {
        /**
         * The key is the binding variable id and the value is the variable's name exactly as
         * written, case included. Ids 0 through 27 are each filled once, with no gaps. For any id
         * outside that range, SparseArray.get returns null, and convertBrIdToString returns that
         * null.
         */
        static final SparseArray<String> brNames = new SparseArray<>(29);
  
        static {
            // Id 0 is the binding library's _all id, which stands for "every property changed" in
            // change notifications rather than for one named variable. It has its own slot here,
            // so id 0 also converts to a name.
            brNames.put(0, "_all");
            // Each remaining id maps to one name, returned without any change:
            // convertBrIdToString(1) gives "currentPlayDto" and convertBrIdToString(2) gives
            // "scoreOfBottom".
            brNames.put(1, "currentPlayDto");
            brNames.put(2, "scoreOfBottom");
            brNames.put(3, "activity");
            brNames.put(4, "pageTitleList");
            brNames.put(5, "customData");
            brNames.put(6, "program");
            brNames.put(7, "customTopBtn");
            brNames.put(8, "view");
            brNames.put(9, "inningData");
            brNames.put(10, "notiItem");
            brNames.put(11, "emptyMessageFirst");
            brNames.put(12, "tagImage");
            brNames.put(13, "owner");
            // Id 14, "item", is the value traced in the worked example in convertBrIdToString
            // below.
            brNames.put(14, "item");
            brNames.put(15, "isEmptyItem");
            brNames.put(16, "emptyMessageSecond");
            brNames.put(17, "isEmpty");
            brNames.put(18, "feedCount");
            brNames.put(19, "holder");
            brNames.put(20, "sortCodeList");
            brNames.put(21, "fragment");
            brNames.put(22, "scoreOfTop");
            brNames.put(23, "util");
            brNames.put(24, "obj");
            brNames.put(25, "tagString");
            brNames.put(26, "sortNameList");
            // 27 is the highest id put, so the table has 28 entries. convertBrIdToString(28), or
            // any negative id, returns null rather than throwing.
            brNames.put(27, "selectedSortMethodName");
        }
    }
  
    /**
     * Holder for the tag-to-layout map, built on first use in the same way as the name table. Only
     * getLayoutId reads it, so the 241 entries are created on the first tag lookup, and only if
     * that tag is non-null.
     */
    private static class LayoutTagHolder {
        /**
         * Keys are root view tags of the form "layout/<layout name>_0", and values are the
         * R.layout ids. The same 241 layouts appear in layoutIndices, and each key is the exact
         * literal that the matching case in the group methods compares against. A renamed layout
         * therefore needs this key, its layoutIndices entry and its case literal changed together.
         */
        static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(241);
  
        static {
            // Entries run in the same order as layoutIndices, so the n-th put here is the layout
            // whose index is n. For example, activity_base_container is first here and has index
            // 1, and widget_tab_item is last here and has index 241.
            layoutTags.put("layout/activity_base_container_0", Integer.valueOf(R.layout.activity_base_container));
            layoutTags.put("layout/activity_big_banner_0", Integer.valueOf(R.layout.activity_big_banner));
            layoutTags.put("layout/activity_channel_list_0", Integer.valueOf(R.layout.activity_channel_list));
            layoutTags.put("layout/activity_continue_watching_0", Integer.valueOf(R.layout.activity_continue_watching));
            layoutTags.put("layout/activity_favorite_contents_list_0", Integer.valueOf(R.layout.activity_favorite_contents_list));
            layoutTags.put("layout/activity_favorite_vod_list_0", Integer.valueOf(R.layout.activity_favorite_vod_list));
            layoutTags.put("layout/activity_main_container_0", Integer.valueOf(R.layout.activity_main_container));
            layoutTags.put("layout/activity_media_cardboard_re_0", Integer.valueOf(R.layout.activity_media_cardboard_re));
            layoutTags.put("layout/activity_media_extend_0", Integer.valueOf(R.layout.activity_media_extend));
            layoutTags.put("layout/activity_my_base_0", Integer.valueOf(R.layout.activity_my_base));
            layoutTags.put("layout/activity_my_ticket_movie_list_0", Integer.valueOf(R.layout.activity_my_ticket_movie_list));
            layoutTags.put("layout/activity_notice_center_list_0", Integer.valueOf(R.layout.activity_notice_center_list));
            layoutTags.put("layout/activity_oksusu_labs_0", Integer.valueOf(R.layout.activity_oksusu_labs));
            layoutTags.put("layout/activity_oksusu_main_0", Integer.valueOf(R.layout.activity_oksusu_main));
            layoutTags.put("layout/activity_person_0", Integer.valueOf(R.layout.activity_person));
            layoutTags.put("layout/activity_purchased_list_0", Integer.valueOf(R.layout.activity_purchased_list));
            layoutTags.put("layout/activity_qrcode_0", Integer.valueOf(R.layout.activity_qrcode));
            layoutTags.put("layout/activity_reserved_broadcast_list_0", Integer.valueOf(R.layout.activity_reserved_broadcast_list));
            layoutTags.put("layout/activity_search_0", Integer.valueOf(R.layout.activity_search));
            layoutTags.put("layout/activity_sports_channel_list_0", Integer.valueOf(R.layout.activity_sports_channel_list));
            layoutTags.put("layout/activity_sports_clip_list_0", Integer.valueOf(R.layout.activity_sports_clip_list));
            layoutTags.put("layout/activity_stb_loading_0", Integer.valueOf(R.layout.activity_stb_loading));
            layoutTags.put("layout/activity_sub_more_0", Integer.valueOf(R.layout.activity_sub_more));
            layoutTags.put("layout/activity_tag_keyword_0", Integer.valueOf(R.layout.activity_tag_keyword));
            layoutTags.put("layout/activity_vr_0", Integer.valueOf(R.layout.activity_vr));
            layoutTags.put("layout/activity_watched_list_0", Integer.valueOf(R.layout.activity_watched_list));
            layoutTags.put("layout/activity_web_member_0", Integer.valueOf(R.layout.activity_web_member));
            layoutTags.put("layout/card_content_etc_grid_button_0", Integer.valueOf(R.layout.card_content_etc_grid_button));
            layoutTags.put("layout/card_content_etc_list_image_0", Integer.valueOf(R.layout.card_content_etc_list_image));
            layoutTags.put("layout/card_content_etc_list_text_0", Integer.valueOf(R.layout.card_content_etc_list_text));
            layoutTags.put("layout/custom_top_filter_0", Integer.valueOf(R.layout.custom_top_filter));
            layoutTags.put("layout/default_webview_0", Integer.valueOf(R.layout.default_webview));
            layoutTags.put("layout/fragment_and_tab_viewpager_0", Integer.valueOf(R.layout.fragment_and_tab_viewpager));
            layoutTags.put("layout/fragment_base_container_0", Integer.valueOf(R.layout.fragment_base_container));
            layoutTags.put("layout/fragment_baseball_texting_0", Integer.valueOf(R.layout.fragment_baseball_texting));
            layoutTags.put("layout/fragment_basketball_rank_0", Integer.valueOf(R.layout.fragment_basketball_rank));
            layoutTags.put("layout/fragment_big_banner_item_0", Integer.valueOf(R.layout.fragment_big_banner_item));
            layoutTags.put("layout/fragment_each_stadium_0", Integer.valueOf(R.layout.fragment_each_stadium));
            layoutTags.put("layout/fragment_favorite_contents_list_0", Integer.valueOf(R.layout.fragment_favorite_contents_list));
            layoutTags.put("layout/fragment_kbo_coach_mark_dialog_0", Integer.valueOf(R.layout.fragment_kbo_coach_mark_dialog));
            layoutTags.put("layout/fragment_live_baseball_current_play_0", Integer.valueOf(R.layout.fragment_live_baseball_current_play));
            layoutTags.put("layout/fragment_live_baseball_highlight_0", Integer.valueOf(R.layout.fragment_live_baseball_highlight));
            layoutTags.put("layout/fragment_mini_epg_0", Integer.valueOf(R.layout.fragment_mini_epg));
            layoutTags.put("layout/fragment_navigation_0", Integer.valueOf(R.layout.fragment_navigation));
            layoutTags.put("layout/fragment_news_container_0", Integer.valueOf(R.layout.fragment_news_container));
            layoutTags.put("layout/fragment_oksusu_main_0", Integer.valueOf(R.layout.fragment_oksusu_main));
            layoutTags.put("layout/fragment_person_content_0", Integer.valueOf(R.layout.fragment_person_content));
            layoutTags.put("layout/fragment_person_profile_0", Integer.valueOf(R.layout.fragment_person_profile));
            layoutTags.put("layout/fragment_portrait_uwv_0", Integer.valueOf(R.layout.fragment_portrait_uwv));
            layoutTags.put("layout/fragment_purchased_viewpager_0", Integer.valueOf(R.layout.fragment_purchased_viewpager));
            layoutTags.put("layout/fragment_scroll_webview_0", Integer.valueOf(R.layout.fragment_scroll_webview));
            layoutTags.put("layout/fragment_search_0", Integer.valueOf(R.layout.fragment_search));
            layoutTags.put("layout/fragment_viewpager_container_0", Integer.valueOf(R.layout.fragment_viewpager_container));
            layoutTags.put("layout/fragment_watched_list_0", Integer.valueOf(R.layout.fragment_watched_list));
            // The shortest key, following the same pattern as every other.
            // getLayoutId("layout/intro_0") returns R.layout.intro, while "layout/intro" without
            // the suffix, or "intro_0" without the prefix, finds no entry and returns 0.
            layoutTags.put("layout/intro_0", Integer.valueOf(R.layout.intro));
            layoutTags.put("layout/intro_big_banner_0", Integer.valueOf(R.layout.intro_big_banner));
            layoutTags.put("layout/layout_baseball_player_bottom_info_0", Integer.valueOf(R.layout.layout_baseball_player_bottom_info));
            layoutTags.put("layout/layout_baseball_player_upper_info_0", Integer.valueOf(R.layout.layout_baseball_player_upper_info));
            layoutTags.put("layout/layout_live_baseball_information_0", Integer.valueOf(R.layout.layout_live_baseball_information));
            layoutTags.put("layout/layout_pairing_0", Integer.valueOf(R.layout.layout_pairing));
            layoutTags.put("layout/layout_pairing_mdns_0", Integer.valueOf(R.layout.layout_pairing_mdns));
            layoutTags.put("layout/layout_stb_info_0", Integer.valueOf(R.layout.layout_stb_info));
            layoutTags.put("layout/layout_viewpager_0", Integer.valueOf(R.layout.layout_viewpager));
            layoutTags.put("layout/live_baseball_opponent_info_0", Integer.valueOf(R.layout.live_baseball_opponent_info));
            layoutTags.put("layout/live_baseball_pitcher_vs_batter_0", Integer.valueOf(R.layout.live_baseball_pitcher_vs_batter));
            layoutTags.put("layout/live_baseball_pitcher_vs_batter_info_0", Integer.valueOf(R.layout.live_baseball_pitcher_vs_batter_info));
            layoutTags.put("layout/live_baseball_season_record_0", Integer.valueOf(R.layout.live_baseball_season_record));
            layoutTags.put("layout/live_baseball_team_vs_0", Integer.valueOf(R.layout.live_baseball_team_vs));
            layoutTags.put("layout/person_result_all_title_0", Integer.valueOf(R.layout.person_result_all_title));
            layoutTags.put("layout/person_vod_list_0", Integer.valueOf(R.layout.person_vod_list));
            layoutTags.put("layout/search_auto_list_0", Integer.valueOf(R.layout.search_auto_list));
            layoutTags.put("layout/search_auto_vod_list_0", Integer.valueOf(R.layout.search_auto_vod_list));
            layoutTags.put("layout/search_blank_list_0", Integer.valueOf(R.layout.search_blank_list));
            layoutTags.put("layout/search_channel_list_0", Integer.valueOf(R.layout.search_channel_list));
            layoutTags.put("layout/search_clip_list_0", Integer.valueOf(R.layout.search_clip_list));
            layoutTags.put("layout/search_hot_list_0", Integer.valueOf(R.layout.search_hot_list));
            layoutTags.put("layout/search_person_list_0", Integer.valueOf(R.layout.search_person_list));
            layoutTags.put("layout/search_recent_history_list_0", Integer.valueOf(R.layout.search_recent_history_list));
            layoutTags.put("layout/search_recent_title_0", Integer.valueOf(R.layout.search_recent_title));
            layoutTags.put("layout/search_result_all_title_0", Integer.valueOf(R.layout.search_result_all_title));
            layoutTags.put("layout/search_vod_list_0", Integer.valueOf(R.layout.search_vod_list));
            layoutTags.put("layout/view_band_play_pack_0", Integer.valueOf(R.layout.view_band_play_pack));
            layoutTags.put("layout/view_baseball_player_info_landscape_0", Integer.valueOf(R.layout.view_baseball_player_info_landscape));
            layoutTags.put("layout/view_baseball_score_board_0", Integer.valueOf(R.layout.view_baseball_score_board));
            layoutTags.put("layout/view_baseball_score_board_landscape_0", Integer.valueOf(R.layout.view_baseball_score_board_landscape));
            layoutTags.put("layout/view_baseball_score_board_portrait_0", Integer.valueOf(R.layout.view_baseball_score_board_portrait));
            layoutTags.put("layout/view_baseball_texting_current_stadium_info_0", Integer.valueOf(R.layout.view_baseball_texting_current_stadium_info));
            layoutTags.put("layout/view_baseball_texting_date_item_0", Integer.valueOf(R.layout.view_baseball_texting_date_item));
            layoutTags.put("layout/view_baseball_texting_nogame_0", Integer.valueOf(R.layout.view_baseball_texting_nogame));
            layoutTags.put("layout/view_baseball_texting_teams_item_0", Integer.valueOf(R.layout.view_baseball_texting_teams_item));
            layoutTags.put("layout/view_baseball_versus_info_0", Integer.valueOf(R.layout.view_baseball_versus_info));
            layoutTags.put("layout/view_baseball_versus_info_portrait_0", Integer.valueOf(R.layout.view_baseball_versus_info_portrait));
            layoutTags.put("layout/view_basketball_rank_empty_row_0", Integer.valueOf(R.layout.view_basketball_rank_empty_row));
            layoutTags.put("layout/view_basketball_rank_team_data_row_0", Integer.valueOf(R.layout.view_basketball_rank_team_data_row));
            layoutTags.put("layout/view_basketball_rank_team_row_0", Integer.valueOf(R.layout.view_basketball_rank_team_row));
            layoutTags.put("layout/view_benefit_info_0", Integer.valueOf(R.layout.view_benefit_info));
            layoutTags.put("layout/view_big_divider_item_0", Integer.valueOf(R.layout.view_big_divider_item));
            layoutTags.put("layout/view_clip_content_list_item_0", Integer.valueOf(R.layout.view_clip_content_list_item));
            layoutTags.put("layout/view_common_banner_0", Integer.valueOf(R.layout.view_common_banner));
            layoutTags.put("layout/view_common_card_type_0", Integer.valueOf(R.layout.view_common_card_type));
            layoutTags.put("layout/view_common_hash_type_0", Integer.valueOf(R.layout.view_common_hash_type));
            layoutTags.put("layout/view_common_quick_0", Integer.valueOf(R.layout.view_common_quick));
            layoutTags.put("layout/view_common_top_0", Integer.valueOf(R.layout.view_common_top));
            layoutTags.put("layout/view_content_list_item_0", Integer.valueOf(R.layout.view_content_list_item));
            layoutTags.put("layout/view_continue_container_0", Integer.valueOf(R.layout.view_continue_container));
            layoutTags.put("layout/view_continue_watching_list_item_0", Integer.valueOf(R.layout.view_continue_watching_list_item));
            layoutTags.put("layout/view_custom_1_live_1x1_thumb_item_0", Integer.valueOf(R.layout.view_custom_1_live_1x1_thumb_item));
            layoutTags.put("layout/view_custom_quick_viewpager_item_0", Integer.valueOf(R.layout.view_custom_quick_viewpager_item));
            layoutTags.put("layout/view_each_stadium_status_item_0", Integer.valueOf(R.layout.view_each_stadium_status_item));
            layoutTags.put("layout/view_error_item_0", Integer.valueOf(R.layout.view_error_item));
            layoutTags.put("layout/view_gen_10_vod_nx1_poster_item_0", Integer.valueOf(R.layout.view_gen_10_vod_nx1_poster_item));
            layoutTags.put("layout/view_gen_11_movie_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_11_movie_1x1_thumb_item));
            layoutTags.put("layout/view_gen_12_movie_3xn_poster_item_0", Integer.valueOf(R.layout.view_gen_12_movie_3xn_poster_item));
            layoutTags.put("layout/view_gen_13_movie_nx1_poster_item_0", Integer.valueOf(R.layout.view_gen_13_movie_nx1_poster_item));
            layoutTags.put("layout/view_gen_14_movie_nx1_poster_tag_item_0", Integer.valueOf(R.layout.view_gen_14_movie_nx1_poster_tag_item));
            layoutTags.put("layout/view_gen_15_clip_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_15_clip_1x1_thumb_item));
            layoutTags.put("layout/view_gen_16_clip_2xn_thumb_item_0", Integer.valueOf(R.layout.view_gen_16_clip_2xn_thumb_item));
            layoutTags.put("layout/view_gen_17_clip_nx1_thumb_item_0", Integer.valueOf(R.layout.view_gen_17_clip_nx1_thumb_item));
            layoutTags.put("layout/view_gen_18_clip_1xn_thumb_item_0", Integer.valueOf(R.layout.view_gen_18_clip_1xn_thumb_item));
            // view_gen_19 sorts before view_gen_1_live because the character '9' comes before '_'
            // in character order. The same comparison puts view_gen_29 ahead of view_gen_2_live
            // and view_gen_39 ahead of view_gen_3_live further down. The indices in layoutIndices
            // follow this same order, so the number inside a gen layout name says nothing about
            // its index.
            layoutTags.put("layout/view_gen_19_common_1x1_image_item_0", Integer.valueOf(R.layout.view_gen_19_common_1x1_image_item));
            layoutTags.put("layout/view_gen_1_live_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_1_live_1x1_thumb_item));
            layoutTags.put("layout/view_gen_20_common_3xn_text_item_0", Integer.valueOf(R.layout.view_gen_20_common_3xn_text_item));
            layoutTags.put("layout/view_gen_21_home_live_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_21_home_live_1x1_thumb_item));
            layoutTags.put("layout/view_gen_22_home_movie_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_22_home_movie_1x1_thumb_item));
            layoutTags.put("layout/view_gen_23_home_vod_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_23_home_vod_1x1_thumb_item));
            // Two layouts share the number 24 in their names, but their keys still differ. The
            // clip_1xn one sorts first because 'c' comes before 'h', which gives it index 126 and
            // the home_clip one index 127.
            layoutTags.put("layout/view_gen_24_clip_1xn_thumb_item_0", Integer.valueOf(R.layout.view_gen_24_clip_1xn_thumb_item));
            layoutTags.put("layout/view_gen_24_home_clip_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_24_home_clip_1x1_thumb_item));
            layoutTags.put("layout/view_gen_25_home_ad_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_25_home_ad_1x1_thumb_item));
            layoutTags.put("layout/view_gen_26_home_top_clip_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_26_home_top_clip_1x1_thumb_item));
            layoutTags.put("layout/view_gen_27_home_top_live_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_27_home_top_live_1x1_thumb_item));
            layoutTags.put("layout/view_gen_28_home_top_movie_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_28_home_top_movie_1x1_thumb_item));
            layoutTags.put("layout/view_gen_29_home_top_vod_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_29_home_top_vod_1x1_thumb_item));
            layoutTags.put("layout/view_gen_2_live_2xn_thumb_item_0", Integer.valueOf(R.layout.view_gen_2_live_2xn_thumb_item));
            layoutTags.put("layout/view_gen_30_quick_menu_item_0", Integer.valueOf(R.layout.view_gen_30_quick_menu_item));
            layoutTags.put("layout/view_gen_36_home_top_live_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_36_home_top_live_1x1_thumb_item));
            layoutTags.put("layout/view_gen_37_direct_circle_item_0", Integer.valueOf(R.layout.view_gen_37_direct_circle_item));
            layoutTags.put("layout/view_gen_39_1xn_text_item_0", Integer.valueOf(R.layout.view_gen_39_1xn_text_item));
            layoutTags.put("layout/view_gen_3_live_nx1_thumb_item_0", Integer.valueOf(R.layout.view_gen_3_live_nx1_thumb_item));
            layoutTags.put("layout/view_gen_40_webview_item_0", Integer.valueOf(R.layout.view_gen_40_webview_item));
            layoutTags.put("layout/view_gen_41_home_nx1_thumb_tag_item_0", Integer.valueOf(R.layout.view_gen_41_home_nx1_thumb_tag_item));
            layoutTags.put("layout/view_gen_4_live_1xn_thumb_list_item_0", Integer.valueOf(R.layout.view_gen_4_live_1xn_thumb_list_item));
            layoutTags.put("layout/view_gen_5_vod_1x1_thumb_item_0", Integer.valueOf(R.layout.view_gen_5_vod_1x1_thumb_item));
            layoutTags.put("layout/view_gen_6_vod_2xn_thumb_item_0", Integer.valueOf(R.layout.view_gen_6_vod_2xn_thumb_item));
            layoutTags.put("layout/view_gen_7_vod_nx1_thumb_item_0", Integer.valueOf(R.layout.view_gen_7_vod_nx1_thumb_item));
            layoutTags.put("layout/view_gen_8_vod_3xn_poster_item_0", Integer.valueOf(R.layout.view_gen_8_vod_3xn_poster_item));
            layoutTags.put("layout/view_gen_9_vod_nx1_poster_item_0", Integer.valueOf(R.layout.view_gen_9_vod_nx1_poster_item));
            // The digit 2 in view_general_2line_header is part of the key; only the binding class
            // chosen in case 147 spells it out as TwoLine.
            layoutTags.put("layout/view_general_2line_header_0", Integer.valueOf(R.layout.view_general_2line_header));
            layoutTags.put("layout/view_general_header_0", Integer.valueOf(R.layout.view_general_header));
            layoutTags.put("layout/view_general_live_3_body_0", Integer.valueOf(R.layout.view_general_live_3_body));
            layoutTags.put("layout/view_highlight_card_type_0", Integer.valueOf(R.layout.view_highlight_card_type));
            layoutTags.put("layout/view_home_tag_vod_list_item_0", Integer.valueOf(R.layout.view_home_tag_vod_list_item));
            layoutTags.put("layout/view_image_view_wrapper_0", Integer.valueOf(R.layout.view_image_view_wrapper));
            layoutTags.put("layout/view_label_item_0", Integer.valueOf(R.layout.view_label_item));
            layoutTags.put("layout/view_live_channel_item_0", Integer.valueOf(R.layout.view_live_channel_item));
            layoutTags.put("layout/view_live_channel_list_item_0", Integer.valueOf(R.layout.view_live_channel_list_item));
            layoutTags.put("layout/view_live_content_list_item_0", Integer.valueOf(R.layout.view_live_content_list_item));
            layoutTags.put("layout/view_live_detail_0", Integer.valueOf(R.layout.view_live_detail));
            layoutTags.put("layout/view_live_detail_4_extended_screen_0", Integer.valueOf(R.layout.view_live_detail_4_extended_screen));
            layoutTags.put("layout/view_live_genre_list_item_0", Integer.valueOf(R.layout.view_live_genre_list_item));
            layoutTags.put("layout/view_live_header_0", Integer.valueOf(R.layout.view_live_header));
            layoutTags.put("layout/view_live_header_4_extended_screen_0", Integer.valueOf(R.layout.view_live_header_4_extended_screen));
            layoutTags.put("layout/view_live_header_recommend_product_0", Integer.valueOf(R.layout.view_live_header_recommend_product));
            layoutTags.put("layout/view_live_header_recommend_product_4_extended_screen_0", Integer.valueOf(R.layout.view_live_header_recommend_product_4_extended_screen));
            layoutTags.put("layout/view_live_header_recommend_product_item_0", Integer.valueOf(R.layout.view_live_header_recommend_product_item));
            layoutTags.put("layout/view_live_header_recommend_product_item_4_extended_screen_0", Integer.valueOf(R.layout.view_live_header_recommend_product_item_4_extended_screen));
            layoutTags.put("layout/view_live_rank_made_time_item_0", Integer.valueOf(R.layout.view_live_rank_made_time_item));
            layoutTags.put("layout/view_mini_epg_item_0", Integer.valueOf(R.layout.view_mini_epg_item));
            layoutTags.put("layout/view_mini_epg_top_item_0", Integer.valueOf(R.layout.view_mini_epg_top_item));
            layoutTags.put("layout/view_multi_play_channel_list_item_0", Integer.valueOf(R.layout.view_multi_play_channel_list_item));
            layoutTags.put("layout/view_my_channel_item_0", Integer.valueOf(R.layout.view_my_channel_item));
            layoutTags.put("layout/view_my_channels_list_item_0", Integer.valueOf(R.layout.view_my_channels_list_item));
            layoutTags.put("layout/view_my_common_card_type_0", Integer.valueOf(R.layout.view_my_common_card_type));
            layoutTags.put("layout/view_my_download_card_type_0", Integer.valueOf(R.layout.view_my_download_card_type));
            layoutTags.put("layout/view_my_download_item_0", Integer.valueOf(R.layout.view_my_download_item));
            layoutTags.put("layout/view_my_dummy_card_type_0", Integer.valueOf(R.layout.view_my_dummy_card_type));
            layoutTags.put("layout/view_my_favorite_contents_list_item_0", Integer.valueOf(R.layout.view_my_favorite_contents_list_item));
            layoutTags.put("layout/view_my_favorite_vod_list_item_0", Integer.valueOf(R.layout.view_my_favorite_vod_list_item));
            layoutTags.put("layout/view_my_login_info_card_type_0", Integer.valueOf(R.layout.view_my_login_info_card_type));
            layoutTags.put("layout/view_my_login_info_title_0", Integer.valueOf(R.layout.view_my_login_info_title));
            layoutTags.put("layout/view_my_logout_view_type_0", Integer.valueOf(R.layout.view_my_logout_view_type));
            layoutTags.put("layout/view_my_new_clip_item_0", Integer.valueOf(R.layout.view_my_new_clip_item));
            layoutTags.put("layout/view_my_new_vod_item_0", Integer.valueOf(R.layout.view_my_new_vod_item));
            layoutTags.put("layout/view_my_other_menu_type_0", Integer.valueOf(R.layout.view_my_other_menu_type));
            layoutTags.put("layout/view_my_reservation_card_type_0", Integer.valueOf(R.layout.view_my_reservation_card_type));
            layoutTags.put("layout/view_my_reservation_item_0", Integer.valueOf(R.layout.view_my_reservation_item));
            layoutTags.put("layout/view_my_sub_tab_0", Integer.valueOf(R.layout.view_my_sub_tab));
            layoutTags.put("layout/view_my_team_channels_list_item_0", Integer.valueOf(R.layout.view_my_team_channels_list_item));
            layoutTags.put("layout/view_my_team_clip_list_item_0", Integer.valueOf(R.layout.view_my_team_clip_list_item));
            layoutTags.put("layout/view_my_team_item_0", Integer.valueOf(R.layout.view_my_team_item));
            layoutTags.put("layout/view_my_team_live_item_0", Integer.valueOf(R.layout.view_my_team_live_item));
            layoutTags.put("layout/view_my_ticket_movie_item_0", Integer.valueOf(R.layout.view_my_ticket_movie_item));
            layoutTags.put("layout/view_my_ticket_movie_list_item_0", Integer.valueOf(R.layout.view_my_ticket_movie_list_item));
            layoutTags.put("layout/view_my_watched_contents_item_0", Integer.valueOf(R.layout.view_my_watched_contents_item));
            layoutTags.put("layout/view_news_notification_card_type_0", Integer.valueOf(R.layout.view_news_notification_card_type));
            layoutTags.put("layout/view_news_notification_item_0", Integer.valueOf(R.layout.view_news_notification_item));
            layoutTags.put("layout/view_no_each_stadium_game_item_0", Integer.valueOf(R.layout.view_no_each_stadium_game_item));
            layoutTags.put("layout/view_nonexistent_card_type_0", Integer.valueOf(R.layout.view_nonexistent_card_type));
            layoutTags.put("layout/view_notice_center_list_item_0", Integer.valueOf(R.layout.view_notice_center_list_item));
            layoutTags.put("layout/view_other_stadium_highlight_empty_0", Integer.valueOf(R.layout.view_other_stadium_highlight_empty));
            layoutTags.put("layout/view_purchased_list_item_0", Integer.valueOf(R.layout.view_purchased_list_item));
            layoutTags.put("layout/view_ranking_32_live_all_list_item_0", Integer.valueOf(R.layout.view_ranking_32_live_all_list_item));
            layoutTags.put("layout/view_ranking_33_vod_all_list_item_0", Integer.valueOf(R.layout.view_ranking_33_vod_all_list_item));
            layoutTags.put("layout/view_ranking_34_movie_all_list_item_0", Integer.valueOf(R.layout.view_ranking_34_movie_all_list_item));
            layoutTags.put("layout/view_ranking_35_other_all_list_item_0", Integer.valueOf(R.layout.view_ranking_35_other_all_list_item));
            layoutTags.put("layout/view_ranking_all_card_type_0", Integer.valueOf(R.layout.view_ranking_all_card_type));
            layoutTags.put("layout/view_ranking_custom_another_1x1_list_item_0", Integer.valueOf(R.layout.view_ranking_custom_another_1x1_list_item));
            layoutTags.put("layout/view_ranking_custom_live_1x1_list_item_0", Integer.valueOf(R.layout.view_ranking_custom_live_1x1_list_item));
            layoutTags.put("layout/view_reservation_list_item_0", Integer.valueOf(R.layout.view_reservation_list_item));
            layoutTags.put("layout/view_results_of_inning_item_0", Integer.valueOf(R.layout.view_results_of_inning_item));
            layoutTags.put("layout/view_results_of_inning_landscape_item_0", Integer.valueOf(R.layout.view_results_of_inning_landscape_item));
            layoutTags.put("layout/view_results_of_inning_uwv_portrait_item_0", Integer.valueOf(R.layout.view_results_of_inning_uwv_portrait_item));
            layoutTags.put("layout/view_search_auto_key_word_0", Integer.valueOf(R.layout.view_search_auto_key_word));
            layoutTags.put("layout/view_search_contents_list_0", Integer.valueOf(R.layout.view_search_contents_list));
            layoutTags.put("layout/view_search_hot_key_word_0", Integer.valueOf(R.layout.view_search_hot_key_word));
            layoutTags.put("layout/view_search_hot_vod_0", Integer.valueOf(R.layout.view_search_hot_vod));
            layoutTags.put("layout/view_search_recent_key_word_0", Integer.valueOf(R.layout.view_search_recent_key_word));
            layoutTags.put("layout/view_search_sort_tab_0", Integer.valueOf(R.layout.view_search_sort_tab));
            layoutTags.put("layout/view_stadium_highlight_empty_0", Integer.valueOf(R.layout.view_stadium_highlight_empty));
            layoutTags.put("layout/view_sub_navigation_menu_0", Integer.valueOf(R.layout.view_sub_navigation_menu));
            // The double underscore is part of the layout name and must match the case literal
            // character for character. "layout/view_uwv_1_layout_0" with a single underscore would
            // not be found, and getLayoutId would return 0.
            layoutTags.put("layout/view_uwv__1_layout_0", Integer.valueOf(R.layout.view_uwv__1_layout));
            layoutTags.put("layout/view_uwv__3_layout_0", Integer.valueOf(R.layout.view_uwv__3_layout));
            layoutTags.put("layout/view_uwv__home_layout_0", Integer.valueOf(R.layout.view_uwv__home_layout));
            layoutTags.put("layout/view_vr_video_0", Integer.valueOf(R.layout.view_vr_video));
            layoutTags.put("layout/view_watched_list_item_0", Integer.valueOf(R.layout.view_watched_list_item));
            layoutTags.put("layout/widget_base_appbar_0", Integer.valueOf(R.layout.widget_base_appbar));
            layoutTags.put("layout/widget_base_sub_tab_0", Integer.valueOf(R.layout.widget_base_sub_tab));
            layoutTags.put("layout/widget_base_tab_0", Integer.valueOf(R.layout.widget_base_tab));
            layoutTags.put("layout/widget_base_toolbar_0", Integer.valueOf(R.layout.widget_base_toolbar));
            layoutTags.put("layout/widget_bottom_tab_item_0", Integer.valueOf(R.layout.widget_bottom_tab_item));
            layoutTags.put("layout/widget_hash_tag_bottom_item_0", Integer.valueOf(R.layout.widget_hash_tag_bottom_item));
            layoutTags.put("layout/widget_hash_tag_top_item_0", Integer.valueOf(R.layout.widget_hash_tag_top_item));
            layoutTags.put("layout/widget_item_my_brand_footer_0", Integer.valueOf(R.layout.widget_item_my_brand_footer));
            layoutTags.put("layout/widget_item_normal_footer_0", Integer.valueOf(R.layout.widget_item_normal_footer));
            layoutTags.put("layout/widget_my_base_tab_0", Integer.valueOf(R.layout.widget_my_base_tab));
            layoutTags.put("layout/widget_navigation_divider_0", Integer.valueOf(R.layout.widget_navigation_divider));
            layoutTags.put("layout/widget_navigation_empty_space_0", Integer.valueOf(R.layout.widget_navigation_empty_space));
            layoutTags.put("layout/widget_navigation_item_0", Integer.valueOf(R.layout.widget_navigation_item));
            layoutTags.put("layout/widget_navigation_main_menu_0", Integer.valueOf(R.layout.widget_navigation_main_menu));
            layoutTags.put("layout/widget_navigation_multi_menu_0", Integer.valueOf(R.layout.widget_navigation_multi_menu));
            layoutTags.put("layout/widget_no_viewpager_appbar_0", Integer.valueOf(R.layout.widget_no_viewpager_appbar));
            // Last of the 241 keys. A new layout also needs a layoutIndices entry and a case whose
            // number equals that index. No code here reads the alphabetical order; only the
            // agreement between the index and the case number matters.
            layoutTags.put("layout/widget_tab_item_0", Integer.valueOf(R.layout.widget_tab_item));
        }
    }
  
    static {
        // This static block runs when the mapper class is initialized, so layoutIndices is full
        // before any getDataBinder call can read it. Indices are consecutive from 1, in the same
        // name order as the tag map. Index n is handled by case n in group (n - 1) / 50 + 1.
        layoutIndices.put(R.layout.activity_base_container, 1);
        // Index 1 must equal the label of case 1 in inflateBindingsGroup1. If the two numbers
        // drift apart, getDataBinder checks the wrong tag literal and throws for a correctly
        // tagged root.
        layoutIndices.put(R.layout.activity_big_banner, 2);
        layoutIndices.put(R.layout.activity_channel_list, 3);
        layoutIndices.put(R.layout.activity_continue_watching, 4);
        layoutIndices.put(R.layout.activity_favorite_contents_list, 5);
        layoutIndices.put(R.layout.activity_favorite_vod_list, 6);
        layoutIndices.put(R.layout.activity_main_container, 7);
        layoutIndices.put(R.layout.activity_media_cardboard_re, 8);
        layoutIndices.put(R.layout.activity_media_extend, 9);
        layoutIndices.put(R.layout.activity_my_base, 10);
        layoutIndices.put(R.layout.activity_my_ticket_movie_list, 11);
        layoutIndices.put(R.layout.activity_notice_center_list, 12);
        layoutIndices.put(R.layout.activity_oksusu_labs, 13);
        layoutIndices.put(R.layout.activity_oksusu_main, 14);
        layoutIndices.put(R.layout.activity_person, 15);
        layoutIndices.put(R.layout.activity_purchased_list, 16);
        layoutIndices.put(R.layout.activity_qrcode, 17);
        layoutIndices.put(R.layout.activity_reserved_broadcast_list, 18);
        layoutIndices.put(R.layout.activity_search, 19);
        layoutIndices.put(R.layout.activity_sports_channel_list, 20);
        layoutIndices.put(R.layout.activity_sports_clip_list, 21);
        layoutIndices.put(R.layout.activity_stb_loading, 22);
        layoutIndices.put(R.layout.activity_sub_more, 23);
        layoutIndices.put(R.layout.activity_tag_keyword, 24);
        layoutIndices.put(R.layout.activity_vr, 25);
        layoutIndices.put(R.layout.activity_watched_list, 26);
        layoutIndices.put(R.layout.activity_web_member, 27);
        layoutIndices.put(R.layout.card_content_etc_grid_button, 28);
        layoutIndices.put(R.layout.card_content_etc_list_image, 29);
        layoutIndices.put(R.layout.card_content_etc_list_text, 30);
        layoutIndices.put(R.layout.custom_top_filter, 31);
        layoutIndices.put(R.layout.default_webview, 32);
        layoutIndices.put(R.layout.fragment_and_tab_viewpager, 33);
        layoutIndices.put(R.layout.fragment_base_container, 34);
        layoutIndices.put(R.layout.fragment_baseball_texting, 35);
        layoutIndices.put(R.layout.fragment_basketball_rank, 36);
        layoutIndices.put(R.layout.fragment_big_banner_item, 37);
        layoutIndices.put(R.layout.fragment_each_stadium, 38);
        layoutIndices.put(R.layout.fragment_favorite_contents_list, 39);
        layoutIndices.put(R.layout.fragment_kbo_coach_mark_dialog, 40);
        layoutIndices.put(R.layout.fragment_live_baseball_current_play, 41);
        layoutIndices.put(R.layout.fragment_live_baseball_highlight, 42);
        layoutIndices.put(R.layout.fragment_mini_epg, 43);
        layoutIndices.put(R.layout.fragment_navigation, 44);
        layoutIndices.put(R.layout.fragment_news_container, 45);
        layoutIndices.put(R.layout.fragment_oksusu_main, 46);
        layoutIndices.put(R.layout.fragment_person_content, 47);
        layoutIndices.put(R.layout.fragment_person_profile, 48);
        layoutIndices.put(R.layout.fragment_portrait_uwv, 49);
        // Index 50 is the last one in group 1, because (50 - 1) / 50 = 0.
        layoutIndices.put(R.layout.fragment_purchased_viewpager, 50);
        // Index 51 opens group 2, because (51 - 1) / 50 = 1, so inflateBindingsGroup2 handles it.
        layoutIndices.put(R.layout.fragment_scroll_webview, 51);
        layoutIndices.put(R.layout.fragment_search, 52);
        layoutIndices.put(R.layout.fragment_viewpager_container, 53);
        layoutIndices.put(R.layout.fragment_watched_list, 54);
        // intro gets 55, between fragment_watched_list and intro_big_banner in name order.
        // getDataBinder computes (55 - 1) / 50 = 1 for it and hands it to inflateBindingsGroup2.
        layoutIndices.put(R.layout.intro, 55);
        layoutIndices.put(R.layout.intro_big_banner, 56);
        layoutIndices.put(R.layout.layout_baseball_player_bottom_info, 57);
        layoutIndices.put(R.layout.layout_baseball_player_upper_info, 58);
        layoutIndices.put(R.layout.layout_live_baseball_information, 59);
        layoutIndices.put(R.layout.layout_pairing, 60);
        layoutIndices.put(R.layout.layout_pairing_mdns, 61);
        layoutIndices.put(R.layout.layout_stb_info, 62);
        layoutIndices.put(R.layout.layout_viewpager, 63);
        layoutIndices.put(R.layout.live_baseball_opponent_info, 64);
        layoutIndices.put(R.layout.live_baseball_pitcher_vs_batter, 65);
        layoutIndices.put(R.layout.live_baseball_pitcher_vs_batter_info, 66);
        layoutIndices.put(R.layout.live_baseball_season_record, 67);
        layoutIndices.put(R.layout.live_baseball_team_vs, 68);
        layoutIndices.put(R.layout.person_result_all_title, 69);
        layoutIndices.put(R.layout.person_vod_list, 70);
        layoutIndices.put(R.layout.search_auto_list, 71);
        layoutIndices.put(R.layout.search_auto_vod_list, 72);
        layoutIndices.put(R.layout.search_blank_list, 73);
        layoutIndices.put(R.layout.search_channel_list, 74);
        layoutIndices.put(R.layout.search_clip_list, 75);
        layoutIndices.put(R.layout.search_hot_list, 76);
        layoutIndices.put(R.layout.search_person_list, 77);
        layoutIndices.put(R.layout.search_recent_history_list, 78);
        layoutIndices.put(R.layout.search_recent_title, 79);
        layoutIndices.put(R.layout.search_result_all_title, 80);
        layoutIndices.put(R.layout.search_vod_list, 81);
        layoutIndices.put(R.layout.view_band_play_pack, 82);
        layoutIndices.put(R.layout.view_baseball_player_info_landscape, 83);
        layoutIndices.put(R.layout.view_baseball_score_board, 84);
        layoutIndices.put(R.layout.view_baseball_score_board_landscape, 85);
        layoutIndices.put(R.layout.view_baseball_score_board_portrait, 86);
        layoutIndices.put(R.layout.view_baseball_texting_current_stadium_info, 87);
        layoutIndices.put(R.layout.view_baseball_texting_date_item, 88);
        layoutIndices.put(R.layout.view_baseball_texting_nogame, 89);
        layoutIndices.put(R.layout.view_baseball_texting_teams_item, 90);
        layoutIndices.put(R.layout.view_baseball_versus_info, 91);
        layoutIndices.put(R.layout.view_baseball_versus_info_portrait, 92);
        layoutIndices.put(R.layout.view_basketball_rank_empty_row, 93);
        layoutIndices.put(R.layout.view_basketball_rank_team_data_row, 94);
        layoutIndices.put(R.layout.view_basketball_rank_team_row, 95);
        layoutIndices.put(R.layout.view_benefit_info, 96);
        layoutIndices.put(R.layout.view_big_divider_item, 97);
        layoutIndices.put(R.layout.view_clip_content_list_item, 98);
        layoutIndices.put(R.layout.view_common_banner, 99);
        // Index 100 is still in group 2: (100 - 1) / 50 = 1. Subtracting 1 first is what keeps 100
        // here.
        layoutIndices.put(R.layout.view_common_card_type, 100);
        // Index 101 gives (101 - 1) / 50 = 2, which sends it to inflateBindingsGroup3.
        layoutIndices.put(R.layout.view_common_hash_type, 101);
        layoutIndices.put(R.layout.view_common_quick, 102);
        layoutIndices.put(R.layout.view_common_top, 103);
        layoutIndices.put(R.layout.view_content_list_item, 104);
        layoutIndices.put(R.layout.view_continue_container, 105);
        layoutIndices.put(R.layout.view_continue_watching_list_item, 106);
        layoutIndices.put(R.layout.view_custom_1_live_1x1_thumb_item, 107);
        layoutIndices.put(R.layout.view_custom_quick_viewpager_item, 108);
        layoutIndices.put(R.layout.view_each_stadium_status_item, 109);
        layoutIndices.put(R.layout.view_error_item, 110);
        layoutIndices.put(R.layout.view_gen_10_vod_nx1_poster_item, 111);
        layoutIndices.put(R.layout.view_gen_11_movie_1x1_thumb_item, 112);
        layoutIndices.put(R.layout.view_gen_12_movie_3xn_poster_item, 113);
        layoutIndices.put(R.layout.view_gen_13_movie_nx1_poster_item, 114);
        layoutIndices.put(R.layout.view_gen_14_movie_nx1_poster_tag_item, 115);
        layoutIndices.put(R.layout.view_gen_15_clip_1x1_thumb_item, 116);
        layoutIndices.put(R.layout.view_gen_16_clip_2xn_thumb_item, 117);
        layoutIndices.put(R.layout.view_gen_17_clip_nx1_thumb_item, 118);
        layoutIndices.put(R.layout.view_gen_18_clip_1xn_thumb_item, 119);
        layoutIndices.put(R.layout.view_gen_19_common_1x1_image_item, 120);
        // Index 121 follows 120 because of the character order described at the tag map, not
        // because of the gen number in the name. The gen numbers and the indices are unrelated.
        layoutIndices.put(R.layout.view_gen_1_live_1x1_thumb_item, 121);
        layoutIndices.put(R.layout.view_gen_20_common_3xn_text_item, 122);
        layoutIndices.put(R.layout.view_gen_21_home_live_1x1_thumb_item, 123);
        layoutIndices.put(R.layout.view_gen_22_home_movie_1x1_thumb_item, 124);
        layoutIndices.put(R.layout.view_gen_23_home_vod_1x1_thumb_item, 125);
        layoutIndices.put(R.layout.view_gen_24_clip_1xn_thumb_item, 126);
        layoutIndices.put(R.layout.view_gen_24_home_clip_1x1_thumb_item, 127);
        layoutIndices.put(R.layout.view_gen_25_home_ad_1x1_thumb_item, 128);
        layoutIndices.put(R.layout.view_gen_26_home_top_clip_1x1_thumb_item, 129);
        layoutIndices.put(R.layout.view_gen_27_home_top_live_1x1_thumb_item, 130);
        layoutIndices.put(R.layout.view_gen_28_home_top_movie_1x1_thumb_item, 131);
        layoutIndices.put(R.layout.view_gen_29_home_top_vod_1x1_thumb_item, 132);
        layoutIndices.put(R.layout.view_gen_2_live_2xn_thumb_item, 133);
        layoutIndices.put(R.layout.view_gen_30_quick_menu_item, 134);
        layoutIndices.put(R.layout.view_gen_36_home_top_live_1x1_thumb_item, 135);
        layoutIndices.put(R.layout.view_gen_37_direct_circle_item, 136);
        layoutIndices.put(R.layout.view_gen_39_1xn_text_item, 137);
        layoutIndices.put(R.layout.view_gen_3_live_nx1_thumb_item, 138);
        layoutIndices.put(R.layout.view_gen_40_webview_item, 139);
        layoutIndices.put(R.layout.view_gen_41_home_nx1_thumb_tag_item, 140);
        layoutIndices.put(R.layout.view_gen_4_live_1xn_thumb_list_item, 141);
        layoutIndices.put(R.layout.view_gen_5_vod_1x1_thumb_item, 142);
        layoutIndices.put(R.layout.view_gen_6_vod_2xn_thumb_item, 143);
        layoutIndices.put(R.layout.view_gen_7_vod_nx1_thumb_item, 144);
        layoutIndices.put(R.layout.view_gen_8_vod_3xn_poster_item, 145);
        layoutIndices.put(R.layout.view_gen_9_vod_nx1_poster_item, 146);
        layoutIndices.put(R.layout.view_general_2line_header, 147);
        layoutIndices.put(R.layout.view_general_header, 148);
        layoutIndices.put(R.layout.view_general_live_3_body, 149);
        // Index 150 is the last in group 3: (150 - 1) / 50 = 2.
        layoutIndices.put(R.layout.view_highlight_card_type, 150);
        // Index 151 starts group 4: (151 - 1) / 50 = 3.
        layoutIndices.put(R.layout.view_home_tag_vod_list_item, 151);
        layoutIndices.put(R.layout.view_image_view_wrapper, 152);
        layoutIndices.put(R.layout.view_label_item, 153);
        layoutIndices.put(R.layout.view_live_channel_item, 154);
        layoutIndices.put(R.layout.view_live_channel_list_item, 155);
        layoutIndices.put(R.layout.view_live_content_list_item, 156);
        layoutIndices.put(R.layout.view_live_detail, 157);
        layoutIndices.put(R.layout.view_live_detail_4_extended_screen, 158);
        layoutIndices.put(R.layout.view_live_genre_list_item, 159);
        layoutIndices.put(R.layout.view_live_header, 160);
        layoutIndices.put(R.layout.view_live_header_4_extended_screen, 161);
        layoutIndices.put(R.layout.view_live_header_recommend_product, 162);
        layoutIndices.put(R.layout.view_live_header_recommend_product_4_extended_screen, 163);
        layoutIndices.put(R.layout.view_live_header_recommend_product_item, 164);
        layoutIndices.put(R.layout.view_live_header_recommend_product_item_4_extended_screen, 165);
        layoutIndices.put(R.layout.view_live_rank_made_time_item, 166);
        layoutIndices.put(R.layout.view_mini_epg_item, 167);
        layoutIndices.put(R.layout.view_mini_epg_top_item, 168);
        layoutIndices.put(R.layout.view_multi_play_channel_list_item, 169);
        layoutIndices.put(R.layout.view_my_channel_item, 170);
        layoutIndices.put(R.layout.view_my_channels_list_item, 171);
        layoutIndices.put(R.layout.view_my_common_card_type, 172);
        layoutIndices.put(R.layout.view_my_download_card_type, 173);
        layoutIndices.put(R.layout.view_my_download_item, 174);
        layoutIndices.put(R.layout.view_my_dummy_card_type, 175);
        layoutIndices.put(R.layout.view_my_favorite_contents_list_item, 176);
        layoutIndices.put(R.layout.view_my_favorite_vod_list_item, 177);
        layoutIndices.put(R.layout.view_my_login_info_card_type, 178);
        layoutIndices.put(R.layout.view_my_login_info_title, 179);
        layoutIndices.put(R.layout.view_my_logout_view_type, 180);
        layoutIndices.put(R.layout.view_my_new_clip_item, 181);
        layoutIndices.put(R.layout.view_my_new_vod_item, 182);
        layoutIndices.put(R.layout.view_my_other_menu_type, 183);
        layoutIndices.put(R.layout.view_my_reservation_card_type, 184);
        layoutIndices.put(R.layout.view_my_reservation_item, 185);
        layoutIndices.put(R.layout.view_my_sub_tab, 186);
        layoutIndices.put(R.layout.view_my_team_channels_list_item, 187);
        layoutIndices.put(R.layout.view_my_team_clip_list_item, 188);
        layoutIndices.put(R.layout.view_my_team_item, 189);
        layoutIndices.put(R.layout.view_my_team_live_item, 190);
        layoutIndices.put(R.layout.view_my_ticket_movie_item, 191);
        layoutIndices.put(R.layout.view_my_ticket_movie_list_item, 192);
        layoutIndices.put(R.layout.view_my_watched_contents_item, 193);
        layoutIndices.put(R.layout.view_news_notification_card_type, 194);
        layoutIndices.put(R.layout.view_news_notification_item, 195);
        layoutIndices.put(R.layout.view_no_each_stadium_game_item, 196);
        layoutIndices.put(R.layout.view_nonexistent_card_type, 197);
        layoutIndices.put(R.layout.view_notice_center_list_item, 198);
        layoutIndices.put(R.layout.view_other_stadium_highlight_empty, 199);
        // Index 200 ends group 4: (200 - 1) / 50 = 3.
        layoutIndices.put(R.layout.view_purchased_list_item, 200);
        // Index 201 starts group 5: (201 - 1) / 50 = 4.
        layoutIndices.put(R.layout.view_ranking_32_live_all_list_item, 201);
        layoutIndices.put(R.layout.view_ranking_33_vod_all_list_item, 202);
        layoutIndices.put(R.layout.view_ranking_34_movie_all_list_item, 203);
        layoutIndices.put(R.layout.view_ranking_35_other_all_list_item, 204);
        layoutIndices.put(R.layout.view_ranking_all_card_type, 205);
        layoutIndices.put(R.layout.view_ranking_custom_another_1x1_list_item, 206);
        layoutIndices.put(R.layout.view_ranking_custom_live_1x1_list_item, 207);
        layoutIndices.put(R.layout.view_reservation_list_item, 208);
        layoutIndices.put(R.layout.view_results_of_inning_item, 209);
        layoutIndices.put(R.layout.view_results_of_inning_landscape_item, 210);
        layoutIndices.put(R.layout.view_results_of_inning_uwv_portrait_item, 211);
        layoutIndices.put(R.layout.view_search_auto_key_word, 212);
        layoutIndices.put(R.layout.view_search_contents_list, 213);
        layoutIndices.put(R.layout.view_search_hot_key_word, 214);
        layoutIndices.put(R.layout.view_search_hot_vod, 215);
        layoutIndices.put(R.layout.view_search_recent_key_word, 216);
        layoutIndices.put(R.layout.view_search_sort_tab, 217);
        layoutIndices.put(R.layout.view_stadium_highlight_empty, 218);
        layoutIndices.put(R.layout.view_sub_navigation_menu, 219);
        layoutIndices.put(R.layout.view_uwv__1_layout, 220);
        layoutIndices.put(R.layout.view_uwv__3_layout, 221);
        layoutIndices.put(R.layout.view_uwv__home_layout, 222);
        layoutIndices.put(R.layout.view_vr_video, 223);
        layoutIndices.put(R.layout.view_watched_list_item, 224);
        layoutIndices.put(R.layout.widget_base_appbar, 225);
        layoutIndices.put(R.layout.widget_base_sub_tab, 226);
        layoutIndices.put(R.layout.widget_base_tab, 227);
        layoutIndices.put(R.layout.widget_base_toolbar, 228);
        layoutIndices.put(R.layout.widget_bottom_tab_item, 229);
        layoutIndices.put(R.layout.widget_hash_tag_bottom_item, 230);
        layoutIndices.put(R.layout.widget_hash_tag_top_item, 231);
        layoutIndices.put(R.layout.widget_item_my_brand_footer, 232);
        layoutIndices.put(R.layout.widget_item_normal_footer, 233);
        layoutIndices.put(R.layout.widget_my_base_tab, 234);
        layoutIndices.put(R.layout.widget_navigation_divider, 235);
        layoutIndices.put(R.layout.widget_navigation_empty_space, 236);
        layoutIndices.put(R.layout.widget_navigation_item, 237);
        layoutIndices.put(R.layout.widget_navigation_main_menu, 238);
        layoutIndices.put(R.layout.widget_navigation_multi_menu, 239);
        layoutIndices.put(R.layout.widget_no_viewpager_appbar, 240);
        // 241 is the highest index. The tables and the five groups together cover exactly 1 to
        // 241, and group 5 ends with case 241.
        layoutIndices.put(R.layout.widget_tab_item, 241);
    }
  
    /**
     * Looks up the binding for a layout with a single root view. It translates the layout id to an
     * index, returns null if the layout is not this module's, requires a root tag, then dispatches
     * to a group method. No inflation happens here: the binding class is constructed around the
     * view passed in, as it stands.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that is not in the table comes back as 0 from SparseIntArray.get; the test on the
        // next line filters that out. This happens, for example, for a layout served by one of the
        // mappers that collectDependencies returns.
        int localizedLayoutId = layoutIndices.get(layoutId);
        // Only positive indices belong to this module. Anything else skips straight to the null
        // return, leaving the layout for another mapper.
        if(localizedLayoutId > 0) {
            // The root tag is read once here and passed down, so every case compares the same
            // object and getTag is not called again.
            Object tag = view.getTag();
            if(tag == null) {
                // Unlike an unknown layout, a listed layout with an untagged root throws, so the
                // caller gets an exception instead of a null binding.
                throw new RuntimeException("view must have a tag");
            }
            // Integer division sorts the 1-based index into groups of fifty. Index 1 gives 0 / 50
            // = 0 (group 1), 50 gives 49 / 50 = 0, 51 gives 50 / 50 = 1 (group 2), and 241 gives
            // 240 / 50 = 4 (group 5). Subtracting 1 first keeps 50, 100, 150 and 200 at the end of
            // their group instead of starting the next one.
            switch((localizedLayoutId - 1) / 50) {
                // Group 1 covers indices 1 to 50.
                case 0:
                    // The component goes through untouched to the binding constructor; this mapper
                    // itself never reads it.
                    return inflateBindingsGroup1(component, view, localizedLayoutId, tag);
                // Group 2 covers indices 51 to 100.
                case 1:
                    return inflateBindingsGroup2(component, view, localizedLayoutId, tag);
                // Group 3 covers indices 101 to 150.
                case 2:
                    return inflateBindingsGroup3(component, view, localizedLayoutId, tag);
                // Group 4 covers indices 151 to 200.
                case 3:
                    return inflateBindingsGroup4(component, view, localizedLayoutId, tag);
                // Group 5 covers indices 201 to 241. A quotient of 5 or more would match no case
                // and fall through to the null return below.
                case 4:
                    return inflateBindingsGroup5(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for index 0, meaning the layout is not in layoutIndices. Whenever this method
        // returns a non-null result, it comes from one of the group methods.
        return null;
    }
    /**
     * Each case pairs one index with one tag literal and one binding class. A matching tag
     * constructs the binding around the view with the given component; any other tag throws. The
     * test is written "literal".equals(tag), so a tag that is not a String, such as an Integer,
     * compares unequal and reaches the throw rather than failing with a cast error.
     */
    private final ViewDataBinding inflateBindingsGroup1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Switches on the dense index, not on the R.layout id, so the case labels stay small
        // consecutive numbers.
        switch(localizedLayoutId) {
            // The binding class for each layout is fixed case by case and does not follow the
            // layout name. Here activity_base_container gets ActivityBaseContainerBinding2, while
            // fragment_base_container in case 34 gets BaseContainerBindingImpl. Changing which
            // class wraps a layout means editing its case, not its tag.
            case  1: { // layout/activity_base_container_0
                // The tag must equal this literal exactly. With the literal on the left, a null
                // tag would compare false, although getDataBinder has already thrown for null
                // before this point.
                if ("layout/activity_base_container_0".equals(tag)) {
                    return new ActivityBaseContainerBinding2(component, view);
                }
                // The message drops the "layout/" prefix and the "_0" suffix and appends the tag
                // that was found. A root tagged "layout/intro_0" reaching this case would report
                // "The tag for activity_base_container is invalid. Received: layout/intro_0". A
                // mismatch means the requested layout id and the view disagree, so the case throws
                // rather than returning null.
                throw new IllegalArgumentException("The tag for activity_base_container is invalid. Received: " + tag);
            }
            // activity_big_banner gets BigBannerBindingImpl. The related layouts
            // fragment_big_banner_item (case 37) and intro_big_banner (case 56) each get their own
            // class, so the three are not interchangeable even though their names overlap.
            case  2: { // layout/activity_big_banner_0
                if ("layout/activity_big_banner_0".equals(tag)) {
                    return new BigBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_big_banner is invalid. Received: " + tag);
            }
            // activity_channel_list is bound with ChannelsListBindingImpl. The class name has a
            // plural 's' that the layout name lacks, so search by this case, not by name, when
            // tracing the layout.
            case  3: { // layout/activity_channel_list_0
                if ("layout/activity_channel_list_0".equals(tag)) {
                    return new ChannelsListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_channel_list is invalid. Received: " + tag);
            }
            case  4: { // layout/activity_continue_watching_0
                if ("layout/activity_continue_watching_0".equals(tag)) {
                    return new ContinueWatchingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_continue_watching is invalid. Received: " + tag);
            }
            // Two layouts share the favorite contents list name. This activity layout uses
            // FavoriteContentsListBinding2, and fragment_favorite_contents_list in case 39 uses
            // FavoriteContentsListBindingImpl. Swapping the two classes between the cases would
            // wrap each root in the other layout's binding.
            case  5: { // layout/activity_favorite_contents_list_0
                if ("layout/activity_favorite_contents_list_0".equals(tag)) {
                    return new FavoriteContentsListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_favorite_contents_list is invalid. Received: " + tag);
            }
            case  6: { // layout/activity_favorite_vod_list_0
                if ("layout/activity_favorite_vod_list_0".equals(tag)) {
                    return new FavoriteVodListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_favorite_vod_list is invalid. Received: " + tag);
            }
            // activity_main_container gets ActivityMainContainerBinding2, whereas
            // activity_media_extend in case 9 gets MainContainerBindingImpl. The similar names
            // belong to different layouts.
            case  7: { // layout/activity_main_container_0
                if ("layout/activity_main_container_0".equals(tag)) {
                    return new ActivityMainContainerBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main_container is invalid. Received: " + tag);
            }
            case  8: { // layout/activity_media_cardboard_re_0
                if ("layout/activity_media_cardboard_re_0".equals(tag)) {
                    return new ActivityMediaCardboardReBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_media_cardboard_re is invalid. Received: " + tag);
            }
            // activity_media_extend is bound with MainContainerBindingImpl, and this is the only
            // case that constructs that class.
            case  9: { // layout/activity_media_extend_0
                if ("layout/activity_media_extend_0".equals(tag)) {
                    return new MainContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_media_extend is invalid. Received: " + tag);
            }
            // activity_my_base maps to MySubActivityBindingImpl. The class name does not contain
            // the layout name, so this case is the place to find which class wraps that layout.
            case  10: { // layout/activity_my_base_0
                if ("layout/activity_my_base_0".equals(tag)) {
                    return new MySubActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_base is invalid. Received: " + tag);
            }
            case  11: { // layout/activity_my_ticket_movie_list_0
                if ("layout/activity_my_ticket_movie_list_0".equals(tag)) {
                    return new ActivityMyTicketMovieListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_ticket_movie_list is invalid. Received: " + tag);
            }
            case  12: { // layout/activity_notice_center_list_0
                if ("layout/activity_notice_center_list_0".equals(tag)) {
                    return new ActivityNoticeCenterListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_notice_center_list is invalid. Received: " + tag);
            }
            case  13: { // layout/activity_oksusu_labs_0
                if ("layout/activity_oksusu_labs_0".equals(tag)) {
                    return new ActivityOksusuLabsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_oksusu_labs is invalid. Received: " + tag);
            }
            case  14: { // layout/activity_oksusu_main_0
                if ("layout/activity_oksusu_main_0".equals(tag)) {
                    return new ActivityOksusuMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_oksusu_main is invalid. Received: " + tag);
            }
            case  15: { // layout/activity_person_0
                if ("layout/activity_person_0".equals(tag)) {
                    return new ActivityPersonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
            }
            // activity_purchased_list gets PurchasedListActivityBindingImpl, with the words in a
            // different order. The view pager fragment of the same area is case 50 and the list
            // row is case 200, each with a separate class.
            case  16: { // layout/activity_purchased_list_0
                if ("layout/activity_purchased_list_0".equals(tag)) {
                    return new PurchasedListActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchased_list is invalid. Received: " + tag);
            }
            case  17: { // layout/activity_qrcode_0
                if ("layout/activity_qrcode_0".equals(tag)) {
                    return new QrCodeActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
            }
            case  18: { // layout/activity_reserved_broadcast_list_0
                if ("layout/activity_reserved_broadcast_list_0".equals(tag)) {
                    return new ReservedBroadcastListActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reserved_broadcast_list is invalid. Received: " + tag);
            }
            case  19: { // layout/activity_search_0
                if ("layout/activity_search_0".equals(tag)) {
                    return new SearchActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            // Cases 20 to 27 construct classes without the Impl suffix, such as
            // ActivitySportsChannelListBinding. Every case, with or without that suffix, uses the
            // same two-argument constructor call.
            case  20: { // layout/activity_sports_channel_list_0
                if ("layout/activity_sports_channel_list_0".equals(tag)) {
                    return new ActivitySportsChannelListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sports_channel_list is invalid. Received: " + tag);
            }
            case  21: { // layout/activity_sports_clip_list_0
                if ("layout/activity_sports_clip_list_0".equals(tag)) {
                    return new ActivitySportsClipListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sports_clip_list is invalid. Received: " + tag);
            }
            case  22: { // layout/activity_stb_loading_0
                if ("layout/activity_stb_loading_0".equals(tag)) {
                    return new ActivityStbLoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_stb_loading is invalid. Received: " + tag);
            }
            case  23: { // layout/activity_sub_more_0
                if ("layout/activity_sub_more_0".equals(tag)) {
                    return new ActivitySubMoreBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sub_more is invalid. Received: " + tag);
            }
            case  24: { // layout/activity_tag_keyword_0
                if ("layout/activity_tag_keyword_0".equals(tag)) {
                    return new ActivityTagKeywordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tag_keyword is invalid. Received: " + tag);
            }
            case  25: { // layout/activity_vr_0
                if ("layout/activity_vr_0".equals(tag)) {
                    return new ActivityVrBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_vr is invalid. Received: " + tag);
            }
            case  26: { // layout/activity_watched_list_0
                if ("layout/activity_watched_list_0".equals(tag)) {
                    return new ActivityWatchedListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_watched_list is invalid. Received: " + tag);
            }
            case  27: { // layout/activity_web_member_0
                if ("layout/activity_web_member_0".equals(tag)) {
                    return new ActivityWebMemberBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_member is invalid. Received: " + tag);
            }
            // This case and the next two share the card_content_etc prefix, but they map to three
            // different classes: CardContentEtcGridButtonBinding, ImageOnlyBindingImpl and
            // CardContentEtcListTextBindingImpl.
            case  28: { // layout/card_content_etc_grid_button_0
                if ("layout/card_content_etc_grid_button_0".equals(tag)) {
                    return new CardContentEtcGridButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_content_etc_grid_button is invalid. Received: " + tag);
            }
            // ImageOnlyBindingImpl is constructed only here, for card_content_etc_list_image.
            case  29: { // layout/card_content_etc_list_image_0
                if ("layout/card_content_etc_list_image_0".equals(tag)) {
                    return new ImageOnlyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_content_etc_list_image is invalid. Received: " + tag);
            }
            case  30: { // layout/card_content_etc_list_text_0
                if ("layout/card_content_etc_list_text_0".equals(tag)) {
                    return new CardContentEtcListTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_content_etc_list_text is invalid. Received: " + tag);
            }
            // custom_top_filter is bound with SortLayoutBinding, and this is the only case that
            // constructs that class.
            case  31: { // layout/custom_top_filter_0
                if ("layout/custom_top_filter_0".equals(tag)) {
                    return new SortLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_top_filter is invalid. Received: " + tag);
            }
            case  32: { // layout/default_webview_0
                if ("layout/default_webview_0".equals(tag)) {
                    return new DefaultWebviewImplBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for default_webview is invalid. Received: " + tag);
            }
            // fragment_and_tab_viewpager is bound with LoadingAppbarBinding. The other pager
            // layouts, fragment_viewpager_container (case 53) and layout_viewpager (case 63), use
            // ViewPagerContainerBindingImpl and ViewPagerBindingImpl.
            case  33: { // layout/fragment_and_tab_viewpager_0
                if ("layout/fragment_and_tab_viewpager_0".equals(tag)) {
                    return new LoadingAppbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_and_tab_viewpager is invalid. Received: " + tag);
            }
            // The fragment counterpart of case 1; it uses BaseContainerBindingImpl, not
            // ActivityBaseContainerBinding2.
            case  34: { // layout/fragment_base_container_0
                if ("layout/fragment_base_container_0".equals(tag)) {
                    return new BaseContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_base_container is invalid. Received: " + tag);
            }
            case  35: { // layout/fragment_baseball_texting_0
                if ("layout/fragment_baseball_texting_0".equals(tag)) {
                    return new BaseballTextingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_baseball_texting is invalid. Received: " + tag);
            }
            case  36: { // layout/fragment_basketball_rank_0
                if ("layout/fragment_basketball_rank_0".equals(tag)) {
                    return new BasketballRankBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_basketball_rank is invalid. Received: " + tag);
            }
            case  37: { // layout/fragment_big_banner_item_0
                if ("layout/fragment_big_banner_item_0".equals(tag)) {
                    return new BigBannerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_big_banner_item is invalid. Received: " + tag);
            }
            // fragment_each_stadium gets RecyclerBinding. Other stadium layouts, such as
            // view_each_stadium_status_item in case 109, have their own classes.
            case  38: { // layout/fragment_each_stadium_0
                if ("layout/fragment_each_stadium_0".equals(tag)) {
                    return new RecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_each_stadium is invalid. Received: " + tag);
            }
            // The fragment variant of the favorite contents list. Compare case 5, where the
            // activity layout uses FavoriteContentsListBinding2.
            case  39: { // layout/fragment_favorite_contents_list_0
                if ("layout/fragment_favorite_contents_list_0".equals(tag)) {
                    return new FavoriteContentsListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_favorite_contents_list is invalid. Received: " + tag);
            }
            case  40: { // layout/fragment_kbo_coach_mark_dialog_0
                if ("layout/fragment_kbo_coach_mark_dialog_0".equals(tag)) {
                    return new KboCoachMarkDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_kbo_coach_mark_dialog is invalid. Received: " + tag);
            }
            case  41: { // layout/fragment_live_baseball_current_play_0
                if ("layout/fragment_live_baseball_current_play_0".equals(tag)) {
                    return new FragmentLiveBaseballCurrentPlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_live_baseball_current_play is invalid. Received: " + tag);
            }
            case  42: { // layout/fragment_live_baseball_highlight_0
                if ("layout/fragment_live_baseball_highlight_0".equals(tag)) {
                    return new FragmentLiveBaseballHighlightBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_live_baseball_highlight is invalid. Received: " + tag);
            }
            case  43: { // layout/fragment_mini_epg_0
                if ("layout/fragment_mini_epg_0".equals(tag)) {
                    return new FragmentMiniEpgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mini_epg is invalid. Received: " + tag);
            }
            case  44: { // layout/fragment_navigation_0
                if ("layout/fragment_navigation_0".equals(tag)) {
                    return new FragmentNavigationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_navigation is invalid. Received: " + tag);
            }
            case  45: { // layout/fragment_news_container_0
                if ("layout/fragment_news_container_0".equals(tag)) {
                    return new FragmentNewsContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_news_container is invalid. Received: " + tag);
            }
            case  46: { // layout/fragment_oksusu_main_0
                if ("layout/fragment_oksusu_main_0".equals(tag)) {
                    return new FragmentOksusuMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_oksusu_main is invalid. Received: " + tag);
            }
            case  47: { // layout/fragment_person_content_0
                if ("layout/fragment_person_content_0".equals(tag)) {
                    return new FragmentPersonContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_person_content is invalid. Received: " + tag);
            }
            case  48: { // layout/fragment_person_profile_0
                if ("layout/fragment_person_profile_0".equals(tag)) {
                    return new PersonProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_person_profile is invalid. Received: " + tag);
            }
            // fragment_portrait_uwv uses PortraitUwvBindingImpl. The other uwv layouts are cases
            // 220 to 222, and the uwv portrait inning row is case 211, each with a different
            // class.
            case  49: { // layout/fragment_portrait_uwv_0
                if ("layout/fragment_portrait_uwv_0".equals(tag)) {
                    return new PortraitUwvBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_portrait_uwv is invalid. Received: " + tag);
            }
            // Index 50 closes group 1: (50 - 1) / 50 is 0, so this last case belongs here and not
            // in inflateBindingsGroup2.
            case  50: { // layout/fragment_purchased_viewpager_0
                if ("layout/fragment_purchased_viewpager_0".equals(tag)) {
                    return new PurchasedViewpagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_purchased_viewpager is invalid. Received: " + tag);
            }
        }
        // Reached only for an index this switch does not list. getDataBinder sends it indices 1 to
        // 50, and each of those has a case.
        return null;
    }
    /**
     * Handles cases 51 to 100, the indices for which (index - 1) / 50 is 1. It follows the same
     * pattern as group 1: check the tag literal, build the binding around the passed view, or
     * throw an IllegalArgumentException that names the layout and the tag found.
     */
    private final ViewDataBinding inflateBindingsGroup2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // The case labels continue from 51, so the label itself, not its position in the switch,
        // ties each case to layoutIndices.
        switch(localizedLayoutId) {
            // fragment_scroll_webview is bound with BaseballTextingWebViewBinding. The
            // default_webview layout in case 32 has DefaultWebviewImplBinding, so the two web view
            // layouts use different classes.
            case  51: { // layout/fragment_scroll_webview_0
                if ("layout/fragment_scroll_webview_0".equals(tag)) {
                    return new BaseballTextingWebViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scroll_webview is invalid. Received: " + tag);
            }
            case  52: { // layout/fragment_search_0
                if ("layout/fragment_search_0".equals(tag)) {
                    return new FragmentSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
            }
            case  53: { // layout/fragment_viewpager_container_0
                if ("layout/fragment_viewpager_container_0".equals(tag)) {
                    return new ViewPagerContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_viewpager_container is invalid. Received: " + tag);
            }
            case  54: { // layout/fragment_watched_list_0
                if ("layout/fragment_watched_list_0".equals(tag)) {
                    return new WatchedListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_watched_list is invalid. Received: " + tag);
            }
            // Indices 55 and 56 are neighbours in name order, and each checks its own literal. A
            // root tagged "layout/intro_big_banner_0" that reaches case 55 throws rather than
            // being built as IntroBindingImpl.
            case  55: { // layout/intro_0
                if ("layout/intro_0".equals(tag)) {
                    return new IntroBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for intro is invalid. Received: " + tag);
            }
            case  56: { // layout/intro_big_banner_0
                if ("layout/intro_big_banner_0".equals(tag)) {
                    return new IntroBigBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for intro_big_banner is invalid. Received: " + tag);
            }
            case  57: { // layout/layout_baseball_player_bottom_info_0
                if ("layout/layout_baseball_player_bottom_info_0".equals(tag)) {
                    return new LayoutBaseballPlayerBottomInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_baseball_player_bottom_info is invalid. Received: " + tag);
            }
            case  58: { // layout/layout_baseball_player_upper_info_0
                if ("layout/layout_baseball_player_upper_info_0".equals(tag)) {
                    return new LayoutBaseballPlayerUpperInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_baseball_player_upper_info is invalid. Received: " + tag);
            }
            case  59: { // layout/layout_live_baseball_information_0
                if ("layout/layout_live_baseball_information_0".equals(tag)) {
                    return new LiveBaseballInformationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_live_baseball_information is invalid. Received: " + tag);
            }
            case  60: { // layout/layout_pairing_0
                if ("layout/layout_pairing_0".equals(tag)) {
                    return new PairingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_pairing is invalid. Received: " + tag);
            }
            // layout_pairing_mdns gets PairingMdnsActivityBindingImpl, while layout_pairing in
            // case 60 gets PairingBindingImpl. Both tag literals start with "layout/layout_"
            // because the layout names themselves begin with layout_.
            case  61: { // layout/layout_pairing_mdns_0
                if ("layout/layout_pairing_mdns_0".equals(tag)) {
                    return new PairingMdnsActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_pairing_mdns is invalid. Received: " + tag);
            }
            // layout_stb_info is wrapped by StbInfoActivityBindingImpl. activity_stb_loading in
            // case 22 is a separate layout, bound with ActivityStbLoadingBinding.
            case  62: { // layout/layout_stb_info_0
                if ("layout/layout_stb_info_0".equals(tag)) {
                    return new StbInfoActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_stb_info is invalid. Received: " + tag);
            }
            case  63: { // layout/layout_viewpager_0
                if ("layout/layout_viewpager_0".equals(tag)) {
                    return new ViewPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_viewpager is invalid. Received: " + tag);
            }
            case  64: { // layout/live_baseball_opponent_info_0
                if ("layout/live_baseball_opponent_info_0".equals(tag)) {
                    return new LiveBaseballOpponentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for live_baseball_opponent_info is invalid. Received: " + tag);
            }
            // live_baseball_pitcher_vs_batter gets LiveBaseballPitcherVsBatterBindingImpl, and the
            // _info variant in the next case gets LiveBaseballPitcherVsBatterBinding2. The two
            // class names differ only in their ending, so check the case number before editing
            // either one.
            case  65: { // layout/live_baseball_pitcher_vs_batter_0
                if ("layout/live_baseball_pitcher_vs_batter_0".equals(tag)) {
                    return new LiveBaseballPitcherVsBatterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for live_baseball_pitcher_vs_batter is invalid. Received: " + tag);
            }
            case  66: { // layout/live_baseball_pitcher_vs_batter_info_0
                if ("layout/live_baseball_pitcher_vs_batter_info_0".equals(tag)) {
                    return new LiveBaseballPitcherVsBatterBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for live_baseball_pitcher_vs_batter_info is invalid. Received: " + tag);
            }
            case  67: { // layout/live_baseball_season_record_0
                if ("layout/live_baseball_season_record_0".equals(tag)) {
                    return new LiveBaseballSeasonRecordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for live_baseball_season_record is invalid. Received: " + tag);
            }
            // live_baseball_team_vs is bound with LiveBaseballCompareBindingImpl, which only this
            // case constructs.
            case  68: { // layout/live_baseball_team_vs_0
                if ("layout/live_baseball_team_vs_0".equals(tag)) {
                    return new LiveBaseballCompareBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for live_baseball_team_vs is invalid. Received: " + tag);
            }
            // person_result_all_title and search_result_all_title (case 80) have parallel names
            // and parallel classes: PersonResultAllTitleBindingImpl and
            // SearchResultAllTitleBindingImpl.
            case  69: { // layout/person_result_all_title_0
                if ("layout/person_result_all_title_0".equals(tag)) {
                    return new PersonResultAllTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for person_result_all_title is invalid. Received: " + tag);
            }
            case  70: { // layout/person_vod_list_0
                if ("layout/person_vod_list_0".equals(tag)) {
                    return new PersonVodListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for person_vod_list is invalid. Received: " + tag);
            }
            case  71: { // layout/search_auto_list_0
                if ("layout/search_auto_list_0".equals(tag)) {
                    return new SearchAutoListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_auto_list is invalid. Received: " + tag);
            }
            case  72: { // layout/search_auto_vod_list_0
                if ("layout/search_auto_vod_list_0".equals(tag)) {
                    return new SearchAutoVodListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_auto_vod_list is invalid. Received: " + tag);
            }
            case  73: { // layout/search_blank_list_0
                if ("layout/search_blank_list_0".equals(tag)) {
                    return new SearchBlankListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_blank_list is invalid. Received: " + tag);
            }
            case  74: { // layout/search_channel_list_0
                if ("layout/search_channel_list_0".equals(tag)) {
                    return new SearchChannelListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_channel_list is invalid. Received: " + tag);
            }
            case  75: { // layout/search_clip_list_0
                if ("layout/search_clip_list_0".equals(tag)) {
                    return new SearchClipListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_clip_list is invalid. Received: " + tag);
            }
            case  76: { // layout/search_hot_list_0
                if ("layout/search_hot_list_0".equals(tag)) {
                    return new SearchHotListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_hot_list is invalid. Received: " + tag);
            }
            case  77: { // layout/search_person_list_0
                if ("layout/search_person_list_0".equals(tag)) {
                    return new SearchPersonListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_person_list is invalid. Received: " + tag);
            }
            // search_recent_history_list is bound with SearchRecentWordBindingImpl.
            // search_recent_title in the next case has SearchRecentTitleBindingImpl, and
            // view_search_recent_key_word in case 216 has ViewSearchRecentKeyWordBinding.
            case  78: { // layout/search_recent_history_list_0
                if ("layout/search_recent_history_list_0".equals(tag)) {
                    return new SearchRecentWordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_recent_history_list is invalid. Received: " + tag);
            }
            case  79: { // layout/search_recent_title_0
                if ("layout/search_recent_title_0".equals(tag)) {
                    return new SearchRecentTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_recent_title is invalid. Received: " + tag);
            }
            case  80: { // layout/search_result_all_title_0
                if ("layout/search_result_all_title_0".equals(tag)) {
                    return new SearchResultAllTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_all_title is invalid. Received: " + tag);
            }
            case  81: { // layout/search_vod_list_0
                if ("layout/search_vod_list_0".equals(tag)) {
                    return new SearchVodListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_vod_list is invalid. Received: " + tag);
            }
            case  82: { // layout/view_band_play_pack_0
                if ("layout/view_band_play_pack_0".equals(tag)) {
                    return new BandPlayPackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_band_play_pack is invalid. Received: " + tag);
            }
            case  83: { // layout/view_baseball_player_info_landscape_0
                if ("layout/view_baseball_player_info_landscape_0".equals(tag)) {
                    return new BaseballPlayerInfoLandscapeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_baseball_player_info_landscape is invalid. Received: " + tag);
            }
            // view_baseball_score_board gets BaseballScoreBoardBindingImpl, with a capital B in
            // Board. The _portrait layout in case 86 gets BaseballScoreboardBindingImpl, with a
            // lower-case b, and the landscape variant in case 85 gets
            // ViewBaseballScoreBoardLandscapeBindingImpl. These three names are easy to confuse.
            case  84: { // layout/view_baseball_score_board_0
                if ("layout/view_baseball_score_board_0".equals(tag)) {
                    return new BaseballScoreBoardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_baseball_score_board is invalid. Received: " + tag);
            }
            case  85: { // layout/view_baseball_score_board_landscape_0
                if ("layout/view_baseball_score_board_landscape_0".equals(tag)) {
                    return new ViewBaseballScoreBoardLandscapeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_baseball_score_board_landscape is invalid. Received: " + tag);
            }
            // This is the lower-case Scoreboard class; compare case 84.
            case  86: { // layout/view_baseball_score_board_portrait_0
                if ("layout/view_baseball_score_board_portrait_0".equals(tag)) {
                    return new BaseballScoreboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_baseball_score_board_portrait is invalid. Received: " + tag);
            }
            // view_baseball_texting_current_stadium_info is bound with StadiumInfoBindingImpl. The
            // four view_baseball_texting layouts, cases 87 to 90, each have a class of their own.
            case  87: { // layout/view_baseball_texting_current_stadium_info_0
                if ("layout/view_baseball_texting_current_stadium_info_0".equals(tag)) {
                    return new StadiumInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_baseball_texting_current_stadium_info is invalid. Received: " + tag);
            }
            case  88: { // layout/view_baseball_texting_date_item_0
                if ("layout/view_baseball_texting_date_item_0".equals(tag)) {
                    return new DateItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_baseball_texting_date_item is invalid. Received: " + tag);
            }
            case  89: { // layout/view_baseball_texting_nogame_0
                if ("layout/view_baseball_texting_nogame_0".equals(tag)) {
                    return new NoGameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_baseball_texting_nogame is invalid. Received: " + tag);
            }
            case  90: { // layout/view_baseball_texting_teams_item_0
                if ("layout/view_baseball_texting_teams_item_0".equals(tag)) {
                    return new BaseballTextingTeamsItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_baseball_texting_teams_item is invalid. Received: " + tag);
            }
            // view_baseball_versus_info gets BaseballVersusInfoBindingImpl. The portrait variant
            // in case 92 gets ViewBaseballVersusInfoPortraitBindingImpl, which keeps the View
            // prefix that this one drops.
            case  91: { // layout/view_baseball_versus_info_0
                if ("layout/view_baseball_versus_info_0".equals(tag)) {
                    return new BaseballVersusInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_baseball_versus_info is invalid. Received: " + tag);
            }
            case  92: { // layout/view_baseball_versus_info_portrait_0
                if ("layout/view_baseball_versus_info_portrait_0".equals(tag)) {
                    return new ViewBaseballVersusInfoPortraitBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_baseball_versus_info_portrait is invalid. Received: " + tag);
            }
            // Cases 93 to 97 build classes named after their layouts, without the Impl suffix,
            // using the same constructor shape as the others.
            case  93: { // layout/view_basketball_rank_empty_row_0
                if ("layout/view_basketball_rank_empty_row_0".equals(tag)) {
                    return new ViewBasketballRankEmptyRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_basketball_rank_empty_row is invalid. Received: " + tag);
            }
            case  94: { // layout/view_basketball_rank_team_data_row_0
                if ("layout/view_basketball_rank_team_data_row_0".equals(tag)) {
                    return new ViewBasketballRankTeamDataRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_basketball_rank_team_data_row is invalid. Received: " + tag);
            }
            case  95: { // layout/view_basketball_rank_team_row_0
                if ("layout/view_basketball_rank_team_row_0".equals(tag)) {
                    return new ViewBasketballRankTeamRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_basketball_rank_team_row is invalid. Received: " + tag);
            }
            case  96: { // layout/view_benefit_info_0
                if ("layout/view_benefit_info_0".equals(tag)) {
                    return new ViewBenefitInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_benefit_info is invalid. Received: " + tag);
            }
            case  97: { // layout/view_big_divider_item_0
                if ("layout/view_big_divider_item_0".equals(tag)) {
                    return new ViewBigDividerItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_big_divider_item is invalid. Received: " + tag);
            }
            case  98: { // layout/view_clip_content_list_item_0
                if ("layout/view_clip_content_list_item_0".equals(tag)) {
                    return new ViewClipContentListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_clip_content_list_item is invalid. Received: " + tag);
            }
            // view_common_banner and view_common_card_type keep classes named after them. The next
            // common layouts, hash_type, quick and top in cases 101 to 103, use
            // HashTypeBindingImpl, QuickBindingImpl and TopBindingImpl.
            case  99: { // layout/view_common_banner_0
                if ("layout/view_common_banner_0".equals(tag)) {
                    return new ViewCommonBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_common_banner is invalid. Received: " + tag);
            }
            // Index 100 is the last one in group 2, since (100 - 1) / 50 is 1.
            case  100: { // layout/view_common_card_type_0
                if ("layout/view_common_card_type_0".equals(tag)) {
                    return new ViewCommonCardTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_common_card_type is invalid. Received: " + tag);
            }
        }
        // Reached only for an index without a case in this switch. The dispatcher passes indices
        // 51 to 100, and all of them are listed.
        return null;
    }
    /**
     * Handles indices 101 to 150. Most of the view_gen layouts are here, and the numbers inside
     * their names are unrelated to the indices: view_gen_1_live_1x1_thumb_item is index 121, not
     * 1.
     */
    private final ViewDataBinding inflateBindingsGroup3(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            case  101: { // layout/view_common_hash_type_0
                if ("layout/view_common_hash_type_0".equals(tag)) {
                    return new HashTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_common_hash_type is invalid. Received: " + tag);
            }
            case  102: { // layout/view_common_quick_0
                if ("layout/view_common_quick_0".equals(tag)) {
                    return new QuickBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_common_quick is invalid. Received: " + tag);
            }
            case  103: { // layout/view_common_top_0
                if ("layout/view_common_top_0".equals(tag)) {
                    return new TopBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_common_top is invalid. Received: " + tag);
            }
            // view_content_list_item is bound with GridItemBindingImpl. The live variant,
            // view_live_content_list_item in case 156, uses SubGridItemBinding.
            case  104: { // layout/view_content_list_item_0
                if ("layout/view_content_list_item_0".equals(tag)) {
                    return new GridItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_content_list_item is invalid. Received: " + tag);
            }
            case  105: { // layout/view_continue_container_0
                if ("layout/view_continue_container_0".equals(tag)) {
                    return new ContinueContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_continue_container is invalid. Received: " + tag);
            }
            case  106: { // layout/view_continue_watching_list_item_0
                if ("layout/view_continue_watching_list_item_0".equals(tag)) {
                    return new ViewContinueWatchingListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_continue_watching_list_item is invalid. Received: " + tag);
            }
            case  107: { // layout/view_custom_1_live_1x1_thumb_item_0
                if ("layout/view_custom_1_live_1x1_thumb_item_0".equals(tag)) {
                    return new ViewCustom1LiveThumbItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_custom_1_live_1x1_thumb_item is invalid. Received: " + tag);
            }
            case  108: { // layout/view_custom_quick_viewpager_item_0
                if ("layout/view_custom_quick_viewpager_item_0".equals(tag)) {
                    return new ViewCustomQuickViewpagerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_custom_quick_viewpager_item is invalid. Received: " + tag);
            }
            case  109: { // layout/view_each_stadium_status_item_0
                if ("layout/view_each_stadium_status_item_0".equals(tag)) {
                    return new StadiumStatusItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_each_stadium_status_item is invalid. Received: " + tag);
            }
            case  110: { // layout/view_error_item_0
                if ("layout/view_error_item_0".equals(tag)) {
                    return new ErrorItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_error_item is invalid. Received: " + tag);
            }
            case  111: { // layout/view_gen_10_vod_nx1_poster_item_0
                if ("layout/view_gen_10_vod_nx1_poster_item_0".equals(tag)) {
                    return new Gen10VodNx1PosterItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_10_vod_nx1_poster_item is invalid. Received: " + tag);
            }
            // view_gen_11_movie_1x1_thumb_item is bound with Movie3xnPosterInfoBindingImpl, and
            // view_gen_12_movie_3xn_poster_item in the next case with
            // Movie3xnPosterItemBindingImpl. The first class name carries 3xn while its layout
            // name carries 1x1, so the case, not the name, is the link to follow.
            case  112: { // layout/view_gen_11_movie_1x1_thumb_item_0
                if ("layout/view_gen_11_movie_1x1_thumb_item_0".equals(tag)) {
                    return new Movie3xnPosterInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_11_movie_1x1_thumb_item is invalid. Received: " + tag);
            }
            case  113: { // layout/view_gen_12_movie_3xn_poster_item_0
                if ("layout/view_gen_12_movie_3xn_poster_item_0".equals(tag)) {
                    return new Movie3xnPosterItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_12_movie_3xn_poster_item is invalid. Received: " + tag);
            }
            case  114: { // layout/view_gen_13_movie_nx1_poster_item_0
                if ("layout/view_gen_13_movie_nx1_poster_item_0".equals(tag)) {
                    return new MovieNx1PosterItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_13_movie_nx1_poster_item is invalid. Received: " + tag);
            }
            case  115: { // layout/view_gen_14_movie_nx1_poster_tag_item_0
                if ("layout/view_gen_14_movie_nx1_poster_tag_item_0".equals(tag)) {
                    return new MovieNx1PosterTagItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_14_movie_nx1_poster_tag_item is invalid. Received: " + tag);
            }
            case  116: { // layout/view_gen_15_clip_1x1_thumb_item_0
                if ("layout/view_gen_15_clip_1x1_thumb_item_0".equals(tag)) {
                    return new Clip1x1ThumbItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_15_clip_1x1_thumb_item is invalid. Received: " + tag);
            }
            case  117: { // layout/view_gen_16_clip_2xn_thumb_item_0
                if ("layout/view_gen_16_clip_2xn_thumb_item_0".equals(tag)) {
                    return new Clip2xnThumbItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_16_clip_2xn_thumb_item is invalid. Received: " + tag);
            }
            case  118: { // layout/view_gen_17_clip_nx1_thumb_item_0
                if ("layout/view_gen_17_clip_nx1_thumb_item_0".equals(tag)) {
                    return new ClipThumbItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_17_clip_nx1_thumb_item is invalid. Received: " + tag);
            }
            // view_gen_18_clip_1xn_thumb_item gets ClipGridItemBindingImpl. The ranking layout in
            // case 204 gets ClipGridItemBindingImpl2, a separate class whose name differs only by
            // the suffix.
            case  119: { // layout/view_gen_18_clip_1xn_thumb_item_0
                if ("layout/view_gen_18_clip_1xn_thumb_item_0".equals(tag)) {
                    return new ClipGridItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_18_clip_1xn_thumb_item is invalid. Received: " + tag);
            }
            case  120: { // layout/view_gen_19_common_1x1_image_item_0
                if ("layout/view_gen_19_common_1x1_image_item_0".equals(tag)) {
                    return new ImageCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_19_common_1x1_image_item is invalid. Received: " + tag);
            }
            // The first of five live thumbnail layouts, bound with LiveThumbItemBindingImpl,
            // Impl2, Impl3, Impl4 and Impl5 in cases 121, 123, 133, 138 and 141. The suffixes
            // follow the index order, not the gen numbers 1, 21, 2, 3 and 4.
            case  121: { // layout/view_gen_1_live_1x1_thumb_item_0
                if ("layout/view_gen_1_live_1x1_thumb_item_0".equals(tag)) {
                    return new LiveThumbItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_1_live_1x1_thumb_item is invalid. Received: " + tag);
            }
            // view_gen_20_common_3xn_text_item is bound with ButtonItemBinding. Compare
            // view_gen_39_1xn_text_item in case 137, which is bound with CardItemBindingImpl.
            case  122: { // layout/view_gen_20_common_3xn_text_item_0
                if ("layout/view_gen_20_common_3xn_text_item_0".equals(tag)) {
                    return new ButtonItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_20_common_3xn_text_item is invalid. Received: " + tag);
            }
            // The second live thumbnail class, LiveThumbItemBindingImpl2, for the home variant
            // view_gen_21. Case 121 lists the full set.
            case  123: { // layout/view_gen_21_home_live_1x1_thumb_item_0
                if ("layout/view_gen_21_home_live_1x1_thumb_item_0".equals(tag)) {
                    return new LiveThumbItemBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_21_home_live_1x1_thumb_item is invalid. Received: " + tag);
            }
            // view_gen_22_home_movie gets VodGridMovieItemBindingImpl, and view_gen_23_home_vod in
            // the next case gets VodGridThumbItemBindingImpl.
            case  124: { // layout/view_gen_22_home_movie_1x1_thumb_item_0
                if ("layout/view_gen_22_home_movie_1x1_thumb_item_0".equals(tag)) {
                    return new VodGridMovieItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_22_home_movie_1x1_thumb_item is invalid. Received: " + tag);
            }
            case  125: { // layout/view_gen_23_home_vod_1x1_thumb_item_0
                if ("layout/view_gen_23_home_vod_1x1_thumb_item_0".equals(tag)) {
                    return new VodGridThumbItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_23_home_vod_1x1_thumb_item is invalid. Received: " + tag);
            }
            // The two layouts numbered 24 fall in the consecutive cases 126 and 127:
            // ClipThumb1xnItemBindingImpl here and HomeTopClipThumbItemBindingImpl next. The
            // layout that has top in its name, case 129, is bound with ClipTopItemBinding instead.
            case  126: { // layout/view_gen_24_clip_1xn_thumb_item_0
                if ("layout/view_gen_24_clip_1xn_thumb_item_0".equals(tag)) {
                    return new ClipThumb1xnItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_24_clip_1xn_thumb_item is invalid. Received: " + tag);
            }
            case  127: { // layout/view_gen_24_home_clip_1x1_thumb_item_0
                if ("layout/view_gen_24_home_clip_1x1_thumb_item_0".equals(tag)) {
                    return new HomeTopClipThumbItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_24_home_clip_1x1_thumb_item is invalid. Received: " + tag);
            }
            case  128: { // layout/view_gen_25_home_ad_1x1_thumb_item_0
                if ("layout/view_gen_25_home_ad_1x1_thumb_item_0".equals(tag)) {
                    return new HomeAdThumbItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_25_home_ad_1x1_thumb_item is invalid. Received: " + tag);
            }
            // view_gen_26_home_top_clip uses ClipTopItemBinding, and view_gen_27_home_top_live in
            // the next case uses LiveTopItemBinding. The home top live layout numbered 36, case
            // 135, uses yet another class, HomeTopLiveThumbItemBindingImpl.
            case  129: { // layout/view_gen_26_home_top_clip_1x1_thumb_item_0
                if ("layout/view_gen_26_home_top_clip_1x1_thumb_item_0".equals(tag)) {
                    return new ClipTopItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_26_home_top_clip_1x1_thumb_item is invalid. Received: " + tag);
            }
            case  130: { // layout/view_gen_27_home_top_live_1x1_thumb_item_0
                if ("layout/view_gen_27_home_top_live_1x1_thumb_item_0".equals(tag)) {
                    return new LiveTopItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_27_home_top_live_1x1_thumb_item is invalid. Received: " + tag);
            }
            case  131: { // layout/view_gen_28_home_top_movie_1x1_thumb_item_0
                if ("layout/view_gen_28_home_top_movie_1x1_thumb_item_0".equals(tag)) {
                    return new MovieTopThumbItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_28_home_top_movie_1x1_thumb_item is invalid. Received: " + tag);
            }
            // view_gen_29_home_top_vod is bound with BroadTopBinding, which only this case
            // constructs.
            case  132: { // layout/view_gen_29_home_top_vod_1x1_thumb_item_0
                if ("layout/view_gen_29_home_top_vod_1x1_thumb_item_0".equals(tag)) {
                    return new BroadTopBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_29_home_top_vod_1x1_thumb_item is invalid. Received: " + tag);
            }
            // The third live thumbnail class. Index 133 follows 132 because view_gen_2_ sorts
            // after view_gen_29, as described at the tag map.
            case  133: { // layout/view_gen_2_live_2xn_thumb_item_0
                if ("layout/view_gen_2_live_2xn_thumb_item_0".equals(tag)) {
                    return new LiveThumbItemBindingImpl3(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_2_live_2xn_thumb_item is invalid. Received: " + tag);
            }
            case  134: { // layout/view_gen_30_quick_menu_item_0
                if ("layout/view_gen_30_quick_menu_item_0".equals(tag)) {
                    return new QuickMenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_30_quick_menu_item is invalid. Received: " + tag);
            }
            case  135: { // layout/view_gen_36_home_top_live_1x1_thumb_item_0
                if ("layout/view_gen_36_home_top_live_1x1_thumb_item_0".equals(tag)) {
                    return new HomeTopLiveThumbItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_36_home_top_live_1x1_thumb_item is invalid. Received: " + tag);
            }
            case  136: { // layout/view_gen_37_direct_circle_item_0
                if ("layout/view_gen_37_direct_circle_item_0".equals(tag)) {
                    return new DirectCircleItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_37_direct_circle_item is invalid. Received: " + tag);
            }
            case  137: { // layout/view_gen_39_1xn_text_item_0
                if ("layout/view_gen_39_1xn_text_item_0".equals(tag)) {
                    return new CardItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_39_1xn_text_item is invalid. Received: " + tag);
            }
            // The fourth live thumbnail class, for view_gen_3_live. Its index, 138, comes right
            // after view_gen_39 at 137.
            case  138: { // layout/view_gen_3_live_nx1_thumb_item_0
                if ("layout/view_gen_3_live_nx1_thumb_item_0".equals(tag)) {
                    return new LiveThumbItemBindingImpl4(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_3_live_nx1_thumb_item is invalid. Received: " + tag);
            }
            case  139: { // layout/view_gen_40_webview_item_0
                if ("layout/view_gen_40_webview_item_0".equals(tag)) {
                    return new WebViewItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_40_webview_item is invalid. Received: " + tag);
            }
            case  140: { // layout/view_gen_41_home_nx1_thumb_tag_item_0
                if ("layout/view_gen_41_home_nx1_thumb_tag_item_0".equals(tag)) {
                    return new HomeNx1ThumbTagItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_41_home_nx1_thumb_tag_item is invalid. Received: " + tag);
            }
            // The fifth and last LiveThumbItemBinding class, LiveThumbItemBindingImpl5, for the
            // 1xn list variant.
            case  141: { // layout/view_gen_4_live_1xn_thumb_list_item_0
                if ("layout/view_gen_4_live_1xn_thumb_list_item_0".equals(tag)) {
                    return new LiveThumbItemBindingImpl5(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_4_live_1xn_thumb_list_item is invalid. Received: " + tag);
            }
            case  142: { // layout/view_gen_5_vod_1x1_thumb_item_0
                if ("layout/view_gen_5_vod_1x1_thumb_item_0".equals(tag)) {
                    return new Vod1x1ThumbItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_5_vod_1x1_thumb_item is invalid. Received: " + tag);
            }
            case  143: { // layout/view_gen_6_vod_2xn_thumb_item_0
                if ("layout/view_gen_6_vod_2xn_thumb_item_0".equals(tag)) {
                    return new ChannelVodItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_6_vod_2xn_thumb_item is invalid. Received: " + tag);
            }
            case  144: { // layout/view_gen_7_vod_nx1_thumb_item_0
                if ("layout/view_gen_7_vod_nx1_thumb_item_0".equals(tag)) {
                    return new VodThumbItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_7_vod_nx1_thumb_item is invalid. Received: " + tag);
            }
            // view_gen_8_vod_3xn_poster_item is bound with VodNx1PosterItemBindingImpl, and
            // view_gen_9_vod_nx1_poster_item in the next case with VodNx1PosterItemBindingImpl2.
            // view_gen_10_vod_nx1_poster_item in case 111 has Gen10VodNx1PosterItemBindingImpl, so
            // each of the three poster layouts has its own class.
            case  145: { // layout/view_gen_8_vod_3xn_poster_item_0
                if ("layout/view_gen_8_vod_3xn_poster_item_0".equals(tag)) {
                    return new VodNx1PosterItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_8_vod_3xn_poster_item is invalid. Received: " + tag);
            }
            case  146: { // layout/view_gen_9_vod_nx1_poster_item_0
                if ("layout/view_gen_9_vod_nx1_poster_item_0".equals(tag)) {
                    return new VodNx1PosterItemBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for view_gen_9_vod_nx1_poster_item is invalid. Received: " + tag);
            }
            // view_general_2line_header gets GeneralTwoLineHeaderBindingImpl; the class name
            // spells out the digit that the tag literal keeps.
            case  147: { // layout/view_general_2line_header_0
                if ("layout/view_general_2line_header_0".equals(tag)) {
                    return new GeneralTwoLineHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_general_2line_header is invalid. Received: " + tag);
            }
            case  148: { // layout/view_general_header_0
                if ("layout/view_general_header_0".equals(tag)) {
                    return new GeneralHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_general_header is invalid. Received: " + tag);
            }
            case  149: { // layout/view_general_live_3_body_0
                if ("layout/view_general_live_3_body_0".equals(tag)) {
                    return new GeneralLive3BodyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_general_live_3_body is invalid. Received: " + tag);
            }
            // Index 150 closes group 3: (150 - 1) / 50 = 2.
            case  150: { // layout/view_highlight_card_type_0
                if ("layout/view_highlight_card_type_0".equals(tag)) {
                    return new HighlightCardTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_highlight_card_type is invalid. Received: " + tag);
            }
        }
        // Reached only for an index this switch lacks. Indices 101 to 150 are all present.
        return null;
    }
    /**
     * Handles indices 151 to 200, dispatched when (index - 1) / 50 is 3. As in every group, a tag
     * that differs from the case literal throws with the layout name and the received tag.
     */
    private final ViewDataBinding inflateBindingsGroup4(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // The labels run from 151 to 200 without gaps, matching the layoutIndices values for those
        // layouts.
        switch(localizedLayoutId) {
            case  151: { // layout/view_home_tag_vod_list_item_0
                if ("layout/view_home_tag_vod_list_item_0".equals(tag)) {
                    return new HomeTagVodListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_home_tag_vod_list_item is invalid. Received: " + tag);
            }
            case  152: { // layout/view_image_view_wrapper_0
                if ("layout/view_image_view_wrapper_0".equals(tag)) {
                    return new ImageViewWrapperBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_image_view_wrapper is invalid. Received: " + tag);
            }
            case  153: { // layout/view_label_item_0
                if ("layout/view_label_item_0".equals(tag)) {
                    return new ViewLabelItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_label_item is invalid. Received: " + tag);
            }
            case  154: { // layout/view_live_channel_item_0
                if ("layout/view_live_channel_item_0".equals(tag)) {
                    return new LiveChannelItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_channel_item is invalid. Received: " + tag);
            }
            case  155: { // layout/view_live_channel_list_item_0
                if ("layout/view_live_channel_list_item_0".equals(tag)) {
                    return new LiveChannelListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_channel_list_item is invalid. Received: " + tag);
            }
            // view_live_content_list_item is bound with SubGridItemBinding, which this case alone
            // constructs.
            case  156: { // layout/view_live_content_list_item_0
                if ("layout/view_live_content_list_item_0".equals(tag)) {
                    return new SubGridItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_content_list_item is invalid. Received: " + tag);
            }
            // view_live_detail gets LiveHeaderBindingImpl, while view_live_header in case 160 gets
            // LiveHeaderBindingImpl2. The class without a suffix belongs to the detail layout, not
            // the header layout.
            case  157: { // layout/view_live_detail_0
                if ("layout/view_live_detail_0".equals(tag)) {
                    return new LiveHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_detail is invalid. Received: " + tag);
            }
            // The 4_extended_screen variants, cases 158, 161, 163 and 165, each get a class of
            // their own. None shares a class with its plain counterpart.
            case  158: { // layout/view_live_detail_4_extended_screen_0
                if ("layout/view_live_detail_4_extended_screen_0".equals(tag)) {
                    return new LiveDetailExtendedScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_detail_4_extended_screen is invalid. Received: " + tag);
            }
            case  159: { // layout/view_live_genre_list_item_0
                if ("layout/view_live_genre_list_item_0".equals(tag)) {
                    return new GenreListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_genre_list_item is invalid. Received: " + tag);
            }
            case  160: { // layout/view_live_header_0
                if ("layout/view_live_header_0".equals(tag)) {
                    return new LiveHeaderBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_header is invalid. Received: " + tag);
            }
            case  161: { // layout/view_live_header_4_extended_screen_0
                if ("layout/view_live_header_4_extended_screen_0".equals(tag)) {
                    return new LiveHeader4ExtendedScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_header_4_extended_screen is invalid. Received: " + tag);
            }
            case  162: { // layout/view_live_header_recommend_product_0
                if ("layout/view_live_header_recommend_product_0".equals(tag)) {
                    return new LiveHeaderRecommendProductBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_header_recommend_product is invalid. Received: " + tag);
            }
            case  163: { // layout/view_live_header_recommend_product_4_extended_screen_0
                if ("layout/view_live_header_recommend_product_4_extended_screen_0".equals(tag)) {
                    return new LiveHeaderRecommendProduct4ExtendedScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_header_recommend_product_4_extended_screen is invalid. Received: " + tag);
            }
            // view_live_header_recommend_product_item is bound with
            // LiveRecommendedProductBindingImpl, while view_live_header_recommend_product in case
            // 162 uses LiveHeaderRecommendProductBindingImpl.
            case  164: { // layout/view_live_header_recommend_product_item_0
                if ("layout/view_live_header_recommend_product_item_0".equals(tag)) {
                    return new LiveRecommendedProductBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_header_recommend_product_item is invalid. Received: " + tag);
            }
            case  165: { // layout/view_live_header_recommend_product_item_4_extended_screen_0
                if ("layout/view_live_header_recommend_product_item_4_extended_screen_0".equals(tag)) {
                    return new LiveHeaderRecommendProductItem4ExtendedScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_header_recommend_product_item_4_extended_screen is invalid. Received: " + tag);
            }
            case  166: { // layout/view_live_rank_made_time_item_0
                if ("layout/view_live_rank_made_time_item_0".equals(tag)) {
                    return new LiveRankMadeTimeItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_live_rank_made_time_item is invalid. Received: " + tag);
            }
            case  167: { // layout/view_mini_epg_item_0
                if ("layout/view_mini_epg_item_0".equals(tag)) {
                    return new MiniEpgItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_mini_epg_item is invalid. Received: " + tag);
            }
            case  168: { // layout/view_mini_epg_top_item_0
                if ("layout/view_mini_epg_top_item_0".equals(tag)) {
                    return new MiniEpgTopItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_mini_epg_top_item is invalid. Received: " + tag);
            }
            // view_multi_play_channel_list_item is bound with BaseballLiveViewBinding, which is
            // constructed only here.
            case  169: { // layout/view_multi_play_channel_list_item_0
                if ("layout/view_multi_play_channel_list_item_0".equals(tag)) {
                    return new BaseballLiveViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_multi_play_channel_list_item is invalid. Received: " + tag);
            }
            case  170: { // layout/view_my_channel_item_0
                if ("layout/view_my_channel_item_0".equals(tag)) {
                    return new ViewMyChannelItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_channel_item is invalid. Received: " + tag);
            }
            // view_my_channels_list_item is bound with MyChannelCardBindingImpl, and
            // view_my_channel_item in the previous case with ViewMyChannelItemBindingImpl. The
            // plural layout gets the card-named class.
            case  171: { // layout/view_my_channels_list_item_0
                if ("layout/view_my_channels_list_item_0".equals(tag)) {
                    return new MyChannelCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_channels_list_item is invalid. Received: " + tag);
            }
            case  172: { // layout/view_my_common_card_type_0
                if ("layout/view_my_common_card_type_0".equals(tag)) {
                    return new MyCommonCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_common_card_type is invalid. Received: " + tag);
            }
            case  173: { // layout/view_my_download_card_type_0
                if ("layout/view_my_download_card_type_0".equals(tag)) {
                    return new MyDownloadCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_download_card_type is invalid. Received: " + tag);
            }
            case  174: { // layout/view_my_download_item_0
                if ("layout/view_my_download_item_0".equals(tag)) {
                    return new MyDownloadItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_download_item is invalid. Received: " + tag);
            }
            case  175: { // layout/view_my_dummy_card_type_0
                if ("layout/view_my_dummy_card_type_0".equals(tag)) {
                    return new MyDummyCardTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_dummy_card_type is invalid. Received: " + tag);
            }
            // view_my_favorite_contents_list_item gets FavoriteContentsItemBinding, which differs
            // from the two favorite contents list classes in cases 5 and 39.
            case  176: { // layout/view_my_favorite_contents_list_item_0
                if ("layout/view_my_favorite_contents_list_item_0".equals(tag)) {
                    return new FavoriteContentsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_favorite_contents_list_item is invalid. Received: " + tag);
            }
            case  177: { // layout/view_my_favorite_vod_list_item_0
                if ("layout/view_my_favorite_vod_list_item_0".equals(tag)) {
                    return new FavoriteVodListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_favorite_vod_list_item is invalid. Received: " + tag);
            }
            case  178: { // layout/view_my_login_info_card_type_0
                if ("layout/view_my_login_info_card_type_0".equals(tag)) {
                    return new LoginInfoCardTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_login_info_card_type is invalid. Received: " + tag);
            }
            case  179: { // layout/view_my_login_info_title_0
                if ("layout/view_my_login_info_title_0".equals(tag)) {
                    return new LoginInfoTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_login_info_title is invalid. Received: " + tag);
            }
            // view_my_logout_view_type is bound with LoginDotsBindingImpl, and this is the only
            // case that builds that class.
            case  180: { // layout/view_my_logout_view_type_0
                if ("layout/view_my_logout_view_type_0".equals(tag)) {
                    return new LoginDotsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_logout_view_type is invalid. Received: " + tag);
            }
            case  181: { // layout/view_my_new_clip_item_0
                if ("layout/view_my_new_clip_item_0".equals(tag)) {
                    return new MyNewClipItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_new_clip_item is invalid. Received: " + tag);
            }
            case  182: { // layout/view_my_new_vod_item_0
                if ("layout/view_my_new_vod_item_0".equals(tag)) {
                    return new MyNewVodItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_new_vod_item is invalid. Received: " + tag);
            }
            case  183: { // layout/view_my_other_menu_type_0
                if ("layout/view_my_other_menu_type_0".equals(tag)) {
                    return new ViewMyOtherMenuTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_other_menu_type is invalid. Received: " + tag);
            }
            case  184: { // layout/view_my_reservation_card_type_0
                if ("layout/view_my_reservation_card_type_0".equals(tag)) {
                    return new ViewMyReservationCardTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_reservation_card_type is invalid. Received: " + tag);
            }
            case  185: { // layout/view_my_reservation_item_0
                if ("layout/view_my_reservation_item_0".equals(tag)) {
                    return new ViewMyReservationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_reservation_item is invalid. Received: " + tag);
            }
            case  186: { // layout/view_my_sub_tab_0
                if ("layout/view_my_sub_tab_0".equals(tag)) {
                    return new MySubTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_sub_tab is invalid. Received: " + tag);
            }
            case  187: { // layout/view_my_team_channels_list_item_0
                if ("layout/view_my_team_channels_list_item_0".equals(tag)) {
                    return new MyTeamChannelsListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_team_channels_list_item is invalid. Received: " + tag);
            }
            // view_my_team_clip_list_item gets SportsClipItemBinding, and view_my_team_live_item
            // in case 190 gets SportsGridItemBindingImpl. view_my_team_item, between them, keeps a
            // class named after it.
            case  188: { // layout/view_my_team_clip_list_item_0
                if ("layout/view_my_team_clip_list_item_0".equals(tag)) {
                    return new SportsClipItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_team_clip_list_item is invalid. Received: " + tag);
            }
            case  189: { // layout/view_my_team_item_0
                if ("layout/view_my_team_item_0".equals(tag)) {
                    return new ViewMyTeamItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_team_item is invalid. Received: " + tag);
            }
            case  190: { // layout/view_my_team_live_item_0
                if ("layout/view_my_team_live_item_0".equals(tag)) {
                    return new SportsGridItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_team_live_item is invalid. Received: " + tag);
            }
            // view_my_ticket_movie_item gets MyTicketMovieItemBindingImpl, and the _list_item
            // layout next gets MyTicketMovieItemBindingImpl2. The list activity itself is case 11,
            // with ActivityMyTicketMovieListBindingImpl.
            case  191: { // layout/view_my_ticket_movie_item_0
                if ("layout/view_my_ticket_movie_item_0".equals(tag)) {
                    return new MyTicketMovieItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_ticket_movie_item is invalid. Received: " + tag);
            }
            case  192: { // layout/view_my_ticket_movie_list_item_0
                if ("layout/view_my_ticket_movie_list_item_0".equals(tag)) {
                    return new MyTicketMovieItemBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_ticket_movie_list_item is invalid. Received: " + tag);
            }
            case  193: { // layout/view_my_watched_contents_item_0
                if ("layout/view_my_watched_contents_item_0".equals(tag)) {
                    return new MyWatchedContentsItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_my_watched_contents_item is invalid. Received: " + tag);
            }
            case  194: { // layout/view_news_notification_card_type_0
                if ("layout/view_news_notification_card_type_0".equals(tag)) {
                    return new NewsNotificationCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_news_notification_card_type is invalid. Received: " + tag);
            }
            case  195: { // layout/view_news_notification_item_0
                if ("layout/view_news_notification_item_0".equals(tag)) {
                    return new NewsNoticeItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_news_notification_item is invalid. Received: " + tag);
            }
            case  196: { // layout/view_no_each_stadium_game_item_0
                if ("layout/view_no_each_stadium_game_item_0".equals(tag)) {
                    return new ViewNoEachStadiumGameItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_no_each_stadium_game_item is invalid. Received: " + tag);
            }
            // view_nonexistent_card_type is an ordinary entry in all three tables. Nothing in this
            // code treats its name specially.
            case  197: { // layout/view_nonexistent_card_type_0
                if ("layout/view_nonexistent_card_type_0".equals(tag)) {
                    return new ViewNonexistentCardTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_nonexistent_card_type is invalid. Received: " + tag);
            }
            case  198: { // layout/view_notice_center_list_item_0
                if ("layout/view_notice_center_list_item_0".equals(tag)) {
                    return new ViewNoticeCenterListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_notice_center_list_item is invalid. Received: " + tag);
            }
            case  199: { // layout/view_other_stadium_highlight_empty_0
                if ("layout/view_other_stadium_highlight_empty_0".equals(tag)) {
                    return new ViewOtherStadiumHighlightEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_other_stadium_highlight_empty is invalid. Received: " + tag);
            }
            // Index 200 is the last one routed to group 4: (200 - 1) / 50 = 3.
            case  200: { // layout/view_purchased_list_item_0
                if ("layout/view_purchased_list_item_0".equals(tag)) {
                    return new PurchasedListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_purchased_list_item is invalid. Received: " + tag);
            }
        }
        // Reached only for an index this switch does not list. Indices 151 to 200 all have cases.
        return null;
    }
    /**
     * Handles indices 201 to 241, the only group that is not full. (index - 1) / 50 is 4 for every
     * index from 201 to 250, so up to nine more cases fit here before a sixth group and a new
     * dispatch case would be needed.
     */
    private final ViewDataBinding inflateBindingsGroup5(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            case  201: { // layout/view_ranking_32_live_all_list_item_0
                if ("layout/view_ranking_32_live_all_list_item_0".equals(tag)) {
                    return new RankingLiveItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ranking_32_live_all_list_item is invalid. Received: " + tag);
            }
            case  202: { // layout/view_ranking_33_vod_all_list_item_0
                if ("layout/view_ranking_33_vod_all_list_item_0".equals(tag)) {
                    return new RankingVodSimpleItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ranking_33_vod_all_list_item is invalid. Received: " + tag);
            }
            // view_ranking_34_movie_all_list_item is bound with VodGridItemBindingImpl. The other
            // three ranking list items use RankingLiveItemBinding, RankingVodSimpleItemBinding and
            // ClipGridItemBindingImpl2.
            case  203: { // layout/view_ranking_34_movie_all_list_item_0
                if ("layout/view_ranking_34_movie_all_list_item_0".equals(tag)) {
                    return new VodGridItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ranking_34_movie_all_list_item is invalid. Received: " + tag);
            }
            case  204: { // layout/view_ranking_35_other_all_list_item_0
                if ("layout/view_ranking_35_other_all_list_item_0".equals(tag)) {
                    return new ClipGridItemBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ranking_35_other_all_list_item is invalid. Received: " + tag);
            }
            // view_ranking_all_card_type gets RankingCardBindingImpl. The custom 1x1 ranking items
            // in cases 206 and 207 follow, with classes named after their layouts.
            case  205: { // layout/view_ranking_all_card_type_0
                if ("layout/view_ranking_all_card_type_0".equals(tag)) {
                    return new RankingCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ranking_all_card_type is invalid. Received: " + tag);
            }
            case  206: { // layout/view_ranking_custom_another_1x1_list_item_0
                if ("layout/view_ranking_custom_another_1x1_list_item_0".equals(tag)) {
                    return new RankingCustomAnother1x1ListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ranking_custom_another_1x1_list_item is invalid. Received: " + tag);
            }
            case  207: { // layout/view_ranking_custom_live_1x1_list_item_0
                if ("layout/view_ranking_custom_live_1x1_list_item_0".equals(tag)) {
                    return new RankingCustomLive1x1ListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_ranking_custom_live_1x1_list_item is invalid. Received: " + tag);
            }
            case  208: { // layout/view_reservation_list_item_0
                if ("layout/view_reservation_list_item_0".equals(tag)) {
                    return new ReservationListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_reservation_list_item is invalid. Received: " + tag);
            }
            case  209: { // layout/view_results_of_inning_item_0
                if ("layout/view_results_of_inning_item_0".equals(tag)) {
                    return new ResultsOfInningItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_results_of_inning_item is invalid. Received: " + tag);
            }
            case  210: { // layout/view_results_of_inning_landscape_item_0
                if ("layout/view_results_of_inning_landscape_item_0".equals(tag)) {
                    return new ResultsOfInningLandscapeItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_results_of_inning_landscape_item is invalid. Received: " + tag);
            }
            // view_results_of_inning has three variants, cases 209 to 211. The uwv portrait one
            // uses ResultsOfInningUwvPortraitItemBinding, without the Impl suffix.
            case  211: { // layout/view_results_of_inning_uwv_portrait_item_0
                if ("layout/view_results_of_inning_uwv_portrait_item_0".equals(tag)) {
                    return new ResultsOfInningUwvPortraitItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_results_of_inning_uwv_portrait_item is invalid. Received: " + tag);
            }
            // The search key word and list views, cases 212 to 217, each get their own class.
            // AutoKeyWordBindingImpl and HotKeyWordBindingImpl drop the view_search prefix of
            // their layouts, while cases 215 to 217 keep it.
            case  212: { // layout/view_search_auto_key_word_0
                if ("layout/view_search_auto_key_word_0".equals(tag)) {
                    return new AutoKeyWordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_search_auto_key_word is invalid. Received: " + tag);
            }
            case  213: { // layout/view_search_contents_list_0
                if ("layout/view_search_contents_list_0".equals(tag)) {
                    return new ContentsListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_search_contents_list is invalid. Received: " + tag);
            }
            case  214: { // layout/view_search_hot_key_word_0
                if ("layout/view_search_hot_key_word_0".equals(tag)) {
                    return new HotKeyWordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_search_hot_key_word is invalid. Received: " + tag);
            }
            case  215: { // layout/view_search_hot_vod_0
                if ("layout/view_search_hot_vod_0".equals(tag)) {
                    return new ViewSearchHotVodBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_search_hot_vod is invalid. Received: " + tag);
            }
            case  216: { // layout/view_search_recent_key_word_0
                if ("layout/view_search_recent_key_word_0".equals(tag)) {
                    return new ViewSearchRecentKeyWordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_search_recent_key_word is invalid. Received: " + tag);
            }
            case  217: { // layout/view_search_sort_tab_0
                if ("layout/view_search_sort_tab_0".equals(tag)) {
                    return new ViewSearchSortTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_search_sort_tab is invalid. Received: " + tag);
            }
            case  218: { // layout/view_stadium_highlight_empty_0
                if ("layout/view_stadium_highlight_empty_0".equals(tag)) {
                    return new ViewStadiumHighlightEmptyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_stadium_highlight_empty is invalid. Received: " + tag);
            }
            case  219: { // layout/view_sub_navigation_menu_0
                if ("layout/view_sub_navigation_menu_0".equals(tag)) {
                    return new ViewSubNavigationMenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_sub_navigation_menu is invalid. Received: " + tag);
            }
            // The view_uwv__ layouts keep their double underscore in the tag literal, while the
            // class names, ViewUwv1BindingImpl and the others, drop it.
            case  220: { // layout/view_uwv__1_layout_0
                if ("layout/view_uwv__1_layout_0".equals(tag)) {
                    return new ViewUwv1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_uwv__1_layout is invalid. Received: " + tag);
            }
            case  221: { // layout/view_uwv__3_layout_0
                if ("layout/view_uwv__3_layout_0".equals(tag)) {
                    return new ViewUwv3BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_uwv__3_layout is invalid. Received: " + tag);
            }
            case  222: { // layout/view_uwv__home_layout_0
                if ("layout/view_uwv__home_layout_0".equals(tag)) {
                    return new ViewUwvHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_uwv__home_layout is invalid. Received: " + tag);
            }
            case  223: { // layout/view_vr_video_0
                if ("layout/view_vr_video_0".equals(tag)) {
                    return new ViewVrVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_vr_video is invalid. Received: " + tag);
            }
            case  224: { // layout/view_watched_list_item_0
                if ("layout/view_watched_list_item_0".equals(tag)) {
                    return new WatchedItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_watched_list_item is invalid. Received: " + tag);
            }
            // The widget_ layouts, cases 225 to 241, finish the table. widget_base_tab in case 227
            // uses BaseTabBindingImpl, and widget_my_base_tab in case 234 uses
            // BaseTabBindingImpl2.
            case  225: { // layout/widget_base_appbar_0
                if ("layout/widget_base_appbar_0".equals(tag)) {
                    return new BaseAppbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_base_appbar is invalid. Received: " + tag);
            }
            case  226: { // layout/widget_base_sub_tab_0
                if ("layout/widget_base_sub_tab_0".equals(tag)) {
                    return new BaseSubTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_base_sub_tab is invalid. Received: " + tag);
            }
            case  227: { // layout/widget_base_tab_0
                if ("layout/widget_base_tab_0".equals(tag)) {
                    return new BaseTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_base_tab is invalid. Received: " + tag);
            }
            case  228: { // layout/widget_base_toolbar_0
                if ("layout/widget_base_toolbar_0".equals(tag)) {
                    return new BaseToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_base_toolbar is invalid. Received: " + tag);
            }
            case  229: { // layout/widget_bottom_tab_item_0
                if ("layout/widget_bottom_tab_item_0".equals(tag)) {
                    return new BottomTabItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_bottom_tab_item is invalid. Received: " + tag);
            }
            case  230: { // layout/widget_hash_tag_bottom_item_0
                if ("layout/widget_hash_tag_bottom_item_0".equals(tag)) {
                    return new HashTagBottomItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_hash_tag_bottom_item is invalid. Received: " + tag);
            }
            case  231: { // layout/widget_hash_tag_top_item_0
                if ("layout/widget_hash_tag_top_item_0".equals(tag)) {
                    return new HashTagTopItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_hash_tag_top_item is invalid. Received: " + tag);
            }
            case  232: { // layout/widget_item_my_brand_footer_0
                if ("layout/widget_item_my_brand_footer_0".equals(tag)) {
                    return new MyBrandFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_item_my_brand_footer is invalid. Received: " + tag);
            }
            case  233: { // layout/widget_item_normal_footer_0
                if ("layout/widget_item_normal_footer_0".equals(tag)) {
                    return new NormalFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_item_normal_footer is invalid. Received: " + tag);
            }
            case  234: { // layout/widget_my_base_tab_0
                if ("layout/widget_my_base_tab_0".equals(tag)) {
                    return new BaseTabBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_my_base_tab is invalid. Received: " + tag);
            }
            case  235: { // layout/widget_navigation_divider_0
                if ("layout/widget_navigation_divider_0".equals(tag)) {
                    return new NavigationDividerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_navigation_divider is invalid. Received: " + tag);
            }
            // widget_navigation_empty_space is bound with DrawerSpaceBindingImpl, a class name
            // that shares no word with the layout name.
            case  236: { // layout/widget_navigation_empty_space_0
                if ("layout/widget_navigation_empty_space_0".equals(tag)) {
                    return new DrawerSpaceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_navigation_empty_space is invalid. Received: " + tag);
            }
            case  237: { // layout/widget_navigation_item_0
                if ("layout/widget_navigation_item_0".equals(tag)) {
                    return new NavigationItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_navigation_item is invalid. Received: " + tag);
            }
            case  238: { // layout/widget_navigation_main_menu_0
                if ("layout/widget_navigation_main_menu_0".equals(tag)) {
                    return new NavigationMainMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_navigation_main_menu is invalid. Received: " + tag);
            }
            case  239: { // layout/widget_navigation_multi_menu_0
                if ("layout/widget_navigation_multi_menu_0".equals(tag)) {
                    return new NavigationMultiMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_navigation_multi_menu is invalid. Received: " + tag);
            }
            case  240: { // layout/widget_no_viewpager_appbar_0
                if ("layout/widget_no_viewpager_appbar_0".equals(tag)) {
                    return new WidgetNoViewpagerAppbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_no_viewpager_appbar is invalid. Received: " + tag);
            }
            // Case 241 is the highest index. It must stay equal to the value for widget_tab_item
            // in layoutIndices.
            case  241: { // layout/widget_tab_item_0
                if ("layout/widget_tab_item_0".equals(tag)) {
                    return new WidgetTabItemBinding(component, view);
                }
                // As in every case, the message is built from the layout name and the actual tag,
                // so the log shows both the requested layout and the root that was passed in.
                throw new IllegalArgumentException("The tag for widget_tab_item is invalid. Received: " + tag);
            }
        }
        // Reached only for an index from 201 to 250 that has no case, which means 242 to 250.
        // layoutIndices holds none of those values.
        return null;
    }

    /**
     * Looks up a binding for a layout whose inflation yields several top-level views, and examines
     * only the first view's tag. In this module, every path that does not throw ends in null: a
     * null or empty array, an unknown layout id, and a listed id with a tagged first view all
     * return null, because there is no case here that builds a multi-root binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before views[0] is read, so an empty array returns null instead of an
        // index-out-of-bounds exception.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same index lookup as in the single-view method; 0 means the layout is not listed.
        int localizedLayoutId = layoutIndices.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is checked; the rest of the array is never read.
            Object tag = views[0].getTag();
            if(tag == null) {
                // A listed layout whose first root has no tag throws, just as in the single-view
                // method.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Both an unknown layout and a listed one with a tagged first view arrive here and return
        // null.
        return null;
    }

    /**
     * Reverse lookup from a root tag string to its R.layout id, reading the holder map, which is
     * built on the first non-null call. It returns 0 for anything not listed. Passing that 0 on to
     * getDataBinder gives null, since no resource id is 0 and layoutIndices has no entry for it.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before LayoutTagHolder is touched, so a null tag alone does not
        // cause the tag map to be built.
        if (tag == null) {
            return 0;
        }
        // This is an exact string match: the key must carry both the "layout/" prefix and the "_0"
        // suffix, for example "layout/widget_tab_item_0".
        Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
        // The Integer is unboxed only when non-null. getLayoutId("layout/intro_0") returns
        // R.layout.intro, while "layout/intro_1" finds no key, since every key ends in _0, and
        // returns 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding variable id into its name through BrNameHolder, which is built on the first
     * call. No range check is done here, so callers must handle a null result.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // convertBrIdToString(14) returns "item" and convertBrIdToString(0) returns "_all".
        // convertBrIdToString(28) returns null, because SparseArray.get returns null for an id
        // that was never put and the table ends at 27.
        String tmpVal = BrNameHolder.brNames.get(localId);
        // Returned as stored, with no default, so a null from the table reaches the caller
        // unchanged.
        return tmpVal;
    }

    /**
     * Lists the other mappers that this module relies on, so the binding library can consult them
     * alongside this one. A layout that is missing from layoutIndices can still be bound through
     * one of them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Creates a new list on every call, sized for its two entries, so a caller can keep or
        // change it without affecting later calls.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The binding library's own base adapters mapper, constructed fresh on each call.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The second mapper, from another package of the app, also built with its no-argument
        // constructor. Its layouts and variable names are resolved by its own tables, not by the
        // ones in this class.
        result.add(new com.evtavik.oksusutracer.DataBinderMapperImpl());
        // The list always holds exactly these two mappers, in this order.
        return result;
    }
}
