/*
 * Maps every kind of card the app can show to a string code, an integer view type, a holder class
 * and a layout resource, all held as constants of one enum. Two linear lookups connect these
 * forms. findViewTypeByCardType turns a string code into a view type, and findByViewType turns a
 * view type back into the entry from which the holder class and layout are read. Three predicates
 * sort string codes by comparing them against fixed lists of entries. The entries' values are set
 * once by the enum constructor and never changed by the code here, so the lookups share no state
 * beyond the constants and need no call order.
 */
package com.evtavik.btvmobile.zeta2.view.adapter2;

import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.holder.util.PlaceholderHolder;
import com.evtavik.btvmobile.zeta2.view.card.BannerViewHolder;
import com.evtavik.btvmobile.zeta2.view.card.BlankViewHolder;
import com.evtavik.btvmobile.zeta2.view.card.CardGridViewHolder;
import com.evtavik.btvmobile.zeta2.view.card.FooterViewHolder;
import com.evtavik.btvmobile.zeta2.view.card.FreeBenefitViewHolder;
import com.evtavik.btvmobile.zeta2.view.card.HashTagCardHolder;
import com.evtavik.btvmobile.zeta2.view.card.QuickGridHolder;
import com.evtavik.btvmobile.zeta2.view.card.RankingHolder;
import com.evtavik.btvmobile.zeta2.view.card.TopViewHolder;
import com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.ClipGridHolder;
import com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.LiveChannelGridHolder;
import com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.VodGridHolder;
import com.evtavik.btvmobile.zeta2.view.holder.baseball.LiveBaseballHighlightViewHolder;
import com.evtavik.btvmobile.zeta2.view.holder.baseball.LiveBaseballNoOtherHighlightViewHolder;
import com.evtavik.btvmobile.zeta2.view.holder.baseball.LiveBaseballNoStadiumHighlightViewHolder;
import com.evtavik.btvmobile.zeta2.view.holder.baseball.LiveChannelViewHolder;
import com.evtavik.btvmobile.zeta2.view.mycard.holders.LoginButtonViewHolder;
import com.evtavik.btvmobile.zeta2.view.mycard.holders.MyCardCommonViewHolder;
import com.evtavik.btvmobile.zeta2.view.mycard.holders.MyCardDownloadViewHolder;
import com.evtavik.btvmobile.zeta2.view.mycard.holders.MyCardNoContentsViewHolder;
import com.evtavik.btvmobile.zeta2.view.mycard.holders.MyCardReservationViewHolder;
import com.evtavik.btvmobile.zeta2.view.mycard.holders.MyMenuViewHolder;
import com.evtavik.btvmobile.zeta2.view.mycard.holders.MyUsageViewHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.clip.EmptyClipItemHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.clip.EmptyItemHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.AdThumbHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.AllGridHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsImageHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsItemHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsMenuIconHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.Clip1x1ThumbHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipGridThumbHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumb1x1Holder;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumb2xnHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbNx1Holder;
import com.evtavik.btvmobile.zeta2.view.home.holder.HomeTopMovieThumbHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.HomeTopVodThumbHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.ImageCardHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveChannel1x1ThumbHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveChannelThumbHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveChannelThumbHolder2;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveChannelThumbHolder3;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveGridHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveThumbItemHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.MovieNx1PosterHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.MovieNx1PosterTagHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.MoviePoster3xnHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.MovieThumb1x1Holder;
import com.evtavik.btvmobile.zeta2.view.home.holder.QuickMenuHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.ThumbTagItemHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.Vod1X1ThumbHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.Vod2XNThumbHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.Vod3XNPosterHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.VodNX1PosterHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.VodNX1ThumbHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.VodPosterItemHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder;
import com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder2;
import com.evtavik.btvmobile.zeta2.view.home.holder.WebViewItemHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.ClipItemHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.DownloadVodViewHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.LiveGridViewHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.MyTicketMovieItemHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.MyWatchedContentsItemHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.ReservationItemHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.TeamInfoHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.TeamLiveItemHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.VodItemHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.news.NewsNoticeItemHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.LiveChannelItemHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingClipHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingLiveHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingNewsHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodItemHolder;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodRatingItemHolder;
import com.evtavik.btvmobile.zeta2.view.home.vodgrid.VodGridViewHolder;
import com.evtavik.btvmobile.zeta2.view.news.customview.NewsGridViewHolder;

