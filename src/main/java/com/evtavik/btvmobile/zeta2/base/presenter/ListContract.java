package com.evtavik.btvmobile.zeta2.base.presenter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.zeta2.view.card.detail.UserInfoDto;

/**
 * <pre>
 * 리스트 화면에서 필요한 프레젠터의 인터페이스 모음
 * </pre>
 */
public interface ListContract {

    /**
     * <pre>
     * 리스트 화면에서 필요한 뷰의 인터페이스 정의
     * </pre>
     *
     */
    interface ListView2 extends PresenterOwner<ListPresenter> {
        /**
         * fragment를 nav 시킬때 필요한 동작
         * @param menuId
         * @param persistentTag
         */
        void nextFragment(@IdRes int menuId, String persistentTag);
        /**
         * activity를 nav 시킬때 필요한 동작
         * @param clsName
         * @param extra
         */
        void nextActivity(String clsName, String extra);
        /**
         * 빈화면 뷰를 보여준다
         */
        void showEmptyView(View emptyView);
        /**
         * 빈화면 뷰를 hide 시킨다
         */
        void hideEmptyView();
        /**
         * 로딩 뷰를 보여준다
         */
        void showLoading();
        /**
         * 로딩 뷰를 숨긴다
         */
        void hideLoading();
        /**
         * 하단 더보기 요청 완료(성공) 콜백
         */
        void onMoreRequestComplete();
        /**
         * 상위 리스트 데이터 요청 완료(성공) 콜백
         */
        void onLoadComplete();
        /**
         * swiperefreshlayout enable 설정
         * @param bEnable
         */
        void setSwipeRefreshEnable(boolean bEnable);
        /**
         * recyclerview의 layout decoration 을 업데이트 한다
         * @param useCaseName
         */
        void updateLayoutDecoration(String useCaseName);
        /**
         * 하단 더보기 스크롤 요청에 의한 동작을 설정
         * @param bEnable
         */
        void setMoreRequestByScrollEnabled(boolean bEnable);
        /**
         * 나의 로그인 정보를 표시한다
         * @param data
         */
        void setMyLoginTitle(UserInfoDto data);
        /**
         * 피드수를 업데이트 한다
         * @param feedCount
         */
        void setFeedCount(String feedCount);
        /**
         * 좌측 상단 타이틀 업데이트 
         * @param title
         */
        public void setTextTitle(String title);
        /**
         * view context 얻는 메서드
         */
        public Context getViewContext();
    }
    /**
     * 리스트 화면에서 필요한 프레젠터의 인터페이스 정의
     */
    interface ListPresenter extends Presenter {

        /**
         * 정렬 기준 설정
         * @param type
         */
        void setSortMethod(String type);
        /**
         * BtvCodeEnums.TrackingScreen Enum 얻는 메서드
         */
        BtvCodeEnums.TrackingScreen getNXLOGPageCode();
        /**
         * 피드수 불러온다
         */
        void onLoadFeedCount();
        /**
         * fragment lifecyle onResume()
         */
        void onResume();
        /**
         * fragment lifecyle onPause()
         */
        void onPause();
        /**
         * view layout에 적용될 layoutmanager 를 생성하는 메서드
         * @param context
         * @param useCaseName
         */
        RecyclerView.LayoutManager createLayoutManager(Context context, String useCaseName);
        /**
         * view layout에 적용될 layout decoration 을 생성하는 메서드
         * @param context
         * @param useCaseName
         */
        RecyclerView.ItemDecoration createRecyclerViewItemDecoration(Context context, String useCaseName);
    }
}
