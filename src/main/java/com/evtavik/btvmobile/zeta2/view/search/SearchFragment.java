/*
 * Drives one search page that lists results in a RecyclerView: auto-complete keywords, hot
 * keywords or paged category contents, chosen by the fragment tag or else the menu type string. A
 * SearchPresenter sends the requests and fills a SearchAdapter. It reports back through the
 * SearchCardView methods here, which toggle the loading animation, signal completion, show the
 * empty-result layout and turn scroll paging on or off. The host (the parent fragment, else the
 * activity) supplies the current search string and is given the presenter. initViews relies on the
 * category that loadArguments has already read.
 */
package com.evtavik.btvmobile.zeta2.view.search;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.databinding.FragmentSearchBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204;
import com.evtavik.btvmobile.zeta2.base.BaseFragment;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.common.animation.SlideUpAnimationAdapter;
import com.evtavik.btvmobile.zeta2.view.endless.EndlessScrollListener;
import com.evtavik.btvmobile.zeta2.view.search.adapter.SearchAdapter;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchResultIds.SearchSortType;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchResultIds.SearchType;

public class SearchFragment extends BaseFragment<FragmentSearchBinding> implements View.OnClickListener, SearchCardContract.SearchCardView {

    /**
     * Bundle key for the serialized category that loadArguments reads.
     */
    public static String EXTRA_CATEGORY_KEY = "category";

    /**
     * Replaced by setupRecyclerView, by every requestCategoryContents call and, if empty, by
     * requestAutoKeyWordInfo; destroyed and nulled in onDestroyView.
     */
    private SearchPresenter presenter;
    private SearchAdapter adapter;
    private LoadMoreListener scrollListener;
    private AnimationDrawable loadingAnimation;
    private SearchFragment2 childFragment;
    private ResponseNSCSS_204.Category category;
    /**
     * Set only for the contents_list menu type in initViews; while it is null, getQuery falls back
     * to the host's live search string.
     */
    private String searchQuery;

    /**
     * Starts as NEW and changes only on sort-row clicks; searchSortHandle reads it to pick which
     * row is highlighted.
     */
    private SearchSortType sortType = SearchSortType.NEW;

    /**
     * Cleared after each completed request in onRequestComplete.
     */
    public boolean mIsLoadMore;

    @Override
    public void setQuery(String query) {
    }

    @Override
    public String getQuery() {
        // Returns the query captured at init when there is one, so a contents list keeps the
        // string it was opened with even if the host's string changes later.
        return searchQuery == null ?  host().getSearchResultStr() : searchQuery;
    }

    @Override
    public SearchSortType getSortType() {
        return sortType;
    }