/**
 * Holds only one int constant and the nested enum; it has no instance state and nothing here
 * creates an instance of it.
 */
public class HomeCardTypes {

    /**
     * Same number as the view type of CARDTYPE_CARD_TYPE (20004), but written as a separate
     * literal, so editing either value leaves the other unchanged and the two can drift apart.
     */
    public static final int VIEW_TYPE_HOMECARD = 20004;

    /**
     * Declaration order matters to the lookups below. findByViewType returns the first entry with
     * a matching view type, while findViewTypeByCardType keeps the last entry with a matching
     * string code, so moving constants can change what they return.
     */
    public enum CardType {
        /**
         * Its view type of -1 equals the value findViewTypeByCardType returns for an unknown code,
         * so feeding that result to findByViewType yields this entry rather than null. For
         * example, "XYZ" gives -1, and -1 gives CARDTYPE_NONEXISTENT with its PlaceholderHolder
         * and the nonexistent-card layout.
         */
        CARDTYPE_NONEXISTENT("NONEXISTENT", -1, PlaceholderHolder.class, R.layout.view_nonexistent_card_type),
        /**
         * These entries use word codes rather than letter-and-digit codes, with view types 20001
         * to 20006.
         */
        CARDTYPE_BANNER_VIEW("BANNER", 20001, BannerViewHolder.class, R.layout.view_common_banner),
        CARDTYPE_TOP("TOP", 20002, TopViewHolder.class, R.layout.view_common_top),
        CARDTYPE_QUICK("QUICK", 20003, QuickGridHolder.class, R.layout.view_common_quick),
        /**
         * A round trip ends back at this entry: findViewTypeByCardType("HOMECARD") returns 20004,
         * and findByViewType(20004) returns CARDTYPE_CARD_TYPE.
         */
        CARDTYPE_CARD_TYPE("HOMECARD", 20004, CardGridViewHolder.class, R.layout.view_common_card_type),
        CARDTYPE_HASH_TYPE("HASHCARD", 20005, HashTagCardHolder.class, R.layout.view_common_hash_type),
        CARDTYPE_BENEFIT_INFO_VIEW("BENEFIT", 20006, FreeBenefitViewHolder.class, R.layout.view_benefit_info),

