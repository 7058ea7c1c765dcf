/*
 * Shows a menu's content as a RecyclerView list and hands all loading and paging to a
 * ComponentPresenter, acting as that presenter's view through ListContract.ListView2. setupContent
 * builds the presenter, asks it for the layout manager and item decoration for the menu type,
 * wraps the adapter in a slide-up animation adapter and then starts the presenter. Refresh, sort,
 * load-more and page-visibility events are passed on to the same presenter. The presenter calls
 * back here to show or hide loading and empty views, set the title and feed count, and fill the
 * logged-in user header. Lifecycle methods keep the presenter in step, and onDestroyView releases
 * it and sets it to null, so several callbacks check for null before using it.
 */
package com.evtavik.btvmobile.zeta2.view.list;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableInt;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.base.presenter.ListContract;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.card.detail.UserInfoDto;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainFragment;
import com.evtavik.btvmobile.zeta2.view.common.animation.SlideUpAnimationAdapter;
import com.evtavik.btvmobile.zeta2.view.component.ComponentPresenter;
import com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterListActivity;

/**
 * <pre>
 * RecyclerView 기반의 Content 레이아웃
 * </pre>
 */


public class ContentContainerFragment extends BaseRecyclerFragment<CommonRecyclerViewAdapter> implements CardContract.CardLoadMoreListener, ListContract.ListView2 {
    // Presenter
    private ListContract.ListPresenter presenter;
    /**
     * Decoration added by updateLayoutDecoration, kept so the next call can remove it before
     * adding a new one; setupContent stores its decoration in a local variable of the same name,
     * not in this field.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Observable count bound to the layout through binding.setFeedCount, so each set() call
     * updates the bound view without a manual refresh.
     */
    private ObservableInt feedCount = new ObservableInt(0);
    
    /**
     * Adapter 초기화
     *
     * @return CommonRecyclerViewAdapter
     */
    @Override
    protected CommonRecyclerViewAdapter initContent() {
        // The adapter gets this fragment, which implements CardContract.CardLoadMoreListener,
        // together with recyclerView, so recyclerView must already exist when this runs.
        return new CommonRecyclerViewAdapter(getContext(), this, recyclerView);
    }

    /**
     * 화면 초기화 및 view binding
     */
    @Override
    protected void setupContent() {
        LogWriter.debug("ContentContainerFragment", getLogPrefix() + "bindView()");
        String menuType = getMenuType();

        // The loading indicator is shown before the presenter exists; hideLoading is the ListView2
        // callback that takes it away again.
        showLoading();

        // Create presenter
        presenter = new ComponentPresenter(this, adapter, getHashObject(), getMenu(), getTypeCd(), getMenuId(), getTeamCode(), getSpoDt());

        // Set layout manager
        RecyclerView.LayoutManager layoutManager = presenter.createLayoutManager(getContext(), menuType);
        // The presenter picks the layout manager from the menu type read once above, so the same
        // value drives the layout, the decoration and start().
        recyclerView.setLayoutManager(layoutManager);

        // 애니메이션 어댑터 설정
        SlideUpAnimationAdapter animationAdapter = new SlideUpAnimationAdapter(adapter);
        // Each item slides up over 300 ms; the RecyclerView holds the wrapper, while item changes
        // still go through the wrapped adapter field.
        animationAdapter.setDuration(300);
        recyclerView.setAdapter(animationAdapter);

        // Item decoration 설정
        RecyclerView.ItemDecoration itemDecoration = presenter.createRecyclerViewItemDecoration(getContext(), menuType);
        // A decoration is only added when the presenter returns one that CommonUtil.isEmpty does
        // not treat as empty.
        if (!CommonUtil.isEmpty(itemDecoration)) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        // My type
        if ("f_my".equals(getMenuType()) && Btvmobile.getIsLogin()) {
            // The login header appears only for the "f_my" menu while logged in; setMyLoginTitle
            // later fills it, or hides it again when there is no login or no user data.
            binding.icLoginInfoTitle.llLoginInfoTitleContainer.setVisibility(View.VISIBLE);
        }

        // The count is reset to 0 and bound before start(), so the first feed-count result from
        // the presenter shows up in the layout.
        feedCount.set(0);
        binding.setFeedCount(feedCount);
        // The sort method is set before start(), so the presenter holds the selected sort code
        // from its first request onward.
        presenter.setSortMethod(getSelectedSortMethodCode2());
        
        // The presenter starts last, after the layout manager, adapter, decoration and bindings
        // are all in place.
        presenter.start(menuType);
    }