    @Override
    public ResponseNSCSS_204.Category getCategory() {
        return category;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void loadArguments() {
        super.loadArguments();
        // Null when the arguments carry no category; the logging below and most later uses check
        // for that.
        category = (ResponseNSCSS_204.Category)getArguments().getSerializable(EXTRA_CATEGORY_KEY);
        LogWriter.d("SearchFragment","fragment tag ="+getMenuType());
        if(category!=null) {
            LogWriter.d("SearchFragment", "Category title =" + category.title);
            LogWriter.d("SearchFragment", "Category code =" + category.code);
        }
    }

    @Override
    protected String getScreenName() {
        return SearchFragment.class.getSimpleName();
    }

    @Override
    protected void initViews() {
        childFragment = (SearchFragment2) getChildFragmentManager().findFragmentByTag(getMenuType());
        // The loading indicator goes up before setupRecyclerView so it is already visible while
        // the keyword requests started there are running.
        showLoading();
        setupRecyclerView();
        // For contents_list, setupRecyclerView only prepares the list; this takes a snapshot of
        // the host's string and asks for the first page, sorted NEW. With no category, no request
        // is sent from here.
        if(getMenuType().equals("contents_list")){
            searchQuery = host().getSearchResultStr();
            if(category!=null)
            requestCategoryContents(category.code,1,searchQuery, SearchSortType.NEW);
        }
        // The tracking start point and screen log are written only when both the category and its
        // title are present.
        if(category!=null&&category.title!=null) {
            AppLogger.setStartPoint("BM_" + TrackingScreen.SEARCH.getCode() + "_" + category.title);
            AppLogger.logging(getContext(), TrackingScreen.SEARCH, null, category.title, null, null, null, null, searchQuery, true);
        }
    }

    /**
     * Each call builds a new presenter bound to this view and menu type, then asks it for the
     * first page of the category. Any exception from the request is printed and not rethrown.
     */
    private void requestCategoryContents(String code, int page, String query, SearchSortType newSort) {
        presenter = SearchPresenter.newInstance(getContext(), this,getMenuType());
        try {
            presenter.requestCategoryContentsInfo(code, 1, query, newSort);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry for re-running the category search with a new query, always sorted NEW. It does
     * nothing while the category or its code is null.
     */
    public void requestCategoryList(String query){
        if(category!=null&&category.code!=null)
        requestCategoryContents(category.code, 1, query, SearchSortType.NEW);
    }

    private void setupRecyclerView() {
        // The fragment tag chooses the list mode and the menu type is the fallback, while the
        // presenter is always built from the menu type.
        String type = getTag();
        if(type == null){
            type = getMenuType();
        }
        presenter = SearchPresenter.newInstance(getContext(), this,getMenuType());
        // The adapter and the host share this one presenter, so results the presenter delivers
        // appear in this list.
        adapter = new SearchAdapter<>(presenter);
        host().setPresenter(presenter);
        // The animated wrapper is attached first, but every matching case below swaps in the plain
        // adapter. Only an unmatched type keeps the slide-up animation.
        final SlideUpAnimationAdapter slideUpAnimationAdapter = new SlideUpAnimationAdapter(adapter);
        slideUpAnimationAdapter.setDuration(600);
        binding.containerSearchRecyclerView.setAdapter(slideUpAnimationAdapter);
        scrollListener = new LoadMoreListener(binding.containerSearchRecyclerView);
        binding.containerSearchRecyclerView.addOnScrollListener(scrollListener);
        // Paging starts from a fresh page count but stays disabled until the presenter calls
        // setMoreRequestByScrollEnabled(true).
        scrollListener.reset();
        scrollListener.setEnabled(false);

        switch (type){
            case "auto_keyWord":
                LinearLayoutManager autoKewwordLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
                binding.containerSearchRecyclerView.setLayoutManager(autoKewwordLayoutManager);
                binding.containerSearchRecyclerView.setAdapter(adapter);

                // The auto-complete mode asks for suggestions for the host's current string, and
                // the hot mode loads hot keywords at once. The contents_list mode sends nothing
                // here because initViews does that afterwards.
                presenter.requestAutoKeyWordInfo(host().getSearchResultStr());
                break;
            case "hot_search_keyWord":
                LinearLayoutManager hotKewwordLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
                binding.containerSearchRecyclerView.setLayoutManager(hotKewwordLayoutManager);
                binding.containerSearchRecyclerView.setAdapter(adapter);

                presenter.requestHotKeyWordInfo(true);
                break;
            case "contents_list":
                LinearLayoutManager contentLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
                binding.containerSearchRecyclerView.setLayoutManager(contentLayoutManager);
                binding.containerSearchRecyclerView.setAdapter(adapter);
                break;
        }
        // Shows or hides the sort bar, which depends on the menu type and category set up above.
        updateSortMenu();
    }


    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public SearchAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void showLoading() {
        // Returns early when the fragment is detached or the indicator is already shown, so
        // repeated calls do not restart the animation.
        if(!isAdded()|| initContent()) {
            LogWriter.e("SearchFragment", initNavigator() + "showLoading() ignore...");
            return;
        }
        // The animation is taken lazily from the ivLoading background, which the cast expects to
        // be an AnimationDrawable. Without a context it stays null and nothing is shown.
        if(loadingAnimation == null){
            if(getContext() != null) {
                loadingAnimation = (AnimationDrawable) binding.ivLoading.getBackground();
            }
        }
        if(loadingAnimation != null) {
            binding.rlLoadingContainer.setVisibility(View.VISIBLE);
            binding.ivLoading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }

    }

    public void requestAutoKeyWordInfo(String searchString){
        // A presenter that CommonUtil reports as empty, for example after onDestroyView nulled it,
        // is rebuilt before the suggestion request.
        if(CommonUtil.isEmpty(presenter)){
            presenter = SearchPresenter.newInstance(getContext(), this,getMenuType());
        }
        if(!CommonUtil.isEmpty(presenter))
            presenter.requestAutoKeyWordInfo(searchString);
    }

    /*
    * 로딩화면 Hide
    * */
    @Override
    public void hideLoading() {
        // Once the fragment is detached, hiding is skipped.
        if (!isAdded()) {
            return;
        }

        if(loadingAnimation != null){
            loadingAnimation.stop();
        }
        binding.rlLoadingContainer.setVisibility(View.GONE);
        binding.ivLoading.setVisibility(View.GONE);
    }

    @Override
    public void onRequestComplete() {
        // Hides the indicator, clears the load-more flag, then notifies the host. Exceptions from
        // the host, including a failed cast in host(), are printed and not rethrown.
        hideLoading();
        mIsLoadMore =false;
        try{
            host().onRequestComplete();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void searchSortHandle(boolean isShow) {
        if (!isShow) {
            binding.searchSort.llSerchSortContainer.setVisibility(View.GONE);

        } else {
            binding.searchSort.layoutSearchSort1.setSelected(false);
            binding.searchSort.tvSearchSort1.setTypeface(null, Typeface.NORMAL);
            binding.searchSort.vSearchSortCheck1.setVisibility(View.GONE);
            binding.searchSort.layoutSearchSort2.setSelected(false);
            binding.searchSort.tvSearchSort2.setTypeface(null, Typeface.NORMAL);
            binding.searchSort.vSearchSortCheck2.setVisibility(View.GONE);
            binding.searchSort.layoutSearchSort3.setSelected(false);
            binding.searchSort.tvSearchSort3.setTypeface(null, Typeface.NORMAL);
            binding.searchSort.vSearchSortCheck3.setVisibility(View.GONE);

            switch (sortType) {
                case NEW:
                    binding.searchSort.layoutSearchSort1.setSelected(true);
                    binding.searchSort.tvSearchSort1.setTypeface(null, Typeface.BOLD);
                    binding.searchSort.vSearchSortCheck1.setVisibility(View.VISIBLE);
                    break;
                case HIT:
                case ALPHABET:
                    binding.searchSort.layoutSearchSort2.setSelected(true);
                    binding.searchSort.tvSearchSort2.setTypeface(null, Typeface.BOLD);
                    binding.searchSort.vSearchSortCheck2.setVisibility(View.VISIBLE);
                    break;
                case CORRECT:
                    binding.searchSort.layoutSearchSort3.setSelected(true);
                    binding.searchSort.tvSearchSort3.setTypeface(null, Typeface.BOLD);
                    binding.searchSort.vSearchSortCheck3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void setMoreRequestByScrollEnabled(boolean isEnabled) {
        // scrollListener exists only after setupRecyclerView, so this must not be called before
        // initViews.
        scrollListener.setEnabled(isEnabled);
    }

    /* Whether the loading indicator is currently shown */
    protected boolean initContent() {

        // Returning false when detached lets showLoading reach its own isAdded check instead of
        // treating the indicator as visible.
        if (!isAdded()) {
            return false;
        }

        // isShown is true only when the image and all of its ancestors are visible, so a hidden
        // loading container counts as not shown.
        return binding.ivLoading.isShown();
    }


    /**
     * EndlessScrollListener calls onLoadMore with the next page number once the list nears its end
     * and paging is enabled. The outcome is passed back later through onNextPageLoadComplete.
     */
    public class LoadMoreListener extends EndlessScrollListener {

        public LoadMoreListener(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public void onLoadMore(int currentPage) {
            LogWriter.d(TAG, "onLoadMore() " + currentPage);
            try{
                showLoading();
                presenter.onLoadMoreInCard(currentPage);
                // The page is recorded only after the presenter accepts the request. If the
                // request throws, the exception is printed and the page is not recorded.
                setCurrentPage(currentPage);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches scroll and attach listeners and drops child views so the RecyclerView holds no
        // references past the view's life. It then clears the adapter's items and destroys the
        // presenter.
        super.onDestroyView();
        binding.containerSearchRecyclerView.clearOnScrollListeners();
        binding.containerSearchRecyclerView.clearOnChildAttachStateChangeListeners();
        binding.containerSearchRecyclerView.removeAllViews();
        binding.containerSearchRecyclerView.destroyDrawingCache();
        if (!CommonUtil.isEmpty(adapter)) {
            adapter.clearItem();

        }
        if (!CommonUtil.isEmpty(presenter)) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    protected String initNavigator() {
        // Builds the "[SearchFragment] " prefix used in the showLoading log line.
        StringBuffer navigator = new StringBuffer();
        navigator.append("[");
        navigator.append("SearchFragment");
        navigator.append("] ");

        return navigator.toString();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void updateSortMenu(){
        // The sort bar appears only for contents_list. Other menu types hide it and skip the label
        // and click setup.
        if(!getMenuType().equals("contents_list")){
            binding.searchSort.llSerchSortContainer.setVisibility(View.GONE);
            return;
        }else{
            binding.searchSort.llSerchSortContainer.setVisibility(View.VISIBLE);
        }

        // PERSON relabels rows 1 and 2 as hot and alphabet, ALL hides the bar, and LIVE uses
        // recent and hot. Every other code also sets the third row to correct.
        if(category.code.equals(SearchType.PERSON.getCode())) {
            binding.searchSort.tvSearchSort1.setText(getContext().getString(R.string.search_result_sort_hot));
            binding.searchSort.tvSearchSort2.setText(getContext().getString(R.string.search_result_sort_alphabet));
        }
        else if(category.code.equals(SearchType.ALL.getCode())) {
            binding.searchSort.llSerchSortContainer.setVisibility(View.GONE);
        }
        else if(category.code.equals(SearchType.LIVE.getCode())) {

            binding.searchSort.tvSearchSort1.setText(getContext().getString(R.string.search_result_sort_recent));
            binding.searchSort.tvSearchSort2.setText(getContext().getString(R.string.search_result_sort_hot));
        } else{
            binding.searchSort.tvSearchSort1.setText(getContext().getString(R.string.search_result_sort_recent));
            binding.searchSort.tvSearchSort2.setText(getContext().getString(R.string.search_result_sort_hot));
            binding.searchSort.tvSearchSort3.setText(getContext().getString(R.string.search_result_sort_correct));
        }
        // Highlights the row for the current sortType. Click listeners are attached below even
        // when the ALL branch has hidden the bar.
        searchSortHandle(true);

        binding.searchSort.layoutSearchSort1.setOnClickListener(this);
        binding.searchSort.layoutSearchSort2.setOnClickListener(this);
        binding.searchSort.layoutSearchSort3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each sort click shows the loading indicator, sets sortType, asks for the first page of
        // the category with the host's current string, then re-highlights the rows.
        showLoading();
        switch (v.getId()) {
            case R.id.layout_search_sort_1:
                if(category!=null&&category.code.equals(SearchType.PERSON))
                     sortType = SearchSortType.HIT;
                else
                      sortType = SearchSortType.NEW;
                if(presenter!=null)
                presenter.requestCategoryContentsInfo(category.code, 1, host().getSearchResultStr(), sortType);
                searchSortHandle(true);

                break;
            case R.id.layout_search_sort_2:
                if(category!=null&&category.code.equals(SearchType.PERSON))
                    sortType = SearchSortType.ALPHABET;
                else
                     sortType = SearchSortType.HIT;
                presenter.requestCategoryContentsInfo(category.code, 1, host().getSearchResultStr(), sortType);
                searchSortHandle(true);
                break;
            case R.id.layout_search_sort_3:
                sortType = SearchSortType.CORRECT;
                presenter.requestCategoryContentsInfo(category.code, 1, host().getSearchResultStr(), sortType);
                searchSortHandle(true);
                break;
        }
    }

    @Override
    public void onNextPageLoadComplete(boolean result) {
        // Passes the success or failure of the next-page request to the scroll listener, which
        // tracks paging state.
        if(result)
          scrollListener.onNextPageLoadComplete();
        else
          scrollListener.onNextPageLoadFailed();
    }

    @Override
    public void setBlankLayoutVisible(final boolean isVisible, ResponseNSCSS_204 response) {
        // Does nothing once the fragment is detached or its activity is finishing.
        if (getContext() == null) return;
        if(getActivity().isFinishing())
            return;

        int visibility = isVisible ? View.VISIBLE : View.GONE;
        binding.contentBlankLayout.searchBlankLayoutContainer.setVisibility(visibility);

        if(isVisible) {
            try {
                // For the ALL code type with a non-null results_word, the first ResultWord drives
                // the message: the searched string in quotes, and a recommendation block when a
                // recommended word exists.
                if (response.code_type.equals(SearchType.ALL.getCode())) {
                    if (response.results_word != null) {
                        final ResponseNSCSS_204.ResultWord resultWord = response.results_word.get(0);
                        // 추천 키워드
                        if(CommonUtil.isEmpty(resultWord.recomWord)) {
                            binding.contentBlankLayout.searchRecommendKeywordLayout.setVisibility(View.GONE);
                        }else {
                            binding.contentBlankLayout.searchRecommendKeywordLayout.setVisibility(View.VISIBLE);
                            try{
                                binding.contentBlankLayout.searchRecommendKeywordTitle.setText(resultWord.recomWord + getContext().getString(R.string.search_result_recommend_title));
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            String word = resultWord.recomWord+" " + getContext().getString(R.string.search_result_recommend_sub_title);
                            SpannableString spannableString = new SpannableString(word);
                            // The underline covers the whole string, from index 0 to its length.
                            spannableString.setSpan(new UnderlineSpan(), 0, word.length(), 0);
                            binding.contentBlankLayout.searchRecommendLinkMainTitle.setText(spannableString);
                            binding.contentBlankLayout.searchRecommendLinkMainTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the recommendation tells the host to switch to
                                    // contents_list for the recommended word, passing the ALL code
                                    // parsed as an integer.
                                    host().setLayoutOper("contents_list", resultWord.recomWord, Integer.valueOf(SearchType.ALL.getCode()));
                                }
                            });
                        }
                        binding.contentBlankLayout.tvSearchEmptyLabel.setText("'"+resultWord.mSearchString + "' " + getContext().getString(R.string.search_result_empty_all));
                        binding.contentBlankLayout.tvSearchEmptyLabelSub.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Other code types hide the recommendation and the sub label, and the label is
                    // chosen by code_type. A code_type not listed below leaves the previous label
                    // text in place.
                    binding.contentBlankLayout.searchRecommendKeywordLayout.setVisibility(View.GONE);
                    binding.contentBlankLayout.tvSearchEmptyLabelSub.setVisibility(View.GONE);
                    switch (response.code_type) {
                        case "0":
                            try {
                                binding.contentBlankLayout.tvSearchEmptyLabel.setText(getContext().getString(R.string.search_result_empty_live));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "1":
                            try {
                                binding.contentBlankLayout.tvSearchEmptyLabel.setText(getContext().getString(R.string.search_result_empty_movie));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "2":
                            try {
                                binding.contentBlankLayout.tvSearchEmptyLabel.setText(getContext().getString(R.string.search_result_empty_cast));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "3":
                            try {
                                binding.contentBlankLayout.tvSearchEmptyLabel.setText(getContext().getString(R.string.search_result_empty_person));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "5":
                            try {
                                binding.contentBlankLayout.tvSearchEmptyLabel.setText(getContext().getString(R.string.search_result_empty_vod));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setBlankLayoutUnderTitle(String title){
            // Shows the recent-title row under the blank layout with the given text.
            binding.contentBlankLayout.searchRecentTitleContainer.setVisibility(View.VISIBLE);;
            binding.contentBlankLayout.searchRecentTitleText.setText(title);
    }

    private SearchCardContract.SearchHost host() {
        // A nested fragment reports to its parent fragment, otherwise to the activity. The cast
        // throws ClassCastException if that object does not implement SearchHost.
        return (SearchCardContract.SearchHost) (getParentFragment() != null ? getParentFragment() : getActivity());
    }
}