        /**
         * From GEN_1 to GEN_30 the view type is 10000 plus the GEN number, so GEN_5 has 10005 and
         * GEN_30 has 10030. The pairing stops after GEN_30.
         */
        GEN_1_LIVE_1X1_THUMBNAIL("R100000001", 10001, LiveGridHolder.class, R.layout.view_gen_1_live_1x1_thumb_item),
        GEN_2_LIVE_2XN_THUMBNAIL("R100000002", 10002, LiveChannelThumbHolder3.class, R.layout.view_gen_2_live_2xn_thumb_item),
        GEN_3_LIVE_NX1_THUMBNAIL("R100000003", 10003, LiveThumbItemHolder.class, R.layout.view_gen_3_live_nx1_thumb_item),
        GEN_4_LIVE_1XN_THUMBNAIL("R100000004", 10004, LiveChannelThumbHolder.class, R.layout.view_gen_4_live_1xn_thumb_list_item),
        GEN_5_VOD_1X1_THUMBNAIL("B100000001", 10005, Vod1X1ThumbHolder.class, R.layout.view_gen_5_vod_1x1_thumb_item),
        GEN_6_VOD_2XN_THUMBNAIL("B100000002", 10006, Vod2XNThumbHolder.class, R.layout.view_gen_6_vod_2xn_thumb_item),
        GEN_7_VOD_NX1_THUMBNAIL("B100000003", 10007, VodNX1ThumbHolder.class, R.layout.view_gen_7_vod_nx1_thumb_item),
        GEN_8_VOD_3XN_POSTER("B100000004", 10008, Vod3XNPosterHolder.class, R.layout.view_gen_8_vod_3xn_poster_item),
        GEN_9_VOD_NX1_POSTER("B100000005", 10009, VodNX1PosterHolder.class, R.layout.view_gen_9_vod_nx1_poster_item),
        GEN_10_VOD_NX1_POSTER_HASH("B100000006", 10010, VodPosterItemHolder.class, R.layout.view_gen_10_vod_nx1_poster_item),
        GEN_11_MOVIE_1X1_THUMBNAIL("M100000001",10011, MovieThumb1x1Holder.class, R.layout.view_gen_11_movie_1x1_thumb_item),
        GEN_12_MOVIE_3XN_POSTER("M100000002",10012, MoviePoster3xnHolder.class, R.layout.view_gen_12_movie_3xn_poster_item),
        GEN_13_MOVIE_NX1_POSTER("M100000003",10013, MovieNx1PosterHolder.class, R.layout.view_gen_13_movie_nx1_poster_item),
        GEN_14_MOVIE_NX1_POSTER_HASH("M100000004",10014, MovieNx1PosterTagHolder.class, R.layout.view_gen_14_movie_nx1_poster_tag_item),
        GEN_15_CLIP_1X1_THUMBNAIL("C100000001",10015, ClipThumb1x1Holder.class, R.layout.view_gen_15_clip_1x1_thumb_item),
        GEN_16_CLIP_2XN_THUMBNAIL("C100000002",10016, ClipThumb2xnHolder.class, R.layout.view_gen_16_clip_2xn_thumb_item),
        GEN_17_CLIP_NX1_THUMBNAIL("C100000003",10017, ClipThumbNx1Holder.class, R.layout.view_gen_17_clip_nx1_thumb_item),
        GEN_18_CLIP_1XN_THUMBNAIL("C100000004",10018, ClipGridThumbHolder.class, R.layout.view_gen_18_clip_1xn_thumb_item),
        GEN_19_COMMON_1X1_IMAGE("O100000001", 10019, ImageCardHolder.class, R.layout.view_gen_19_common_1x1_image_item),
        GEN_20_COMMON_3XN_TEXT("O100000002", 10020, AllGridHolder.class, R.layout.view_gen_20_common_3xn_text_item),
        GEN_21_HOME_LIVE_1X1_THUMBNAIL("R100000005", 10021, LiveChannelThumbHolder2.class, R.layout.view_gen_21_home_live_1x1_thumb_item),
        GEN_22_HOME_MOVIE_1X1_THUMBNAIL("M100000005", 10022, VodThumbHolder.class, R.layout.view_gen_22_home_movie_1x1_thumb_item),
        GEN_23_HOME_VOD_1X1_THUMBNAIL("B100000007", 10023, VodThumbHolder2.class, R.layout.view_gen_23_home_vod_1x1_thumb_item),
        GEN_24_HOME_CLIP_1X1_THUMBNAIL("C100000005", 10024, ClipThumbHolder.class, R.layout.view_gen_24_home_clip_1x1_thumb_item),
        GEN_25_HOME_AD_1X1_THUMBNAIL("O100000003", 10025, AdThumbHolder.class, R.layout.view_gen_25_home_ad_1x1_thumb_item),
        GEN_26_TOP_CLIP_1X1_AUTO_PLAY("C100000006", 10026, Clip1x1ThumbHolder.class, R.layout.view_gen_26_home_top_clip_1x1_thumb_item),
        GEN_27_TOP_LIVE_1X1_THUMBNAIL("R100000006", 10027, LiveChannel1x1ThumbHolder.class, R.layout.view_gen_27_home_top_live_1x1_thumb_item),
        GEN_28_TOP_MOVIE_1X1_THUMBNAIL("M100000006", 10028, HomeTopMovieThumbHolder.class, R.layout.view_gen_28_home_top_movie_1x1_thumb_item),
        GEN_29_TOP_VOD_1X1_THUMBNAIL("B100000008", 10029, HomeTopVodThumbHolder.class, R.layout.view_gen_29_home_top_vod_1x1_thumb_item),
        GEN_30_QUICK_MENU("I100000001", 10030, QuickMenuHolder.class, R.layout.view_gen_30_quick_menu_item),

