/*
 * Shows a person's related content as a vertical list inside the person pager, driven by a
 * SearchPresenter that is given this fragment as its view. initData reads the keyword from the
 * arguments and builds the presenter. initView shows the loading animation, wires the RecyclerView
 * to a SearchAdapter wrapped in a slide-up animation, and asks the presenter for the person's
 * data. onRequestComplete hides the loading overlay again.
 */
package com.evtavik.btvmobile.zeta2.view.search.person;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.FragmentPersonContentBinding;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204;
import com.evtavik.btvmobile.zeta2.base.BaseFragment;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.common.animation.SlideUpAnimationAdapter;
import com.evtavik.btvmobile.zeta2.view.search.SearchCardContract;
import com.evtavik.btvmobile.zeta2.view.search.SearchPresenter;
import com.evtavik.btvmobile.zeta2.view.search.adapter.SearchAdapter;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchResultIds;

public class MovieListFragment extends BaseFragment<FragmentPersonContentBinding> implements View.OnClickListener, SearchCardContract.SearchCardView {
    SearchPresenter presenter;
    String keyword;

    /**
     * Written only by setQuery and returned by getQuery.
     */
    public String mQuery;
    private SearchAdapter adapter;

    /** 로딩 Animation */
    private AnimationDrawable loadingAnimation;

    @Override
    protected void initData() {
        super.initData();
        // The key matches the one PersonPagerAdapter writes, where it carries the person id given
        // to PersonActivity, so it is null when the activity got no id.
        keyword = getArguments().getString("auto_keyWord");

        // Passes this fragment as the view the presenter reports to.
        presenter = SearchPresenter.newInstance(getContext(), this, getMenuType());
    }

    @Override
    protected String getFragmentTag() {
        return MovieListFragment.class.getSimpleName();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initView() {
        // Order matters: the overlay is shown before the request goes out, and initNavigator
        // builds the adapter before requestData, so from then on getAdapter returns it rather than
        // null.
        showLoading();
        initNavigator();
        requestData();
    }

    @Override
    public void setMoreRequestByScrollEnabled(boolean enabled) {

    }

    /**
     * Container Adapter 초기화
     */
    private void initNavigator() {
        adapter = new SearchAdapter<>(presenter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
            getContext()
            , LinearLayoutManager.VERTICAL
            , false
        );

        binding.containerRecyclerView.setLayoutManager(layoutManager);

        SlideUpAnimationAdapter animationAdapter = new SlideUpAnimationAdapter(adapter);
        // The RecyclerView sees only this wrapper, so items appear through the slide-up animation
        // rather than directly from SearchAdapter.
        animationAdapter.setDuration(600);
        binding.containerRecyclerView.setAdapter(animationAdapter);
        // The layout has a swipe-to-refresh container, but pull-to-refresh is turned off for this
        // list.
        binding.swipeRefreshLayout.setEnabled(false);
    }

    private void requestData() {
        presenter.requestPersonLoadData(keyword);
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void searchSortHandle(boolean isSelectedAll) {

    }

    @Override
    public SearchAdapter getAdapter() {
        return adapter;
    }

    @Override
    public ResponseNSCSS_204.Category getCategory() {
        return null;
    }

    @Override
    public SearchResultIds.SearchSortType getSortType() {
        return null;
    }

    /* 로딩 표시 여부 */
    protected boolean initContent() {

        // Returns whether the loading image is on screen. It returns false while the fragment is
        // detached, so binding is not touched then.
        if (!isAdded()) {
            return false;
        } else {
            return binding.ivLoading.isShown();
        }
    }

    @Override
    public void showLoading() {

        // Skipping when the image is already shown keeps a second call from restarting the
        // animation.
        if (isAdded() && !initContent()) {
            if (loadingAnimation == null && getContext() != null) {
                // The animation is the loading image's background, fetched once and then cached.
                // If that background is null, loadingAnimation stays null and no overlay is shown.
                loadingAnimation = (AnimationDrawable) binding.ivLoading.getBackground();
            }

            if (loadingAnimation != null) {
                binding.rlLoadingContainer.setVisibility(View.VISIBLE);
                binding.ivLoading.setVisibility(View.VISIBLE);
                loadingAnimation.start();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (!isAdded()) {
            return;
        }

        // loadingAnimation is null when showLoading never found an animation; the overlay views
        // are hidden either way.
        if(loadingAnimation != null){
            loadingAnimation.stop();
        }

        binding.rlLoadingContainer.setVisibility(View.GONE);
        binding.ivLoading.setVisibility(View.GONE);
    }

    @Override
    public void setBlankLayoutUnderTitle(String message) {

    }

    @Override
    public void setBlankLayoutVisible(boolean visible, ResponseNSCSS_204 response) {

    }

    @Override
    public void onNextPageLoadComplete(boolean hasNext) {

    }

    @Override
    public void onRequestComplete() {
        // The only place in this fragment that ends the loading state begun in initView.
        hideLoading();
    }

    @Override
    public void setQuery(String query) {
        mQuery = query;
    }

    @Override
    public String getQuery() {
        return mQuery;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter's items are cleared and its reference dropped before the RecyclerView's
        // listeners and child views are released.
        if(!CommonUtil.isEmpty(adapter)) {
            adapter.clearItem();
            adapter = null;
        }

        binding.containerRecyclerView.clearOnScrollListeners();
        binding.containerRecyclerView.clearOnChildAttachStateChangeListeners();
        binding.containerRecyclerView.removeAllViews();
        binding.containerRecyclerView.destroyDrawingCache();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_content;
    }
}