    private void updateToolbar() {
        // The parent is cast to OksusuMainFragment; a parent of another type or a null parent
        // throws inside the try, and the exception is only printed.
        try {
            ((OksusuMainFragment) getParentFragment()).showContinueLayoutBind(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 목록 새로고침
     */
    @Override
    protected void initNavigator() {
        LogWriter.debug("ContentContainerFragment", getLogPrefix() + "onRefresh()");

        // Reloads through the presenter with its current sort method; there is no null check, so
        // this needs setupContent to have run and onDestroyView not to have run yet.
        presenter.update();
    }

    /***
     * Current page event
     *
     * @param visible
     */
    @Override
    protected void onCurrentPageChanged2(boolean visible) {
        super.onCurrentPageChanged2(visible);

        LogWriter.debug("ContentContainerFragment", "onCurrentPageChanged() : " + visible);

        // Only a page becoming visible does anything more, and only the "f_home" menu reloads its
        // feed count.
        if (visible) {
            LogWriter.debug("ContentContainerFragment", "onCurrentPageChanged()");

            // The presenter is null before setupContent and after onDestroyView, which is why it
            // is checked here.
            if (presenter != null && "f_home".equals(getMenuType())) {
                presenter.onLoadFeedCount();
            }
        }
    }
    
    /**
     * 정렬 버튼 클릭 listener
     *
     * sortCode : Sort method code
     */
    @Override
    public void onClickSortButton(String sortCode) {
        LogWriter.debug("ContentContainerFragment", getLogPrefix() + "onClickSortButton() " + sortCode);

        // Adapter 초기화
        adapter.clearItems();
        // Old rows are cleared and the adapter notified first, so rows in the previous order are
        // gone while the re-sorted data loads.
        adapter.notifyDataChanged();

        // The new sort code is stored before update(), so the reload uses it.
        presenter.setSortMethod(sortCode);
        presenter.update();
    }

    /**
     * {@inheritDoc}
     *
     * @param page
     */
    @Override
    public void onLoadMore(int page) {
        LogWriter.debug("ContentContainerFragment", getLogPrefix() + "onLoadMore() " + page);

        // Ignored when the presenter has not been created yet or has already been released.
        if (presenter != null) {
            presenter.onLoadMore(page);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param cardDt Card data info.
     * @param page   Current page.
     */
    @Override
    public void onLoadMoreInCard(CardContract.CardData cardDt, int page) {
        LogWriter.debug("ContentContainerFragment", getLogPrefix() + "onLoadMoreInCard() " + page);

        if (presenter != null) {
            // Card-level paging goes to the presenter together with the card that asked for it,
            // apart from list-level onLoadMore.
            presenter.onLoadMoreInCard(cardDt, page);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //
    // ListContract.ListView2 구현
    //
    //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Presenter 반환
     *
     * @return Presenter
     */
    @Override
    public ListContract.ListPresenter getPresenter() {
        // Returns null before setupContent and after onDestroyView.
        return presenter;
    }

    /**
     * View context 반환
     *
     * @return context {@link Context}.
     */
    @Override
    public Context getViewContext() {
        // Returns the hosting Activity, which is null while the fragment is detached.
        return getActivity();
    }

    /**
     * 다음 Fragment 이동
     *
     * @param type 리소스 ID.
     * @param tag  Next fragment TAG(ID)
     */
    @Override
    public void nextFragment(@IdRes int type, String tag) {
        super.nextFragment(type, tag);
    }

    /**
     * 다음 Activity 이동
     *
     * @param intentName Next activity name.
     * @param param      Move params.
     */
    @Override
    public void nextActivity(String intentName, String param) {
        super.nextActivity(intentName, param);
    }

    /**
     * 빈 화면 표시
     *
     * @param colorId 표시할 빈 화면 View.
     */
    @Override
    public void showEmptyView(View colorId) {
        super.showEmptyView(colorId);
    }

    /**
     * 빈 화면 감춤
     */
    @Override
    public void hideEmptyView() {
        super.hideEmptyView();
    }

    /**
     * View의 list data 갱신 완료 event
     */
    @Override
    public void onLoadComplete() {
        LogWriter.debug("ContentContainerFragment", getLogPrefix() + "onLoadComplete()");

        // The base class handles completion first; after that only the "f_home" menu asks the
        // parent fragment to show its continue layout through updateToolbar.
        super.onLoadComplete();

        String menuType = getMenuType();

        LogWriter.debug("ContentContainerFragment", getLogPrefix() + "onLoadComplete() : " + menuType);

        if (menuType.equals("f_home")) {
            updateToolbar();
        }
    }

    /**
     * 카드 decoration update
     *
     * @param fragmentType Fragment type.
     */
    @Override
    public void updateLayoutDecoration(String fragmentType) {
        LogWriter.debug("ContentContainerFragment", getLogPrefix() + "updateLayoutDecoration() " + fragmentType);

        // Rebuilds the layout manager and decoration for another fragment type, and only while
        // both the presenter and the list exist.
        if (presenter != null && recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = presenter.createLayoutManager(getContext(), fragmentType);
            recyclerView.setLayoutManager(layoutManager);

            // The previously stored decoration is removed first so that decorations do not pile up
            // across calls.
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration);
            }

            RecyclerView.ItemDecoration _itemDecoration = presenter.createRecyclerViewItemDecoration(getContext(), fragmentType);
            if (!CommonUtil.isEmpty(_itemDecoration)) {
                recyclerView.addItemDecoration(_itemDecoration);
            }

            // The field is updated even when nothing was added, so the next call only removes what
            // this call stored.
            itemDecoration = _itemDecoration;
        }
    }

    /**
     *  전체화면 Progress display
     */
    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     *  전체화면 Progress hiding
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * 더보기 요청 완료
     */
    @Override
    public void onMoreRequestComplete() {
        super.onMoreRequestComplete();
    }

    /**
     * 스크롤로 모어호출 설정
     *
     * @param enabled 모어를 요청할경우 TRUE.
     */
    @Override
    public void setMoreRequestByScrollEnabled(boolean enabled) {
        super.setMoreRequestByScrollEnabled(enabled);
    }

    /**
     * NXLOG 페이지 코드 반환
     *
     * @return TrackingScreen
     */
    @Override
    protected BtvCodeEnums.TrackingScreen getMenuType2() {
        // The NXLOG page code comes from the presenter; without one, null is returned.
        if (presenter != null) {
            return presenter.getNXLOGPageCode();
        } else {
            return null;
        }
    }

    /**
     * Swipe refresh 사용 설정
     *
     * @param visible 사용할경우 TRUE.
     */
    @Override
    public void setSwipeRefreshEnable(boolean visible) {
        super.setSwipeRefreshEnable(visible);
    }

    /**
     * 로그인 정보 타이틀 설정
     *
     * @param userInfoDto 로그인 사용자정보.
     */
    @Override
    public void setMyLoginTitle(UserInfoDto userInfoDto) {

        // The header is filled only when logged in and user data is present; otherwise the else
        // branch hides it.
        if (Btvmobile.getIsLogin() && userInfoDto != null) {
            // Tapping the header area opens SettingActivity.
            binding.icLoginInfoTitle.llLoginInfoArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), SettingActivity.class);
                    startActivity(intent);
                }
            });

            // Three branches by login type: ID shows the user id, EMAIL shows the phone number the
            // app stores plus a change button, and any other type shows the service nickname in
            // the id field.
            if (userInfoDto.geteLogin_Type() != null && BtvCodeEnums.LoginType.ID.equals(userInfoDto.geteLogin_Type())) {
                // Null values become empty text, so old text is always overwritten.
                binding.icLoginInfoTitle.tvUserId.setText((userInfoDto.getUserId() != null) ? userInfoDto.getUserId() : "");
                // isNickNm decides between showing the nickname and the register-nickname prompt
                // string.
                if (userInfoDto.isNickNm()) {
                    binding.icLoginInfoTitle.tvUserNickname.setText((userInfoDto.getNickNm() != null) ? userInfoDto.getNickNm() : "");
                } else {
                    binding.icLoginInfoTitle.tvUserNickname.setText(R.string.my_regist_nickname);
                }

                // The value from getTmb_ext, read by CommonHelper.getBooleanUppercaseYN, chooses
                // between the membership label and the register-membership prompt.
                if (CommonHelper.getBooleanUppercaseYN(userInfoDto.getTmb_ext())) {
                    binding.icLoginInfoTitle.tvUserTmembership.setText(R.string.my_tmembership);
                } else {
                    binding.icLoginInfoTitle.tvUserTmembership.setText(R.string.my_regist_tmembership);
                }
            } else if (userInfoDto.geteLogin_Type() != null && BtvCodeEnums.LoginType.EMAIL.equals(userInfoDto.geteLogin_Type())) {
                binding.icLoginInfoTitle.tvUserId.setText((Btvmobile.getPhoneNumer() != null) ? Btvmobile.getPhoneNumer() : "");
                if (userInfoDto.isNickNm()) {
                    binding.icLoginInfoTitle.tvUserNickname.setText((userInfoDto.getNickNm() != null) ? userInfoDto.getNickNm() : "");
                } else {
                    binding.icLoginInfoTitle.tvUserNickname.setText(R.string.my_regist_nickname);
                }

                if (CommonHelper.getBooleanUppercaseYN(userInfoDto.getTmb_ext())) {
                    binding.icLoginInfoTitle.tvUserTmembership.setText(R.string.my_tmembership);
                } else {
                    binding.icLoginInfoTitle.tvUserTmembership.setText(R.string.my_regist_tmembership);
                }

                if (userInfoDto.geteLogin_Type() != null && BtvCodeEnums.LoginType.EMAIL.equals(userInfoDto.geteLogin_Type())) {
                    // The change button is shown for EMAIL logins, and tapping it opens settings
                    // through registerLocalBroadcastReceiver5.
                    binding.icLoginInfoTitle.ibUserMdnIdChange.setVisibility(View.VISIBLE);
                    binding.icLoginInfoTitle.ibUserMdnIdChange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            registerLocalBroadcastReceiver5();
                        }
                    });

                } else {
                    binding.icLoginInfoTitle.ibUserMdnIdChange.setVisibility(View.GONE);
                }

            } else {
                // For other login types the id field shows the service nickname either way; only
                // the nickname line changes with isNickNm.
                if (!userInfoDto.isNickNm()) {
                    binding.icLoginInfoTitle.tvUserId.setText((userInfoDto.getSvc_nick_nm() != null) ? userInfoDto.getSvc_nick_nm() : "");
                    binding.icLoginInfoTitle.tvUserNickname.setText(R.string.my_regist_nickname);
                } else {
                    binding.icLoginInfoTitle.tvUserId.setText((userInfoDto.getSvc_nick_nm() != null) ? userInfoDto.getSvc_nick_nm() : "");
                    binding.icLoginInfoTitle.tvUserNickname.setText((userInfoDto.getNickNm() != null) ? userInfoDto.getNickNm() : "");
                }

                if (CommonHelper.getBooleanUppercaseYN(userInfoDto.getTmb_ext())) {
                    binding.icLoginInfoTitle.tvUserTmembership.setText(R.string.my_tmembership);
                } else {
                    binding.icLoginInfoTitle.tvUserTmembership.setText(R.string.my_regist_tmembership);
                }
            }

            // STB 페어링 여부 표시.
            IntroNpsManager npsManager = IntroNpsManager.getInstance(Btvmobile.getInstance());
            // The pairing state from the IntroNpsManager singleton decides whether the STB icon is
            // shown.
            boolean isStbPaired = npsManager.isPaired();

            if (isStbPaired) {
                binding.icLoginInfoTitle.ivStbEnable.setVisibility(View.VISIBLE);
            } else {
                binding.icLoginInfoTitle.ivStbEnable.setVisibility(View.GONE);
            }

            String myAlarmCount = userInfoDto.getMyAlarmCount();

            // The badge is hidden for null or "0"; any other string is shown as is, so "12" shows
            // the badge with 12.
            if (myAlarmCount == null || myAlarmCount.equals("0")) {
                binding.icLoginInfoTitle.tvNotiCount.setVisibility(View.GONE);
            } else {
                binding.icLoginInfoTitle.tvNotiCount.setVisibility(View.VISIBLE);
                binding.icLoginInfoTitle.tvNotiCount.setText(myAlarmCount);
            }

        } else {
            // Because of this early return, the notification icon listener below is set only when
            // the header was filled.
            binding.icLoginInfoTitle.llLoginInfoTitleContainer.setVisibility(View.GONE);
            return;
        }

        // The notification icon logs the MY_NOTIFICATION screen event and then opens
        // NoticeCenterListActivity.
        binding.icLoginInfoTitle.ivNotiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.logging(view.getContext(), BtvCodeEnums.TrackingScreen.MY_NOTIFICATION);

                Intent intent = new Intent(binding.getRoot().getContext(), NoticeCenterListActivity.class);
                binding.getRoot().getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void setTextTitle(String titleTextId) {
        // The value is passed to setText as a String, so it is shown as literal text and not
        // looked up as a resource.
        binding.tvContentTextTitle.setText(titleTextId);
    }

    /**
     * 피드 카운트 셋팅
     * 피드 아이콘 클릭 listener 셋팅
     */
    @Override
    public void setFeedCount(String count) {
        try {
            // Null or "0" gives 0, "5" gives 5, and a non-numeric value such as "abc" makes
            // Integer.valueOf throw, which is caught, leaving the count unchanged.
            if (count != null && !"0".equals(count)) {
                feedCount.set(Integer.valueOf(count));
            } else {
                feedCount.set(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is set after every call, whether parsing worked or not, and replaces the
        // previous one.
        binding.ibFeedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // feed count 초기화
                if (Btvmobile.getIsLogin()) {
                    // A logged-in tap clears the badge count here before opening the notice
                    // center; a logged-out tap opens LoginActivity and leaves the count as it is.
                    feedCount.set(0);
                    Intent intent = new Intent(binding.getRoot().getContext(), NoticeCenterListActivity.class);
                    binding.getRoot().getContext().startActivity(intent);
                } else {
                    binding.getRoot().getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
    }

    /**
     * ID 변경을 위한 설정 화면 호출
     */
    private void registerLocalBroadcastReceiver5() {

        // CLEAR_TOP with SINGLE_TOP reuses an existing SettingActivity and clears activities above
        // it, instead of stacking a new copy; request type 1800 is passed as an extra.
        Intent intent = new Intent(binding.getRoot().getContext(), SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("_REQUEST_TYPE", 1800);
        binding.getRoot().getContext().startActivity(intent);
    }

    @Override
    public void onResume() {
        LogWriter.debug("ContentContainerFragment", "onResume");

        // Presenter work runs after super.onResume, mirroring onPause, which calls the presenter
        // before super.onPause.
        super.onResume();

        if (presenter != null) {
            presenter.onResume();

            // f_my 화면은 다시 불러온다.
            if ("f_my".equals(getMenuType())) {
                presenter.update();
            }
        }
    }

    @Override
    public void onPause() {
        LogWriter.debug("ContentContainerFragment", "onPause");

        // Pause is passed to the presenter before the base class pauses.
        if (presenter != null) {
            presenter.onPause();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        LogWriter.debug("ContentContainerFragment", "onDestroyView");

        // The presenter is released and set to null before the base class tears down the view;
        // later null-checked callbacks then do nothing.
        if (!CommonUtil.isEmpty(presenter)) {
            presenter.release();
            presenter = null;
        }

        super.onDestroyView();
    }

    /**
     * Activity결과 처리
     *
     * @param requestCode 요청번호.
     * @param resultCode  결과상태.
     * @param data        파라미터.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogWriter.debug("ContentContainerFragment", "onActivityResult() : " + requestCode + ", : " + resultCode);

        // Only request 200 with result 300 reloads the list; every other pair is just logged.
        if (requestCode == 200 && resultCode == 300) {
            if (!CommonUtil.isEmpty(presenter)) {
                presenter.update();
            }
        }
    }
}