        /**
         * From here the numbering departs from the names. The ranking list entries take 10032 to
         * 10035, the custom ranking lists take 10111 to 10114, and GEN_36 to GEN_41 take 10031 and
         * 10036 to 10039. A view type therefore cannot be worked out from an entry's name and has
         * to be read from its constant.
         */
        RANKING_CARDTYPE_CARD_TYPE("RANKING", 40002, RankingHolder.class, R.layout.view_ranking_all_card_type),
        RANKING_32_LIVE_ALL_THUMBNAIL_LIST("R100000007",10032, LiveChannelItemHolder.class, R.layout.view_ranking_32_live_all_list_item),
        RANKING_33_VOD_ALL_POSTER_LIST("B100000009",10033, RankingVodItemHolder.class, R.layout.view_ranking_33_vod_all_list_item),
        RANKING_34_MOVIE_ALL_POSTER_LIST("M100000007",10034, RankingVodRatingItemHolder.class, R.layout.view_ranking_34_movie_all_list_item),
        RANKING_35_OTHER_ALL_THUMBNAIL_LIST("C100000007",10035, RankingClipHolder.class, R.layout.view_ranking_35_other_all_list_item),
        RANKING_CUSTOM_CLIP_LIST("C100000102",10111, RankingNewsHolder.class, R.layout.view_ranking_custom_another_1x1_list_item),
        /**
         * Uses the same holder class and layout as RANKING_33_VOD_ALL_POSTER_LIST, just as
         * RANKING_CUSTOM_MOVIE_LIST does with RANKING_34_MOVIE_ALL_POSTER_LIST. Each pair renders
         * alike but keeps its own code and view type.
         */
        RANKING_CUSTOM_VOD_LIST("B100000102",10112, RankingVodItemHolder.class, R.layout.view_ranking_33_vod_all_list_item),
        RANKING_CUSTOM_LIVE_LIST("R100000101",10113, RankingLiveHolder.class, R.layout.view_ranking_custom_live_1x1_list_item),
        RANKING_CUSTOM_MOVIE_LIST("M100000100",10114, RankingVodRatingItemHolder.class, R.layout.view_ranking_34_movie_all_list_item),
        /**
         * GEN_36 gets 10031 and GEN_37 gets 10036, so from this entry on, the GEN number and the
         * last digits of the view type no longer match.
         */
        GEN_36_ALL_TOP_AD("O100000004", 10031, AllGridsItemHolder.class, R.layout.view_gen_36_home_top_live_1x1_thumb_item),
        GEN_37_DIRECT_CIRCLE_ITEM("O100000005", 10036, AllGridsMenuIconHolder.class, R.layout.view_gen_37_direct_circle_item),
        GEN_39_1XN_TEXT_ITEM("O100000006", 10037, AllGridsImageHolder.class, R.layout.view_gen_39_1xn_text_item),
        GEN_40_WEBVEIW_ITEM("O100000007", 10038, WebViewItemHolder.class, R.layout.view_gen_40_webview_item),
        GEN_41_HOME_NX1_THUMBNAIL("O100000008", 10039, ThumbTagItemHolder.class, R.layout.view_gen_41_home_nx1_thumb_tag_item),


        /**
         * The grid entries here use their own constant name as the code; their view types sit at
         * 20000 and in the 50000 range.
         */
        LIVE_CHANNEL_GRID("LIVE_CHANNEL_GRID", 20000, LiveChannelViewHolder.class, R.layout.view_live_channel_item),
        VOD_CONTENT_GRID("VOD_CONTENT_GRID", 50000, VodGridHolder.class, R.layout.view_content_list_item),
        CLIP_CONTENT_GRID("CLIP_CONTENT_GRID", 50001, ClipGridHolder.class, R.layout.view_clip_content_list_item),
        LIVE_CONTENT_GRID("LIVE_CONTENT_GRID", 50002, LiveChannelGridHolder.class, R.layout.view_live_content_list_item),
        /**
         * The news entries use view types in the 70000 range. One code is for the card and one for
         * its items.
         */
        NEWS_NOTIFICATION("NEWSNOTIVIEW", 70000, NewsGridViewHolder.class, R.layout.view_news_notification_card_type),
        NEWS_NOTIFICATION_ITEM("NEWSNOTIITEM", 70001, NewsNoticeItemHolder.class, R.layout.view_news_notification_item),

