package com.evtavik.btvmobile.zeta2.view.my.sportschannels;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * 나의 스포츠 팀 채널 계약 정보
 * 
 */
public interface SportsChannelsContract {
    /**
     * View 정의
     */
    interface View2 {
        /**
         * 액티비티의 아이템 목록 반환
         *
         * @return List<SportsChannelItem>
         */
        List<SportsChannelItem> getItems();

        /**
         * 액티비티의 아이템 목록 설정
         *
         * @param items 리스트 아이템 목록
         */
        void setItems(@NonNull List<SportsChannelItem> items);

        /**
         * 액티비티의 아이템 추가
         *
         * @param item 추가할 항목
         */
        void addItem(@NonNull SportsChannelItem item);

        /**
         * 리스트 아이템 변경 처리
         */
        void notifyDataSetChanged();

        /**
         * 리스트 아이템 변경 처리
         */
        void notifyItemChanged(int position);

        /**
         * 로딩바 표시
         */
        void showLoading();

        /**
         * 로딩바 숨김
         */
        void hideLoading();

        /**
         * 빈화면 표시
         */
        void showEmptyView();

        /**
         * 빈화면 숨김
         */
        void hideEmptyView();

        /**
         * 전체 취소 버튼 표시
         */
        void showAllCancelButton();

        /**
         * 전체 취소 버튼 숨김
         */
        void hideAllCancelButton();

        /**
         * Implemented by returning the hosting activity.
         */
        Context getViewContext();
    }

    /**
     * Presenter 정의
     */
    interface Presenter {

        /**
         * 타겟 뷰 설정
         *
         * @param view 타겟 뷰
         */
        void setView(@Nullable View2 view);

        /**
         * 프레젠터 시작
         */
        void start();

        /**
         * 전달 받은 파라미터 세팅
         *
         * @param tags   - 전달 받은 값
         */
        void setTag(String tags);

        /**
         * 리스트에서 채널 예약 요청
         *
         * @param item     SportsChannelItem 객체
         * @param position 리스트 인덱스
         */
        void requestRegisterReservation(@NonNull SportsChannelItem item, int position);

        /**
         * 리스트에서 예약 취소 요청
         *
         * @param item     SportsChannelItem 객체
         * @param position 리스트 인덱스
         */
        void requestCancelReservation(@NonNull SportsChannelItem item, int position);

        /**
         * 전체 예약 취소 요청
         */
        void requestCancelAllReservation();

        /**
         * 프레젠터 종료
         */
        void destroy();
    }
}
