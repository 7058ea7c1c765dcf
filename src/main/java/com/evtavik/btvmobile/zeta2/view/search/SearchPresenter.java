/*
 * Presents search results by turning search-service responses into typed items on the view's
 * adapter: hot and auto-complete keywords, category results, popular fallbacks, recent history and
 * person pages. Each request method passes a DataLoader callback to SearchManager. The callback
 * checks that the context, view and adapter are present, tags each item with a SearchCardType view
 * type that picks its row layout, adds it to the adapter (often inside a Runnable given to
 * hk.runOnUiThread), and then calls onRequestComplete. Shared state is the cached hot-keyword
 * response, the person response that the chained person requests read back, and the recent-keyword
 * list, which mirrors both the stored history and the adapter's top rows. onDestroy drops every
 * reference, so no request may start after it.
 */
package com.evtavik.btvmobile.zeta2.view.search;

import android.content.Context;

import com.google.android.gms.internal.hk;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.SearchManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_201;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_202;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_203;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_005;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.search.model.ContentItem;
import com.evtavik.btvmobile.zeta2.view.search.model.KeywordItem;
import com.evtavik.btvmobile.zeta2.view.search.model.TitleItem;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchHelper;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchResultIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements the search card contract, so the view calls back into setView, setTag,
 * onLoadMoreInCard and deleteRecentKeyword; the other request methods are public and called
 * directly.
 */
public class SearchPresenter implements SearchCardContract.SearchCardPresenter {

    /**
     * Target of every result; callbacks re-check it before use because onDestroy sets it to null
     * while a load may still be pending.
     */
    private SearchCardContract.SearchCardView mView;

    /**
     * Used to resolve string resources and the stored search history; nulled by onDestroy, which
     * is why most callbacks test it first.
     */
    private Context mContext;
    /**
     * Set through setTag and cleared in onDestroy; no other member reads it.
     */
    private String mTag;

    /**
     * All loads except requestPopularContentInfo go through this instance; it is null after
     * onDestroy.
     */
    private SearchManager mSearchManager;

    /**
     * Mirror of the stored search history. When shown, entry i sits at adapter position i + 1,
     * below a title item at position 0. deleteRecentKeyword and removeRecentSearchString rely on
     * this layout.
     */
    private LinkedList<KeywordItem> mRecentKeywordList = new LinkedList<>();

    /**
     * Hot-keyword cache: once a load with non-empty results has been stored here,
     * requestHotKeyWordInfo redraws from it and makes no new request.
     */
    private ResponseNSCSS_201 mHotKeyWordResponse;
    /**
     * Last person response; requestPersonCategory reads staff.title from it to chain the live
     * request after the clip request.
     */
    private ResponseNSMXPG_005 mPersonResponse;

    /**
     * Tag used for the debug log lines in onLoadMoreInCard.
     */
    private final String className = SearchPresenter.class.getSimpleName();

    /**
     * Private so that instances come from newInstance, which also sets the view and tag; the
     * manager is taken from the given context.
     */
    private SearchPresenter(Context context) {
        mContext = context;
        mSearchManager = SearchManager.getInstance(mContext);
    }

    /**
     * Builds a presenter that is ready to use: context and manager from the constructor, then view
     * and tag. A view must be given because nearly every method dereferences it.
     */
    public static SearchPresenter newInstance(Context context, SearchCardContract.SearchCardView view, String tag) {
        SearchPresenter presenter = new SearchPresenter(context);
        presenter.setView(view);
        presenter.setTag(tag);
        return presenter;
    }

    @Override
    public void setView(SearchCardContract.SearchCardView view) {
        mView = view;
    }

    /**
     * Callbacks read the view both directly and through this getter; both return the same field.
     */
    public SearchCardContract.SearchCardView getView() {
        return mView;
    }

    @Override
    public void setTag(String tag) {
        mTag = tag;
    }