        /**
         * The home tag grid and the two footers use view types in the 80000 range.
         */
        HOME_TAG_GRID("HOME_TAG_GRID", 80000, VodGridViewHolder.class, R.layout.view_home_tag_vod_list_item),
        NORMAL_BAND_FOOTER("NORMAL_BAND_FOOTER", 80001, BlankViewHolder.class, R.layout.widget_item_normal_footer),
        HOME_BAND_FOOTER("HOME_BAND_FOOTER", 80002, FooterViewHolder.class, R.layout.widget_item_my_brand_footer),

        /**
         * The entries from here to MY_DUMMY_CARD use view types 30001 and 30011 to 30025. Most
         * have word codes. MY_WATCHED, MY_CHANNEL, MY_NEW_VOD, MY_TEAM, MY_TEAM_LIVE, MY_TEAM_CLIP
         * and MY_TICKET_MOVIE use letter-and-digit codes in the same form as the GEN entries.
         */
        MY_CARDTYPE_COMMON("MYCOMMONTYPE", 30001, MyCardCommonViewHolder.class, R.layout.view_my_common_card_type),
        MY_LOGOUT("MYLOGOUTVIEWTYPE", 30011, LoginButtonViewHolder.class, R.layout.view_my_logout_view_type),
        MY_LOGIN("MYLOGININFO", 30012, MyUsageViewHolder.class, R.layout.view_my_login_info_card_type),
        MY_CARDTYPE_RESERVATION("MYRESERVATION", 30013, MyCardReservationViewHolder.class, R.layout.view_my_reservation_card_type),
        MY_RESERVATION("MYRESERVATIONITEM", 30014, ReservationItemHolder.class, R.layout.view_my_reservation_item),
        MY_WATCHED("O100000102", 30015, MyWatchedContentsItemHolder.class, R.layout.view_my_watched_contents_item),
        MY_CARDTYPE_DOWNLOAD("MYDOWNLOAD", 30016, MyCardDownloadViewHolder.class, R.layout.view_my_download_card_type),
        MY_DOWNLOAD("MYDOWNLOADITEM", 30017, DownloadVodViewHolder.class, R.layout.view_my_download_item),
        MY_CHANNEL("R100000100", 30018, LiveGridViewHolder.class, R.layout.view_my_channel_item),
        MY_NEW_VOD("B100000100", 30019, VodItemHolder.class, R.layout.view_my_new_vod_item),
        MY_TEAM("O100000100", 30020, TeamInfoHolder.class, R.layout.view_my_team_item),
        MY_TEAM_LIVE("O100000101", 30021, TeamLiveItemHolder.class, R.layout.view_my_team_live_item),
        MY_TEAM_CLIP("C100000100",30022, ClipItemHolder.class, R.layout.view_my_new_clip_item),
        MY_TICKET_MOVIE("B100000101",30023, MyTicketMovieItemHolder.class, R.layout.view_my_ticket_movie_item),
        MY_OTHER_MENU("MYOTHERMENU", 30024, MyMenuViewHolder.class, R.layout.view_my_other_menu_type),
        MY_DUMMY_CARD("MYDUMMYTYPE", 30025, MyCardNoContentsViewHolder.class, R.layout.view_my_dummy_card_type),


        R000000001("R000000001", 40001, LiveGridHolder.class, R.layout.view_gen_1_live_1x1_thumb_item),
        R000000002("R000000002", 40002, LiveGridHolder.class, R.layout.view_gen_1_live_1x1_thumb_item),
        R000000003("R000000003", 40003, LiveChannelThumbHolder3.class, R.layout.view_gen_2_live_2xn_thumb_item),
        R000000004("R000000004", 40004, LiveChannelThumbHolder.class, R.layout.view_gen_4_live_1xn_thumb_list_item),
        R000000005("R000000005", 40005, LiveThumbItemHolder.class, R.layout.view_gen_3_live_nx1_thumb_item),
        R000000006("R000000006", 40006, LiveThumbItemHolder.class, R.layout.view_gen_3_live_nx1_thumb_item),
        M000000001("M000000001", 40011, MovieThumb1x1Holder.class, R.layout.view_gen_11_movie_1x1_thumb_item),
        M000000002("M000000002", 40012, MovieThumb1x1Holder.class, R.layout.view_gen_11_movie_1x1_thumb_item),
        M000000003("M000000003", 40013, MoviePoster3xnHolder.class, R.layout.view_gen_12_movie_3xn_poster_item),
        M000000004("M000000004", 40014, MoviePoster3xnHolder.class, R.layout.view_gen_12_movie_3xn_poster_item),
        M000000005("M000000005", 40015, MoviePoster3xnHolder.class, R.layout.view_gen_12_movie_3xn_poster_item),
        M000000006("M000000006", 40016, MoviePoster3xnHolder.class, R.layout.view_gen_12_movie_3xn_poster_item),
        M000000007("M000000007", 40017, MoviePoster3xnHolder.class, R.layout.view_gen_12_movie_3xn_poster_item),
        M000000008("M000000008", 40018, MovieNx1PosterHolder.class, R.layout.view_gen_13_movie_nx1_poster_item),
        M000000009("M000000009", 40019, MovieNx1PosterHolder.class, R.layout.view_gen_13_movie_nx1_poster_item),
        B000000001("B000000001", 40021, Vod1X1ThumbHolder.class,R.layout.view_gen_5_vod_1x1_thumb_item),
        B000000002("B000000002", 40022, Vod1X1ThumbHolder.class,R.layout.view_gen_5_vod_1x1_thumb_item),
        B000000003("B000000003", 40023, Vod3XNPosterHolder.class,R.layout.view_gen_8_vod_3xn_poster_item),
        B000000004("B000000004", 40024, Vod2XNThumbHolder.class,R.layout.view_gen_6_vod_2xn_thumb_item),
        B000000005("B000000005", 40025, Vod3XNPosterHolder.class,R.layout.view_gen_8_vod_3xn_poster_item),
        B000000006("B000000006", 40026, Vod2XNThumbHolder.class,R.layout.view_gen_6_vod_2xn_thumb_item),
        B000000007("B000000007", 40027, Vod2XNThumbHolder.class,R.layout.view_gen_6_vod_2xn_thumb_item),
        B000000008("B000000008", 40028, VodNX1ThumbHolder.class,R.layout.view_gen_7_vod_nx1_thumb_item),
        B000000009("B000000009", 40029, VodNX1PosterHolder.class,R.layout.view_gen_9_vod_nx1_poster_item),
        B000000010("B000000010", 40030, VodNX1ThumbHolder.class,R.layout.view_gen_7_vod_nx1_thumb_item),
        B000000011("B000000011", 40031, Vod2XNThumbHolder.class,R.layout.view_gen_6_vod_2xn_thumb_item),
        B000000012("B000000012", 40032, VodNX1PosterHolder.class,R.layout.view_gen_9_vod_nx1_poster_item),
        C000000001("C000000001", 40041, ClipThumb1x1Holder.class,R.layout.view_gen_15_clip_1x1_thumb_item),
        C000000002("C000000002", 40042, ClipGridThumbHolder.class,R.layout.view_gen_15_clip_1x1_thumb_item),
        C000000003("C000000003", 40043, ClipThumb2xnHolder.class,R.layout.view_gen_16_clip_2xn_thumb_item),
        C000000004("C000000004", 40044, ClipThumb2xnHolder.class,R.layout.view_gen_16_clip_2xn_thumb_item),
        C000000005("C000000005", 40045, ClipGridThumbHolder.class,R.layout.view_gen_18_clip_1xn_thumb_item),
        C000000006("C000000006", 40046, ClipThumbNx1Holder.class,R.layout.view_gen_17_clip_nx1_thumb_item),
        C000000007("C000000007", 40047, ClipThumbNx1Holder.class,R.layout.view_gen_17_clip_nx1_thumb_item),
        /**
         * These four O codes and I000000011 use holders from the clip grid package with
         * card_content_etc layouts rather than any GEN layout.
         */
        O000000001("O000000001", 40051, EmptyClipItemHolder.class, R.layout.card_content_etc_list_text),
        O000000002("O000000002", 40052, EmptyClipItemHolder.class, R.layout.card_content_etc_list_text),
        /**
         * Written with its full package name because the simple name ClipItemHolder already refers
         * to the grid.basic class imported above, which MY_TEAM_CLIP uses. Dropping the package
         * would silently switch this entry to that other class.
         */
        O000000003("O000000003", 40053, com.evtavik.btvmobile.zeta2.view.holder.grid.clip.ClipItemHolder.class, R.layout.card_content_etc_grid_button),
        O000000004("O000000004", 40054, EmptyItemHolder.class, R.layout.card_content_etc_list_image),
        I000000011("I000000011", 40055, EmptyItemHolder.class, R.layout.card_content_etc_list_image),