    /**
     * Shows the hot keywords. On the first call, or after an empty load, it asks the manager for
     * the popular word list. Later calls redraw the cached response and pass true for the title
     * flag whatever the caller gave. isVisibleTitle picks whether the "hot" title goes on the card
     * header or into the view's blank layout; the no-result path passes false.
     */
    public void requestHotKeyWordInfo(final boolean isVisibleTitle) {

        // The cache is filled only by a successful callback, so a failed or empty load leaves it
        // empty and the next call requests again.
        if (CommonUtil.isEmpty(mHotKeyWordResponse)) {
            mSearchManager.loadPopularWordList(new DataLoader<ResponseNSCSS_201>() {
                @Override
                public void onDataChanged(ResponseNSCSS_201 data) {

                    // The response may arrive after onDestroy or after the view has dropped its
                    // adapter, so each reference is checked before anything is stored or shown.
                    if (CommonUtil.isEmpty(mContext)) {
                        return;
                    }

                    if (CommonUtil.isEmpty(mView)) {
                        return;
                    }

                    if (CommonUtil.isEmpty(getView())) {
                        return;
                    }

                    if (CommonUtil.isEmpty(getView().getAdapter())) {
                        return;
                    }

                    // An empty result list returns here without caching, so no empty card is drawn
                    // and a later call retries the load.
                    if (CommonUtil.isEmpty(data.results)) {
                        return;
                    }

                    // The response is cached before the grid conversion. Because results is then
                    // replaced by the converted list on this same object, the conversion with 20
                    // as its second argument runs once per load, and the redraw at the else branch
                    // reuses the converted list.
                    mHotKeyWordResponse = data;
                    mHotKeyWordResponse.results = SearchHelper.getInstance(mContext).convertTwoSpaceGridLayoutList(data.results, 20);
                    showHotKeyWords(mHotKeyWordResponse, isVisibleTitle);

                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    // A failed load still ends the request on the view; the try guards against the
                    // view having been cleared in the meantime.
                    try {
                        mView.onRequestComplete();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } else {
            showHotKeyWords(mHotKeyWordResponse, true);
        }
    }

    /**
     * Draws one hot-keyword card: it clears the adapter, sets the header or blank-layout title,
     * tags the response as the hot-keyword view and each word as a hot-keyword list item, adds the
     * whole response as one adapter item and ends the request. The checks before the Runnable
     * repeat the callers' checks because the cached path arrives here with no callback.
     */
    private void showHotKeyWords(final ResponseNSCSS_201 data, final boolean isVisibleTitle) {

        if (CommonUtil.isEmpty(mContext)) {
            return;
        }

        if (CommonUtil.isEmpty(mView)) {
            return;
        }

        if (CommonUtil.isEmpty(getView())) {
            return;
        }

        if (CommonUtil.isEmpty(getView().getAdapter())) {
            return;
        }

        // Inside the Runnable only mView is checked again. mContext is read for the title strings,
        // and any exception there is caught by the inner try so that the card is still added.
        hk.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (CommonUtil.isEmpty(mView)) {
                        return;
                    }
                    // The card replaces everything on the adapter, including any recent-keyword
                    // rows placed earlier.
                    mView.getAdapter().clearItem();
                    try {
                        if (isVisibleTitle) {
                            data.mHeaderTitle = mContext.getString(R.string.search_index_hot);
                        } else {
                            // the title is shown in the blank layout instead of the card header
                            data.mHeaderTitle = null;
                            mView.setBlankLayoutUnderTitle(mContext.getString(R.string.search_index_hot));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The response object itself is the adapter item; the card reads its words
                    // from results, so both the card and each word need a view type.
                    data.setViewType(SearchCardType.CardType.SEARCH_HOT_KEY_WORD_VIEW.getViewType());
                    for (ResponseNSCSS_201.Word item : data.results) {
                        item.setViewType(SearchCardType.CardType.SEARCH_HOT_KEY_WORD_LIST_ITEM.getViewType());
                    }
                    mView.getAdapter().add(data);
                    mView.getAdapter().notifyDataSetChanged();
                    // Signals the end only after the card has been added. An exception anywhere in
                    // the Runnable is caught by the outer try, and then onRequestComplete is not
                    // reached.
                    mView.onRequestComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads auto-complete words for the typed query. A response clears the adapter at once, and
     * the Runnable then adds an "auto" title at position 0 followed by the words. The first word
     * goes through addAutoWord and may become a content row; the rest become plain keyword rows.
     * Each word gets the query copied into it.
     */
    public void requestAutoKeyWordInfo(final String query) {
        mSearchManager.loadAutoCompleteWordList(new DataLoader<ResponseNSCSS_202>() {
            @Override
            public void onDataChanged(ResponseNSCSS_202 data) {

                if (CommonUtil.isEmpty(mView)) {
                    return;
                }

                if (CommonUtil.isEmpty(mView.getAdapter())) {
                    return;
                }

                // Clearing and hiding the loading indicator happen in the callback before the
                // Runnable, so the old rows are gone even when the response turns out to be empty.
                mView.getAdapter().clearItem();
                mView.hideLoading();
                final ResponseNSCSS_202 response = data;

                hk.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null response or a cleared context skips the rows, but
                        // onRequestComplete below is still called; mView is not checked again
                        // here.
                        if (!CommonUtil.isEmpty(response) && !CommonUtil.isEmpty(mContext)) {

                            // The title item always takes position 0, which is why the first word
                            // is notified at position 1.
                            TitleItem titleItem = new TitleItem();
                            try {
                                titleItem.setTitle(mContext.getString(R.string.search_index_auto));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            titleItem.setViewType(SearchCardType.CardType.SEARCH_CONTENTS_POPULAR_TITLE_ITEM.getViewType());
                            mView.getAdapter().add(titleItem);
                            try {
                                // With results of three words, word 0 goes through addAutoWord and
                                // words 1 and 2 are added as SEARCH_AUTO_KEY_WORD_LIST_ITEM rows.
                                // An exception part way, for example results being null, stops the
                                // loop; the rows added so far stay and the full refresh below
                                // still runs.
                                for (int i = 0; i < response.results.size(); i++) {
                                    response.results.get(i).query = query;
                                    // only the first word may be shown as a content item
                                    if (i == 0) {
                                        addAutoWord(response.results.get(i));
                                    } else {
                                        response.results.get(i).setViewType(SearchCardType.CardType.SEARCH_AUTO_KEY_WORD_LIST_ITEM.getViewType());
                                        mView.getAdapter().add(response.results.get(i));
                                        mView.getAdapter().notifyItemChanged(i);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The per-item notifications are followed by a full refresh, so the
                            // list shows every row added whatever positions were notified.
                            mView.getAdapter().notifyDataSetChanged();
                        }
                        mView.onRequestComplete();
                    }
                });
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                try {
                    mView.onRequestComplete();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, query);
    }

    /**
     * Copies every display field of an auto-complete word into a new Content with the given view
     * type, stamps the view's current query on it, and adds it to the adapter. Only the first word
     * reaches here, via addAutoWord, so position 1 directly below the auto title is the one
     * notified.
     */
    private void addContentItem(int viewType, ResponseNSCSS_202.Word word) {

        Content contentItem = new Content();
        contentItem.setViewType(viewType);
        contentItem.idx = word.idx;
        contentItem.title = word.title;
        contentItem.level = word.level;
        contentItem.poster = word.poster;
        contentItem.adlt_cd = word.adlt_cd;
        contentItem.igsImg = word.igsImg;
        contentItem.chnImg = word.chnImg;
        contentItem.channelId = word.channelId;
        contentItem.channelNm = word.channelNm;
        contentItem.eventId = word.eventId;
        contentItem.masterId = word.masterId;
        contentItem.fgResolu = word.fgResolu;
        contentItem.fgResoluNew = word.fgResoluNew;
        contentItem.onAirDay = word.onAirDay;
        contentItem.startTime = word.startTime;
        contentItem.endTime = word.endTime;
        contentItem.pkgecd = word.pkgecd;
        contentItem.channel_extr_cd = word.channel_extr_cd;
        contentItem.chat_flag = word.chat_flag;
        contentItem.conId = word.conId;
        contentItem.MID = word.MID;
        contentItem.categoryNm = word.categoryNm;
        contentItem.isHDFlag = word.isHDFlag;
        contentItem.isUHDFlag = word.isUHDFlag;
        contentItem.con_id = word.con_id;
        contentItem.clip_id = word.clip_id;
        contentItem.clip_title = word.clip_title;
        contentItem.poster2 = word.poster2;
        contentItem.runtime = word.runtime;
        contentItem.view_count = word.view_count;
        contentItem.clip_type = word.clip_type;
        contentItem.clip_type_cd = word.clip_type_cd;
        contentItem.vr_cd = word.vr_cd;
        contentItem.broad_date = word.broad_date;
        contentItem.skbCid = word.skbCid;
        contentItem.nameKor = word.nameKor;
        contentItem.photoImg = word.photoImg;
        contentItem.occupation = word.occupation;
        // The query is read from the view, not from the request; it is the text the view holds at
        // the moment the response is drawn.
        contentItem.mQueryStr = mView.getQuery();
        mView.getAdapter().add(contentItem);
        mView.getAdapter().notifyItemChanged(1);

    }

    /**
     * Chooses how the first auto-complete word is shown by its type code. When the code's required
     * field is present it becomes a content row of the matching kind; otherwise it is a plain
     * keyword row. For example, type "2" with a poster gives a clip row, while type "2" without a
     * poster gives a keyword row.
     */
    private void addAutoWord(ResponseNSCSS_202.Word word) {
        // A null type would throw here, since a switch on a String calls hashCode on it.
        switch (word.type) {
            // Code "0" needs a channel id to become a live content row.
            case "0":
                if (!CommonUtil.isEmpty(word.channelId)) {
                    addContentItem(SearchCardType.CardType.SEARCH_CONTENTS_LIVE_LIST_ITEM.getViewType(), word);
                } else {
                    word.setViewType(SearchCardType.CardType.SEARCH_AUTO_KEY_WORD_LIST_ITEM.getViewType());
                    mView.getAdapter().add(word);
                    // Position 1 is the slot right below the title item added by
                    // requestAutoKeyWordInfo.
                    mView.getAdapter().notifyItemChanged(1);
                }
                break;
            // Codes "5" and "1" are handled identically: with a poster they become auto VOD
            // content rows.
            case "5":
                if (!CommonUtil.isEmpty(word.poster)) {
                    addContentItem(SearchCardType.CardType.SEARCH_CONTENTS_AUTO_VOD_LIST_ITEM.getViewType(), word);
                } else {
                    word.setViewType(SearchCardType.CardType.SEARCH_AUTO_KEY_WORD_LIST_ITEM.getViewType());
                    mView.getAdapter().add(word);
                    mView.getAdapter().notifyItemChanged(1);
                }
                break;
            case "1":
                if (!CommonUtil.isEmpty(word.poster)) {
                    addContentItem(SearchCardType.CardType.SEARCH_CONTENTS_AUTO_VOD_LIST_ITEM.getViewType(), word);
                } else {
                    word.setViewType(SearchCardType.CardType.SEARCH_AUTO_KEY_WORD_LIST_ITEM.getViewType());
                    mView.getAdapter().add(word);
                    mView.getAdapter().notifyItemChanged(1);
                }
                break;
            case "2":
                if (!CommonUtil.isEmpty(word.poster)) {
                    addContentItem(SearchCardType.CardType.SEARCH_CONTENTS_CLIP_LIST_ITEM.getViewType(), word);
                } else {
                    word.setViewType(SearchCardType.CardType.SEARCH_AUTO_KEY_WORD_LIST_ITEM.getViewType());
                    mView.getAdapter().add(word);
                    mView.getAdapter().notifyItemChanged(1);
                }
                break;
            // Code "3" tests photoImg instead of poster and becomes a person content row.
            case "3":
                if (!CommonUtil.isEmpty(word.photoImg)) {
                    addContentItem(SearchCardType.CardType.SEARCH_CONTENTS_PERSON_LIST_ITEM.getViewType(), word);
                } else {
                    word.setViewType(SearchCardType.CardType.SEARCH_AUTO_KEY_WORD_LIST_ITEM.getViewType());
                    mView.getAdapter().add(word);
                    mView.getAdapter().notifyItemChanged(1);
                }
                break;
            // Any other code adds nothing, so that word is absent from the list while the words
            // after it are still shown.
            default:
                break;
        }
    }

    /**
     * Loads popular contents of a result tab. type is a SearchResultTab code and etCategory a
     * SearchType code used for titles and view types. Person results become a keyword grid through
     * showPersonPopularContents; all other results are added as one flat list below a blank-layout
     * title.
     */
    public void requestPopularContentInfo(final String type, final String etCategory) {

        // A null type means getConvertPopularDataType found no tab for the category; the no-result
        // path already skips that case, and this guard also covers direct callers.
        if (type == null) {
            return;
        }

        // The manager here is obtained from the view's context instead of mSearchManager, so mView
        // must be set when the request is made.
        SearchManager.getInstance(mView.getViewContext()).loadPopularContentList(new DataLoader<ResponseNSCSS_203>() {
            @Override
            public void onDataChanged(ResponseNSCSS_203 data) {

                if (CommonUtil.isEmpty(mContext)) {
                    return;
                }

                if (CommonUtil.isEmpty(mView)) {
                    return;
                }

                if (CommonUtil.isEmpty(getView())) {
                    return;
                }

                if (CommonUtil.isEmpty(getView().getAdapter())) {
                    return;
                }

                // Only a response whose result is exactly "OK" is shown; any other value returns
                // without onRequestComplete.
                if (data == null || !data.result.equals("OK")) {
                    return;
                }

                if (CommonUtil.isEmpty(data)) {
                    return;
                }

                // For the person tab the title is also stored on the response, but the grid is
                // built as a new object, and an empty result list adds nothing and does not end
                // the request.
                if (type.equals(SearchResultIds.SearchResultTab.PERSON.getCode())) {
                    data.mHeaderTitle = getPopularTitle(etCategory);
                    if (!CommonUtil.isEmpty(data.results)) {
                        showPersonPopularContents(data.results, etCategory);
                    }
                } else {
                    // Category title in the blank layout, from getPopularTitle; it is null for a
                    // code that getPopularTitle does not map.
                    mView.setBlankLayoutUnderTitle(getPopularTitle(etCategory));
                    // getCategoryContentsListData sets the view type and query on the same object
                    // it returns, so each list entry is updated in place.
                    for (Content mContentItem : data.results) {
                        mContentItem = getCategoryContentsListData(etCategory, mContentItem);
                    }
                    mView.getAdapter().add(data.results);
                    mView.getAdapter().notifyDataSetChanged();
                    mView.onRequestComplete();
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                mView.onRequestComplete();
            }
        }, type);
    }

    /**
     * Rebuilds person contents as hot-keyword words. Each person's nameKor becomes the word title
     * and its idx is kept; the words are converted into the grid layout with 20 as the second
     * argument and added as one hot-keyword card, which reuses the hot-keyword card layout.
     */
    private void showPersonPopularContents(final List<Content> mList, final String etCategory) {

        hk.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (CommonUtil.isEmpty(mView)) {
                    return;
                }

                // popular persons are shown as a keyword grid
                ResponseNSCSS_201 data = new ResponseNSCSS_201();
                // A fresh results list is required because a new ResponseNSCSS_201 is filled by
                // add calls below.
                data.results = new ArrayList<>();
                mView.setBlankLayoutUnderTitle(getPopularTitle(etCategory));

                data.setViewType(SearchCardType.CardType.SEARCH_HOT_KEY_WORD_VIEW.getViewType());
                for (Content item : mList) {
                    ResponseNSCSS_201.Word mKeywordItem = new ResponseNSCSS_201.Word();
                    mKeywordItem.title = item.nameKor;
                    mKeywordItem.idx = item.idx;
                    mKeywordItem.setViewType(SearchCardType.CardType.SEARCH_HOT_KEY_WORD_LIST_ITEM.getViewType());
                    data.results.add(mKeywordItem);
                }
                // The no-argument SearchHelper.getInstance is used here, unlike the context form
                // in requestHotKeyWordInfo.
                data.results = SearchHelper.getInstance().convertTwoSpaceGridLayoutList(data.results, 20);
                mView.getAdapter().add(data);
                mView.getAdapter().notifyDataSetChanged();
                mView.onRequestComplete();
            }
        });
    }

    /**
     * Maps a category code to its popular-section title: "0" hot content, "1" popular movie, "5"
     * popular VOD, "2" popular clip, "3" popular person. Any other code, a null code (switch
     * throws and is caught) or a failed resource lookup gives null.
     */
    public String getPopularTitle(String etCategory) {

        String mTitle = null;
        try {
            switch (etCategory) {
                case "0":
                    mTitle = mContext.getString(R.string.search_result_hot_content);
                    break;
                case "1":
                    mTitle = mContext.getString(R.string.search_result_popular_movie);
                    break;
                case "5":
                    mTitle = mContext.getString(R.string.search_result_popular_vod);
                    break;
                case "2":
                    mTitle = mContext.getString(R.string.search_result_popular_clip);
                    break;
                case "3":
                    mTitle = mContext.getString(R.string.search_result_popular_person);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTitle;
    }

    /**
     * Converts a SearchType code into the SearchResultTab code for the same kind: MVOD, BVOD, CLIP
     * or PERSON. Anything else, including null, gives null, so the caller requests no popular list
     * for those categories.
     */
    public String getConvertPopularDataType(String dataType) {

        String type = null;

        if (SearchResultIds.SearchType.MVOD.getCode().equals(dataType)) {
            type = SearchResultIds.SearchResultTab.MVOD.getCode();
        } else if (SearchResultIds.SearchType.BVOD.getCode().equals(dataType)) {
            type = SearchResultIds.SearchResultTab.BVOD.getCode();
        } else if (SearchResultIds.SearchType.CLIP.getCode().equals(dataType)) {
            type = SearchResultIds.SearchResultTab.CLIP.getCode();
        } else if (SearchResultIds.SearchType.PERSON.getCode().equals(dataType)) {
            type = SearchResultIds.SearchResultTab.PERSON.getCode();
        }
        return type;
    }

    /**
     * Runs a keyword search in one category, or in all of them, and fills the adapter. page and
     * sort are sent as strings through String.valueOf and sort.getCode. On an "OK" response it
     * either shows a no-result fallback or, for the ALL code, one card per returned category, or,
     * for a single category, a flat list with scroll paging enabled while more results remain. Any
     * other result value leaves the adapter cleared with no further call.
     */
    public void requestCategoryContentsInfo(final String etCategory, int page, final String query, SearchResultIds.SearchSortType sort) {

        mSearchManager.loadCategoryContentList(new DataLoader<ResponseNSCSS_204>() {
            @Override
            public void onDataChanged(ResponseNSCSS_204 data) {

                if (CommonUtil.isEmpty(mContext)) {
                    return;
                }

                if (CommonUtil.isEmpty(mView)) {
                    return;
                }

                if (CommonUtil.isEmpty(getView())) {
                    return;
                }

                if (CommonUtil.isEmpty(getView().getAdapter())) {
                    return;
                }

                // The adapter is cleared before the result is checked, so old rows never stay
                // under a new search.
                mView.getAdapter().clearItem();

                // data must be non-null with non-null result and resultSource, since equals is
                // called on both.
                if (data.result.equals("OK")) {
                    if (data.resultSource.equals("noresult")) {
                        // nothing found: show popular contents of the category instead
                        final ResponseNSCSS_204 response = data;
                        hk.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                response.code_type = etCategory;
                                // Sorting is turned off because there are no results to sort.
                                mView.searchSortHandle(false);
                                if (response.results_word != null) {
                                    response.results_word.get(0).mSearchString = query;
                                }

                                // The response goes to the blank layout with code_type and, when
                                // present, the searched string on its first word, so the view can
                                // show what was not found.
                                mView.setBlankLayoutVisible(true, response);
                                // Fallback by category: ALL shows hot keywords with the title in
                                // the blank layout (false), LIVE shows the channel ranking from
                                // EPGManager, and the rest request popular contents for the mapped
                                // tab.
                                if (etCategory.equals(SearchResultIds.SearchType.ALL.getCode())) {
                                    requestHotKeyWordInfo(false);
                                } else if (etCategory.equals(SearchResultIds.SearchType.LIVE.getCode())) {
                                    mView.setBlankLayoutUnderTitle(getPopularTitle(etCategory));
                                    mView.getAdapter().add(getRankingLiveChannels());
                                    mView.getAdapter().notifyDataSetChanged();
                                    mView.onRequestComplete();
                                } else {
                                    // For example the MVOD search code maps to the MVOD tab; a
                                    // code with no tab gives null and nothing is requested, so
                                    // onRequestComplete is not called on that path.
                                    String type = getConvertPopularDataType(etCategory);
                                    if (type != null) {
                                        requestPopularContentInfo(type, etCategory);
                                    }
                                }

                            }
                        });
                    } else {
                        final ResponseNSCSS_204 response = data;
                        hk.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The ALL response carries a category list plus per-category
                                // result lists; each category is turned into its own
                                // ResponseNSCSS_204 card holding only its own items.
                                if (etCategory.equals(SearchResultIds.SearchType.ALL.getCode())) {
                                    if (response.category != null) {
                                        ArrayList<ResponseNSCSS_204> responseList = new ArrayList<>();
                                        for (ResponseNSCSS_204.Category item : response.category) {

                                            // Each card keeps its category code, title and count
                                            // and the query, so the card can show a header and a
                                            // total for that category.
                                            ResponseNSCSS_204 mData = new ResponseNSCSS_204();
                                            mData.code_type = item.code;
                                            mData.setViewType(SearchCardType.CardType.SEARCH_CONTENTS_VIEW.getViewType());
                                            mData.mHeaderTitle = item.title;
                                            mData.totalCount = item.count;
                                            mData.resultQueryWord = query;
                                            // Categories whose list is missing or empty, or whose
                                            // code addCategoryResults does not handle, get no
                                            // card.
                                            if (addCategoryResults(item.code, mData, response)) {
                                                responseList.add(mData);
                                            }
                                        }

                                        // The ALL path never changes the scroll-paging flag; only
                                        // the single-category path sets it.
                                        mView.getAdapter().addAll(responseList);
                                        mView.getAdapter().notifyDataSetChanged();
                                    }
                                } else {
                                    // The response is tagged but its results are added one by one
                                    // as flat rows, not as a card.
                                    response.code_type = etCategory;
                                    response.resultQueryWord = query;
                                    response.setViewType(SearchCardType.CardType.SEARCH_CONTENTS_VIEW.getViewType());
                                    for (Content mContentItem : response.results) {
                                        mContentItem = getCategoryContentsListData(etCategory, mContentItem);
                                    }

                                    mView.getAdapter().addAll(response.results);

                                    mView.getAdapter().notifyDataSetChanged();

                                    // totalResultNo must be a decimal integer string or
                                    // Integer.valueOf throws. The adapter was cleared above, so
                                    // its count equals the rows just added: a total of "57" with
                                    // 20 rows enables loading more, and "20" with 20 rows turns it
                                    // off.
                                    if (Integer.valueOf(response.totalResultNo) > mView.getAdapter().getItemCount()) {
                                        mView.setMoreRequestByScrollEnabled(true);
                                    } else {
                                        mView.setMoreRequestByScrollEnabled(false);
                                    }
                                }
                                // Reached on both the ALL and single-category paths; the no-result
                                // path instead relies on the fallback it starts.
                                mView.onRequestComplete();
                            }
                        });
                    }
                }
            }

            // A failed load only ends the request; the cleared adapter and current flags stay as
            // they are.
            @Override
            public void onDataChangeFailed(LoaderException e) {
                try {
                    mView.onRequestComplete();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, query, etCategory, String.valueOf(page), sort.getCode());
    }

    /**
     * Sets the row view type for a category code and stamps the view's current query on the item,
     * then returns the same object. "0" gives a live row, "1" and "5" a VOD row, "2" a clip row,
     * "3" a person row. Any other code returns the item unchanged, and a null code throws.
     */
    public Content getCategoryContentsListData(String etCategory, Content mContentItem) {

        switch (etCategory) {
            case "0":
                mContentItem.setViewType(SearchCardType.CardType.SEARCH_CONTENTS_LIVE_LIST_ITEM.getViewType());
                mContentItem.mQueryStr = mView.getQuery();
                break;
            case "5":
                mContentItem.setViewType(SearchCardType.CardType.SEARCH_CONTENTS_VOD_LIST_ITEM.getViewType());
                mContentItem.mQueryStr = mView.getQuery();
                break;
            case "1":
                mContentItem.setViewType(SearchCardType.CardType.SEARCH_CONTENTS_VOD_LIST_ITEM.getViewType());
                mContentItem.mQueryStr = mView.getQuery();
                break;
            case "2":
                mContentItem.setViewType(SearchCardType.CardType.SEARCH_CONTENTS_CLIP_LIST_ITEM.getViewType());
                mContentItem.mQueryStr = mView.getQuery();
                break;
            case "3":
                mContentItem.setViewType(SearchCardType.CardType.SEARCH_CONTENTS_PERSON_LIST_ITEM.getViewType());
                mContentItem.mQueryStr = mView.getQuery();
                break;
            default:
                break;
        }
        return mContentItem;
    }

    /**
     * Tags every channel of EPGManager's view-ranking list as a popular live row and returns that
     * list for the LIVE no-result fallback.
     */
    private List<LiveChannel> getRankingLiveChannels() {
        List<LiveChannel> rankingLiveChannelList = EPGManager.getInstance().getViewRankingLiveChannelList();
        for (LiveChannel liveChannel : rankingLiveChannelList) {
            liveChannel.setViewType(SearchCardType.CardType.SEARCH_CONTENTS_POPULAR_LIVE_LIST_ITEM.getViewType());
        }
        return rankingLiveChannelList;
    }

    // returns true only when items of the category were copied into data
    private boolean addCategoryResults(String etCategory, ResponseNSCSS_204 data, ResponseNSCSS_204 item) {

        // Collects the wrapped items for one category before copying, so the target list of the
        // card is only filled when there is at least one item.
        ArrayList<Content> mContentItemList = new ArrayList<>();

        // Each case reads a different list of the full response: "0" results_tv, "1" results_mvod,
        // "2" results_clip, "3" results_people, "5" results_bvod.
        switch (etCategory) {
            case "0":
                if (item.results_tv == null) {
                    return false;
                }
                // Each source entry is wrapped in a new ContentItem before its view type and query
                // are set, and the wrapper is what goes into the card.
                for (Content responseItem : item.results_tv) {
                    mContentItemList.add(getCategoryContentsListData(etCategory, new ContentItem(responseItem)));
                }

                if (data.results_tv == null) {
                    data.results_tv = new ArrayList<>();
                }
                // An empty source list still creates an empty target list on the card but returns
                // false, so that card is not added.
                if (mContentItemList.size() > 0) {
                    data.results_tv.addAll(mContentItemList);
                    break;
                }
                return false;
            case "1":
                if (item.results_mvod == null) {
                    return false;
                }
                for (Content responseItem : item.results_mvod) {
                    mContentItemList.add(getCategoryContentsListData(etCategory, new ContentItem(responseItem)));
                }

                if (data.results_mvod == null) {
                    data.results_mvod = new ArrayList<>();
                }
                if (mContentItemList.size() > 0) {
                    data.results_mvod.addAll(mContentItemList);
                    break;
                }
                return false;
            case "2":
                if (item.results_clip == null) {
                    return false;
                }
                for (Content responseItem : item.results_clip) {
                    mContentItemList.add(getCategoryContentsListData(etCategory, new ContentItem(responseItem)));
                }

                if (data.results_clip == null) {
                    data.results_clip = new ArrayList<>();
                }
                if (mContentItemList.size() > 0) {
                    data.results_clip.addAll(mContentItemList);
                    break;
                }
                return false;
            case "3":
                if (item.results_people == null) {
                    return false;
                }
                for (Content responseItem : item.results_people) {
                    mContentItemList.add(getCategoryContentsListData(etCategory, new ContentItem(responseItem)));
                }

                if (data.results_people == null) {
                    data.results_people = new ArrayList<>();
                }
                if (mContentItemList.size() > 0) {
                    data.results_people.addAll(mContentItemList);
                    break;
                }
                return false;
            case "5":
                if (item.results_bvod == null) {
                    return false;
                }
                for (Content responseItem : item.results_bvod) {
                    mContentItemList.add(getCategoryContentsListData(etCategory, new ContentItem(responseItem)));
                }

                if (data.results_bvod == null) {
                    data.results_bvod = new ArrayList<>();
                }
                if (mContentItemList.size() > 0) {
                    data.results_bvod.addAll(mContentItemList);
                    break;
                }
                return false;
            default:
                return false;
        }
        return true;
    }

    /**
     * Loads the next page for the current search. Query, category and sort are read from the view
     * when the request is sent, and the page number comes from the caller. New rows are appended
     * after the existing ones, not replacing them.
     */
    @Override
    public void onLoadMoreInCard(int page) {

        LogWriter.debug(className, "onLoadMoreInCard " + page);
        mSearchManager.loadCategoryContentList(new DataLoader<ResponseNSCSS_204>() {
            @Override
            public void onDataChanged(ResponseNSCSS_204 data) {

                if (CommonUtil.isEmpty(mContext)) {
                    return;
                }

                if (CommonUtil.isEmpty(mView)) {
                    return;
                }

                if (CommonUtil.isEmpty(getView())) {
                    return;
                }

                if (CommonUtil.isEmpty(getView().getAdapter())) {
                    return;
                }

                final ResponseNSCSS_204 response = data;
                hk.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (CommonUtil.isEmpty(mView)) {
                            return;
                        }
                        // The category is read from the view again when the response is drawn; it
                        // sets code_type and the row view type of each appended item.
                        response.code_type = mView.getCategory().code;
                        response.resultQueryWord = mView.getQuery();
                        response.setViewType(SearchCardType.CardType.SEARCH_CONTENTS_VIEW.getViewType());
                        for (Content mContentItem : response.results) {
                            mContentItem = getCategoryContentsListData(mView.getCategory().code, mContentItem);
                        }

                        // The results are appended to what earlier pages left on the adapter, so
                        // the count compared below covers all loaded pages.
                        mView.getAdapter().add(response.results);

                        mView.getAdapter().notifyDataSetChanged();

                        mView.onRequestComplete();
                        LogWriter.debug(className, "data.totalResultNo  = " + response.totalResultNo);
                        LogWriter.debug(className, "mView.getAdapter().getItemCount()  = " + mView.getAdapter().getItemCount());

                        // With a total of "57" and 40 rows loaded after this page, more loading
                        // stays on and the view is told the page finished; with 57 rows it is
                        // switched off. totalResultNo must parse as an integer.
                        if (Integer.valueOf(response.totalResultNo) > mView.getAdapter().getItemCount()) {
                            mView.setMoreRequestByScrollEnabled(true);
                            mView.onNextPageLoadComplete(false);
                        } else {
                            mView.setMoreRequestByScrollEnabled(false);
                        }
                    }
                });

            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                mView.onRequestComplete();
            }
        }, mView.getQuery(), mView.getCategory().code, String.valueOf(page), mView.getSortType().getCode());
    }

    /**
     * Deletes one recent keyword. The first history entry whose keyword equals keywordStr is
     * removed, the shortened list is written back to the stored history, and the adapter row at
     * position is removed. Duplicates lose only their first copy, and keywordStr must not be null.
     */
    @Override
    public void deleteRecentKeyword(int position, String keywordStr) {

        if (CommonUtil.isEmpty(mView)) {
            return;
        }

        for (int i = 0; i < mRecentKeywordList.size(); i++) {
            KeywordItem item = mRecentKeywordList.get(i);
            if (keywordStr.equals(item.keyword)) {
                mRecentKeywordList.remove(i);
                break;
            }
        }
        // History is written back even when no entry matched, in which case it is stored
        // unchanged.
        MTVUtils.setSearchHistoryWordList(mContext, mRecentKeywordList);

        // The row is removed by the view's position, not by the index found above; position is
        // expected to be i + 1 for entry i.
        mView.getAdapter().removePositionItem(position);
        // drop the title item too once no recent keyword is left
        if (mRecentKeywordList.isEmpty() && mView.getAdapter().getItemViewType(0) == SearchCardType.CardType.SEARCH_CONTENTS_POPULAR_TITLE_ITEM.getViewType()) {
            mView.getAdapter().removePositionItem(0);
            mView.getAdapter().notifyItemRemoved(0);
        }
        // The title removal is notified before the keyword row's removal.
        mView.getAdapter().notifyItemRemoved(position);
    }

    /**
     * Reads the stored search history and, when it has entries, inserts the "recent" title at
     * position 0 and the keywords at positions 1 to n, ahead of anything already on the adapter.
     * The loaded list replaces mRecentKeywordList, so later deletes work on it.
     */
    public void requestRecentSearchWord() {

        if (CommonUtil.isEmpty(mContext)) {
            return;
        }

        if (CommonUtil.isEmpty(mView)) {
            return;
        }

        if (CommonUtil.isEmpty(getView())) {
            return;
        }

        if (CommonUtil.isEmpty(getView().getAdapter())) {
            return;
        }

        hk.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The history is loaded before the emptiness check, so an empty or null history
                // still replaces the field and nothing is inserted.
                mRecentKeywordList = MTVUtils.getSearchHistoryWord(mContext);
                if (mRecentKeywordList != null && mRecentKeywordList.size() > 0) {

                    if (CommonUtil.isEmpty(mView)) {
                        return;
                    }

                    TitleItem titleItem = new TitleItem();
                    try {
                        titleItem.setTitle(mContext.getString(R.string.search_index_recent));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (mRecentKeywordList.size() > 0) {
                        titleItem.setViewType(SearchCardType.CardType.SEARCH_CONTENTS_POPULAR_TITLE_ITEM.getViewType());
                        // Inserting by index keeps rows added earlier, such as a hot-keyword card,
                        // below the history block: with two keywords, the title goes to 0 and the
                        // keywords to 1 and 2.
                        mView.getAdapter().add(0, titleItem);
                        for (int i = 0; i < mRecentKeywordList.size(); i++) {
                            mRecentKeywordList.get(i).setViewType(SearchCardType.CardType.SEARCH_RECENT_KEY_WORD_LIST_ITEM.getViewType());
                            mView.getAdapter().add(i + 1, mRecentKeywordList.get(i));
                        }
                    } else {
                        mView.getAdapter().removePositionItem(0);
                    }
                    mView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fills an existing Content from a person's series entry and sets its view type. The mapping
     * is at_contents to categoryNm, yn_hd to isHDFlag, sale_prc to price, starr to guest, typ_cd
     * to clip_type_cd, con_id to conId, and s_title to openDy.
     */
    public void makeContentsfromSeries(Content mContents, ResponseNSMXPG_005.Series responseData, int viewType) {
        mContents.setViewType(viewType);
        mContents.poster = responseData.poster;
        mContents.title = responseData.title;
        mContents.categoryNm = responseData.at_contents;
        mContents.isHDFlag = responseData.yn_hd;
        mContents.price = responseData.sale_prc;
        mContents.guest = responseData.starr;
        mContents.clip_type_cd = responseData.typ_cd;
        mContents.conId = responseData.con_id;
        mContents.level = responseData.level;
        mContents.openDy = responseData.s_title;
    }

    /**
     * Builds the person page from a person response: a movie card from staff.movie_series (MVOD
     * code, results_mvod) and a TV card from staff.tv_series (BVOD code, results_bvod), each with
     * its count and VOD rows. It then starts the clip and live requests. mData and mData.staff
     * must be non-null.
     */
    public void setPersonContents(ResponseNSMXPG_005 mData) {

        if ((CommonUtil.isEmpty(mContext)) || (CommonUtil.isEmpty(mView)) || (CommonUtil.isEmpty(getView())) || (CommonUtil.isEmpty(getView().getAdapter()))) {
            return;
        }
        // An empty movie list gives no movie card; the TV card and the clip request do not depend
        // on it.
        if (!CommonUtil.isEmpty(mData.staff.movie_series)) {

            ResponseNSCSS_204 data = new ResponseNSCSS_204();
            data.code_type = SearchResultIds.SearchType.MVOD.getCode();
            data.setViewType(SearchCardType.CardType.SEARCH_PSERSON_CONTENTS_VIEW.getViewType());
            try {
                data.mHeaderTitle = mView.getViewContext().getString(R.string.search_auto_type_movie);
            } catch (Exception e) {
                e.printStackTrace();
            }
            data.results_mvod = new ArrayList<>();
            try {
                // totalCount is the number of entries in this response, as a string, for example
                // "4" for four movies.
                data.totalCount = String.valueOf(mData.staff.movie_series.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (ResponseNSMXPG_005.Series item : mData.staff.movie_series) {

                Content mContents = new Content();
                makeContentsfromSeries(mContents, item, SearchCardType.CardType.SEARCH_CONTENTS_VOD_LIST_ITEM.getViewType());
                data.results_mvod.add(mContents);
            }
            getView().getAdapter().add(data);
        }
        if (!CommonUtil.isEmpty(mData.staff.tv_series)) {

            ResponseNSCSS_204 data = new ResponseNSCSS_204();
            data.code_type = SearchResultIds.SearchType.BVOD.getCode();
            data.setViewType(SearchCardType.CardType.SEARCH_PSERSON_CONTENTS_VIEW.getViewType());
            try {
                data.mHeaderTitle = mView.getViewContext().getString(R.string.search_auto_type_vod);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                data.totalCount = String.valueOf(mData.staff.tv_series.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            data.results_bvod = new ArrayList<>();
            for (ResponseNSMXPG_005.Series item : mData.staff.tv_series) {

                Content mContents = new Content();
                makeContentsfromSeries(mContents, item, SearchCardType.CardType.SEARCH_CONTENTS_VOD_LIST_ITEM.getViewType());
                data.results_bvod.add(mContents);
            }
            try {
                getView().getAdapter().add(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One refresh covers both cards before the clip request goes out.
        try {
            getView().getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the chain at page 1, sorted NEW, with the person's title as the query;
        // requestPersonCategory then requests live results after a non-empty clip result.
        requestPersonCategory(SearchResultIds.SearchType.CLIP.getCode(), 1, mData.staff.title, SearchResultIds.SearchSortType.NEW);
    }


    /**
     * Loads a person's reference data by staff code and builds the person page from it. Empty
     * data, or a view that is gone, ends without drawing or signalling the view. A failed load
     * does nothing either, so onRequestComplete is not called on that path.
     */
    public void requestPersonLoadData(String staffCode) {

        mSearchManager.loadReferenceCharacter(new DataLoader<ResponseNSMXPG_005>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_005 data) {

                if (CommonUtil.isEmpty(data)) {
                    return;
                }

                if (CommonUtil.isEmpty(mView)) {
                    return;
                }
                // The response must be stored before setPersonContents runs, because the clip step
                // of requestPersonCategory reads staff.title from this field to start the live
                // request.
                mPersonResponse = data;
                setPersonContents(data);
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {

            }
        }, staffCode);
    }

    // loads the clip results of a person first, then the live results
    private void requestPersonCategory(final String etCategory, int page, final String query, SearchResultIds.SearchSortType sort) {

        // Each step adds a person-contents card for its category and then either requests the next
        // category or ends the request. A clip result with no items ends the request at once, so
        // live results are then not loaded. A result other than "OK" ends nothing.
        mSearchManager.loadCategoryContentList(new DataLoader<ResponseNSCSS_204>() {
            @Override
            public void onDataChanged(ResponseNSCSS_204 data) {

                if (CommonUtil.isEmpty(mContext)) {
                    return;
                }

                if (CommonUtil.isEmpty(mView)) {
                    return;
                }

                if (CommonUtil.isEmpty(getView())) {
                    return;
                }

                if (CommonUtil.isEmpty(getView().getAdapter())) {
                    return;
                }

                if (CommonUtil.isEmpty(mView.getAdapter())) {
                    return;
                }

                // data and data.result must be non-null here; the null check on response inside
                // the Runnable comes after this dereference.
                if (data.result.equals("OK")) {
                    final ResponseNSCSS_204 response = data;
                    hk.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Results must be non-empty and the view present for a card to be
                            // drawn; otherwise the request is ended here.
                            if ((response != null) && (response.results != null) && (response.results.size() > 0)
                                    && !CommonUtil.isEmpty(mView)) {

                                response.code_type = etCategory;
                                response.setViewType(SearchCardType.CardType.SEARCH_PSERSON_CONTENTS_VIEW.getViewType());
                                try {
                                    if (etCategory.equals(SearchResultIds.SearchType.LIVE.getCode())) {
                                        response.mHeaderTitle = mView.getViewContext().getString(R.string.search_auto_type_live);
                                    } else if (etCategory.equals(SearchResultIds.SearchType.CLIP.getCode())) {
                                        response.mHeaderTitle = mView.getViewContext().getString(R.string.search_auto_type_clip);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // totalCount is the size of this page, not totalResultNo.
                                    response.totalCount = String.valueOf(response.results.size());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                for (Content mContentItem : response.results) {
                                    mContentItem = getCategoryContentsListData(etCategory, mContentItem);
                                }

                                getView().getAdapter().add(response);

                                getView().getAdapter().notifyDataSetChanged();

                                // The adapter count here includes the movie and TV cards added
                                // before, so it is not the number of rows in this category.
                                if (Integer.valueOf(response.totalResultNo) > mView.getAdapter().getItemCount()) {
                                    mView.setMoreRequestByScrollEnabled(true);
                                } else {
                                    mView.setMoreRequestByScrollEnabled(false);
                                }
                                // Clip leads to a live request with the same person title at page
                                // 1; live ends the request. Any other category code adds its card
                                // without ending the request.
                                if (etCategory.equals(SearchResultIds.SearchType.CLIP.getCode())) {
                                    requestPersonCategory(SearchResultIds.SearchType.LIVE.getCode(), 1, mPersonResponse.staff.title, SearchResultIds.SearchSortType.NEW);
                                } else if (etCategory.equals(SearchResultIds.SearchType.LIVE.getCode())) {
                                    getView().onRequestComplete();
                                }
                            } else {
                                mView.onRequestComplete();
                            }
                        }
                    });
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                // A failed step ends the request, and the rest of the chain is not requested.
                mView.onRequestComplete();
            }
        }, query, etCategory, String.valueOf(page), sort.getCode());
    }


    /**
     * No work on start or destroy; references are released by onDestroy.
     */
    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Releases every reference after use. Request methods must not be called afterwards, since
     * mSearchManager and mView are then null; callbacks still pending check mContext and mView
     * through CommonUtil.isEmpty before drawing.
     */
    public void onDestroy() {
        mContext = null;
        mView = null;
        mTag = null;
        mSearchManager = null;
        // An empty keyword list is kept as an empty list; only a non-empty one is cleared and set
        // to null.
        if (!CommonUtil.isEmpty(mRecentKeywordList)) {
            mRecentKeywordList.clear();
            mRecentKeywordList = null;
        }
        mPersonResponse = null;
        mHotKeyWordResponse = null;
    }

    /**
     * Removes the recent-keyword block from the top of the adapter, but only when position 0 holds
     * an item with the title view type. It relies on mRecentKeywordList matching the rows shown:
     * with three keywords, four items are removed from position 0.
     */
    public void removeRecentSearchString() {

        // Skips the removal when there is no view, no adapter or no item at all.
        if (!(mView == null || mView.getAdapter() == null || mView.getAdapter().getItemCount() <= 0)) {
            if (mView.getAdapter().getItemViewType(0) == SearchCardType.CardType.SEARCH_CONTENTS_POPULAR_TITLE_ITEM.getViewType()) {
                // the title item plus every recent keyword item
                for (int i = 0; i < mRecentKeywordList.size() + 1; i++) {
                    mView.getAdapter().removePositionItem(0);
                }
                mView.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