        /**
         * The baseball entries use view types 90000 to 90002. The last one ends the constant list
         * with a semicolon, so a constant added after it needs that semicolon moved to follow the
         * new one.
         */
        BASEBALL_HIGHLIGHT_CARD_TYPE("BASEBALL_HIGHLIGHT_CARD_TYPE", 90000, LiveBaseballHighlightViewHolder.class, R.layout.view_highlight_card_type),
        BASEBALL_NO_STADIUM_HIGHLIGHT_CARD_TYPE("NOWSTADIUMCLASSICSCENE", 90001, LiveBaseballNoStadiumHighlightViewHolder.class, R.layout.view_stadium_highlight_empty),
        BASEBALL_NO_OTHER_HIGHLIGHT_CARD_TYPE("OTHERSTADIUMCLASSICSCENE", 90002, LiveBaseballNoOtherHighlightViewHolder.class, R.layout.view_other_stadium_highlight_empty);


        /**
         * The string code that findViewTypeByCardType and the three predicates compare against.
         * Every constant above passes a non-null literal.
         */
        private String cardType;
        /**
         * The integer that findByViewType matches; a lookup by it returns the first match in
         * declaration order.
         */
        private int viewType;
        /**
         * A raw Class, so the compiler does not limit which class can be stored here; any class
         * literal passed to the constructor is accepted.
         */
        private Class viewHolderClass;
        /**
         * The R.layout resource id paired with the holder class. Different entries may share one.
         */
        private int layoutId;

        /**
         * Enum constructors are implicitly private, so entries can only come from the constant
         * list above. The four values are set once here, and nothing in this class assigns them
         * again.
         */
        CardType(String cardType, int viewType, Class viewHolderClass, int layoutId) {
            this.cardType = cardType;
            this.viewType = viewType;
            this.viewHolderClass = viewHolderClass;
            this.layoutId = layoutId;
        }

        /**
         * Returns the stored class as is; no holder is created or checked here.
         */
        public Class getViewHolderClass() {
            return this.viewHolderClass;
        }

        public int getLayoutId() {
            return this.layoutId;
        }

        public String getCardType() {
            return this.cardType;
        }

        public int getViewType() {
            return this.viewType;
        }

        /**
         * Scans values() in declaration order and returns the first entry whose view type matches,
         * or null when none does. For example, 10005 gives GEN_5_VOD_1X1_THUMBNAIL and 12345 gives
         * null, so a caller that goes on to read the holder class or layout must check for null
         * first. values() builds a fresh array on each call, so every lookup costs a copy plus a
         * scan.
         */
        public static CardType findByViewType(int viewType) {
            for (CardType cardType : CardType.values()) {
                if (cardType.viewType == viewType) {
                    return cardType;
                }
            }
            // Reached only when no constant matched. -1 never reaches this point because
            // CARDTYPE_NONEXISTENT holds that value.
            return null;
        }

        // Returns -1 when no entry has the given card type.
        public static int findViewTypeByCardType(String cardType) {
            // Starting at -1 makes a miss return the same number that CARDTYPE_NONEXISTENT
            // carries, which keeps this method and findByViewType consistent for unknown codes.
            int viewType = -1;
            // The loop has no break, so it checks every constant even after a match, and a later
            // entry with the same code would overwrite an earlier result.
            for (CardType type : CardType.values()) {
                // equals is called on the constant's own code, which is a non-null literal in
                // every entry above. A null or empty argument therefore matches nothing, and the
                // method returns -1 without throwing.
                if(type.cardType.equals(cardType)){
                    viewType = type.viewType;
                }
            }
            return viewType;
        }

        /**
         * True only for the seven codes in this chain, and false for null because equals(null) is
         * false. For example, "O100000002" (GEN_20) gives true and "R100000001" (GEN_1) gives
         * false. A code is counted only when its entry is named in this chain, so new entries are
         * not picked up on their own.
         */
        public static boolean isAllTypeCard(String cardType) {
            return GEN_19_COMMON_1X1_IMAGE.getCardType().equals(cardType)
                    || GEN_20_COMMON_3XN_TEXT.getCardType().equals(cardType)
                    || GEN_25_HOME_AD_1X1_THUMBNAIL.getCardType().equals(cardType)
                    || GEN_37_DIRECT_CIRCLE_ITEM.getCardType().equals(cardType)
                    || GEN_39_1XN_TEXT_ITEM.getCardType().equals(cardType)
                    || GEN_40_WEBVEIW_ITEM.getCardType().equals(cardType)
                    || GEN_41_HOME_NX1_THUMBNAIL.getCardType().equals(cardType);

        }

        /**
         * Checks a single code, that of GEN_19. The same code also passes isAllTypeCard and
         * isHorizontalCard, so the three predicates overlap rather than split codes into separate
         * groups.
         */
        public static boolean isImageTypeCard(String cardType) {
            return GEN_19_COMMON_1X1_IMAGE.getCardType().equals(cardType);
        }

        /**
         * Tests membership in a fixed list of codes, not any property of the holder or layout. For
         * example, R000000005 and R000000006 share LiveThumbItemHolder and its layout, yet only
         * R000000005's code returns true.
         */
        public static boolean isHorizontalCard(String cardType) {
            // The guard keeps a null argument away from cardType.equals, which would throw. An
            // empty string would already fail every comparison below, so the guard changes the
            // result only for null.
            if (TextUtils.isEmpty(cardType)) {
                return false;
            }

            // The chain covers eighteen GEN entries and thirteen of the code-named entries further
            // down. Because || stops at the first true comparison, the order of the terms affects
            // only how many comparisons run, never the result.
            return cardType.equals(GEN_1_LIVE_1X1_THUMBNAIL.getCardType())
                    || cardType.equals(GEN_3_LIVE_NX1_THUMBNAIL.getCardType())
                    || cardType.equals(GEN_5_VOD_1X1_THUMBNAIL.getCardType())
                    || cardType.equals(GEN_7_VOD_NX1_THUMBNAIL.getCardType())
                    || cardType.equals(GEN_9_VOD_NX1_POSTER.getCardType())
                    || cardType.equals(GEN_10_VOD_NX1_POSTER_HASH.getCardType())
                    || cardType.equals(GEN_11_MOVIE_1X1_THUMBNAIL.getCardType())
                    || cardType.equals(GEN_13_MOVIE_NX1_POSTER.getCardType())
                    || cardType.equals(GEN_14_MOVIE_NX1_POSTER_HASH.getCardType())
                    || cardType.equals(GEN_15_CLIP_1X1_THUMBNAIL.getCardType())
                    || cardType.equals(GEN_17_CLIP_NX1_THUMBNAIL.getCardType())
                    || cardType.equals(GEN_19_COMMON_1X1_IMAGE.getCardType())
                    || cardType.equals(GEN_25_HOME_AD_1X1_THUMBNAIL.getCardType())
                    || cardType.equals(GEN_26_TOP_CLIP_1X1_AUTO_PLAY.getCardType())
                    || cardType.equals(GEN_27_TOP_LIVE_1X1_THUMBNAIL.getCardType())
                    || cardType.equals(GEN_28_TOP_MOVIE_1X1_THUMBNAIL.getCardType())
                    || cardType.equals(GEN_29_TOP_VOD_1X1_THUMBNAIL.getCardType())
                    || cardType.equals(GEN_36_ALL_TOP_AD.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.R000000002.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.R000000005.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.M000000002.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.M000000008.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.M000000009.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.B000000002.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.B000000008.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.B000000009.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.B000000010.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.B000000012.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.C000000002.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.C000000006.getCardType())
                    || cardType.equals(HomeCardTypes.CardType.C000000007.getCardType());
        }
    }
}
