/*
 * Shows a collapsible row of sort options for a main-menu list. Collapsed, it shows only the
 * chosen option; expanded, it shows the options the category allows plus a close button.
 * setSortButton must be called first, because it inflates the layout and binds the views that
 * every other method touches. Tapping an option while collapsed calls expand, and tapping one
 * while expanded calls selectSort, which stores the choice, collapses the row and reports both to
 * the SortChangeListener. setHiddenType lets a caller drop the popularity option from the expanded
 * row.
 */
package com.evtavik.btvmobile.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;

/**
 * 정렬 버튼 클래스
 */
public class CommonSortButton extends LinearLayout {
    /**
     * 기본화면의 정렬(new)
     */
    public final static int COMMON_BASE_SORT_DEFAULT = -1;
    /**
     * 최신순(new)
     */
    public final static int COMMON_BASE_SORT_NEWEST = 0;
    /**
     * 인기순
     */
    public final static int COMMON_BASE_SORT_POPULARITY = 1;
    /**
     * GPA순
     */
    public final static int COMMON_BASE_SORT_GPA = 2;
    /**
     * 닫기
     */
    public final static int COMMON_BASE_SORT_CLOSE = 3;
    /**
     * 화면이 열리면서 동작하게 됐을때 - 숨김(new)
     */
    public final static int COMMON_BASE_SORT_HIDDEN_DEFAULT = 0;
    /**
     * 화면이 열리면서 동작하게 됐을때 - 인기순 숨김
     */
    public final static int COMMON_BASE_SORT_HIDDEN_POPULARITY = 1;

    /**
     * The three sort options are LinearLayouts and the close control is an ImageButton; all four
     * stay null until setSortButton binds them.
     */
    @Bind(R.id.COMMON_BASE_TV_SORTING_BTN_NEWEST)
    LinearLayout mTVSortingNewest;
    @Bind(R.id.COMMON_BASE_TV_SORTING_BTN_POPULARITY)
    LinearLayout mTVSortingPopularity;
    @Bind(R.id.COMMON_BASE_TV_SORTING_BTN_GPA)
    LinearLayout mTVSortingGPA;
    @Bind(R.id.COMMON_BASE_IB_SORTING_BTN_CLOSE)
    ImageButton mIBCloseSort;

    /**
     * sort 타입이 확장 가능한 상태인지 (true), 선택된 sort만 보이는지(false)
     */
    private boolean expanded = false;

    /**
     * 정렬 변경 인터페이스
     */
    public interface SortChangeListener {
        /**
         * 선태한 정렬 정보
         */
        void onSelectedButton(int type);

        /**
         * 축소/열기 정보
         */
        void onExpandStateChanged(boolean isOpen);
    }

    // 정렬 변경 리스너
    private SortChangeListener listener;

    /**
     * main menu type
     */
    private MainActivity.MainMenu category;

    /**
     * 현재 선텍된 sort type
     */
    private int sortType = COMMON_BASE_SORT_DEFAULT;

    /**
     * 화면이 열리면서 숨길 타입
     */
    private int hiddenType = COMMON_BASE_SORT_HIDDEN_DEFAULT;

    /**
     * Kept from the constructor so that init can inflate the layout.
     */
    private Context context;

    /**
     * Passes null attributes, so code-created and XML-inflated instances share one constructor;
     * neither one inflates content.
     */
    public CommonSortButton(Context context) {
        this(context, null);
    }

    public CommonSortButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 정렬 버튼을 초기화한다.
     * @param category 카테고리
     * @param sortType 현태 정렬값
     * @param listener 정렬 변경 리스너
     */
    public void setSortButton(MainActivity.MainMenu category, int sortType, SortChangeListener listener) {
        // setButtonLayout never calls the listener, so storing the listener after init misses no
        // callback.
        init(category, sortType);
        this.listener = listener;
    }

    private void init(MainActivity.MainMenu category, int sortType) {
        inflate(context, R.layout.custom_common_sort_btn, this);
        // Sets full width, content height and no weight, replacing any layout params the parent
        // gave.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        // Binding must follow inflate, because the bound ids belong to the inflated layout; this
        // view is both the target and the source.
        ButterKnife.bind(this, this);
        setButtonLayout(category, sortType);
    }

    /**
     * 버튼 레이아웃을 설정한다.
     * @param category 카테고리
     * @param sortType 정렬값
     */
    public void setButtonLayout(MainActivity.MainMenu category, int sortType) {
        // Resets the row to collapsed and shows only the chosen option, without notifying the
        // listener. DEFAULT shows the newest option just as NEWEST does. A value outside -1..2,
        // such as CLOSE (3), matches no case: it is still stored but leaves visibility as it was.
        this.category = category;
        this.sortType = sortType;
        expanded = false;

        switch (this.sortType){
            case COMMON_BASE_SORT_DEFAULT:
            case COMMON_BASE_SORT_NEWEST:
                mTVSortingNewest.setVisibility(View.VISIBLE);
                mTVSortingPopularity.setVisibility(View.GONE);
                mTVSortingGPA.setVisibility(View.GONE);
                mIBCloseSort.setVisibility(View.GONE);
                break;
            case COMMON_BASE_SORT_POPULARITY:
                mTVSortingPopularity.setVisibility(View.VISIBLE);
                mTVSortingNewest.setVisibility(View.GONE);
                mTVSortingGPA.setVisibility(View.GONE);
                mIBCloseSort.setVisibility(View.GONE);
                break;
            case COMMON_BASE_SORT_GPA:
                mTVSortingGPA.setVisibility(View.VISIBLE);
                mTVSortingNewest.setVisibility(View.GONE);
                mTVSortingPopularity.setVisibility(View.GONE);
                mIBCloseSort.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 정렬 상태를 변경한다.
     * @param category 카테고리
     * @param sortType 정렬값
     */
    private void expand(MainActivity.MainMenu category, int sortType) {
        // Only the listed categories match. For any other MainMenu value, no visibility changes
        // and expanded stays false, but applyHiddenType and the open callback still run. MOVIE is
        // the only category that adds the GPA option.
        switch (category){
            case MY_BRAND:
            case LIVE:
            case BROAD:
            case CLIP:
            case SPORTS:
            case FREE:
                mTVSortingNewest.setVisibility(View.VISIBLE);
                mTVSortingPopularity.setVisibility(View.VISIBLE);
                mTVSortingGPA.setVisibility(View.GONE);
                mIBCloseSort.setVisibility(View.VISIBLE);
                // The passed value is stored so that the close button can reapply it later through
                // selectSort.
                this.sortType = sortType;
                expanded = true;
                break;
            case MOVIE:
                mTVSortingNewest.setVisibility(View.VISIBLE);
                mTVSortingPopularity.setVisibility(View.VISIBLE);
                mTVSortingGPA.setVisibility(View.VISIBLE);
                mIBCloseSort.setVisibility(View.VISIBLE);
                this.sortType = sortType;
                expanded = true;
                break;
        }
        // Runs after the switch so that a hidden popularity option stays hidden even though the
        // category branch just made it visible.
        applyHiddenType();
        // Reports open (true) whether or not a category branch matched.
        if(listener != null)
            listener.onExpandStateChanged(true);
    }

    /**
     * 정렬 옵션을 선택한다.
     * @param sort 정렬 값
     */
    private void selectSort(int sort){
        // Each case shows only the picked option, stores it, reports it through onSelectedButton
        // and marks the row collapsed. DEFAULT shows the newest option but reports -1 instead of
        // 0. An unmatched value changes nothing yet still reports collapse below.
        switch (sort){
            case COMMON_BASE_SORT_DEFAULT:
                mTVSortingGPA.setVisibility(View.GONE);
                mTVSortingNewest.setVisibility(View.VISIBLE);
                mTVSortingPopularity.setVisibility(View.GONE);
                mIBCloseSort.setVisibility(View.GONE);
                sortType = COMMON_BASE_SORT_DEFAULT;
                if(listener != null)
                    listener.onSelectedButton(sortType);
                expanded = false;
                break;
            case COMMON_BASE_SORT_NEWEST:
                mTVSortingNewest.setVisibility(View.VISIBLE);
                mTVSortingPopularity.setVisibility(View.GONE);
                mTVSortingGPA.setVisibility(View.GONE);
                mIBCloseSort.setVisibility(View.GONE);
                sortType = COMMON_BASE_SORT_NEWEST;
                if(listener != null)
                    listener.onSelectedButton(sortType);
                expanded = false;
                break;
            case COMMON_BASE_SORT_POPULARITY:
                mTVSortingPopularity.setVisibility(VISIBLE);
                mTVSortingNewest.setVisibility(GONE);
                mTVSortingGPA.setVisibility(GONE);
                mIBCloseSort.setVisibility(GONE);
                sortType = COMMON_BASE_SORT_POPULARITY;
                if(listener != null)
                    listener.onSelectedButton(sortType);
                expanded = false;
                break;
            case COMMON_BASE_SORT_GPA:
                mTVSortingGPA.setVisibility(VISIBLE);
                mTVSortingNewest.setVisibility(GONE);
                mTVSortingPopularity.setVisibility(GONE);
                mIBCloseSort.setVisibility(GONE);
                sortType = COMMON_BASE_SORT_GPA;
                if(listener != null)
                    listener.onSelectedButton(sortType);
                expanded = false;
                break;
        }
        // The collapse callback always follows the selection callback, if there was one.
        if(listener != null)
            listener.onExpandStateChanged(false);
    }

    /**
     * 화면이 열리면서 숨길 타입을 설정한다.
     * @param type 화면이 열리면서 숨길 타입
     */
    public void setHiddenType(int type){
        // Only stored here; it takes effect at the next expand, not on the views already shown.
        hiddenType = type;
    }

    /**
     * 숨길 타입에 따라 버튼을 숨긴다.
     */
    private void applyHiddenType(){
        // Only POPULARITY (1) hides anything; DEFAULT (0) and any other value leave the expanded
        // row as the category set it.
        switch (hiddenType){
            case COMMON_BASE_SORT_HIDDEN_POPULARITY:
                mTVSortingPopularity.setVisibility(View.GONE);
                break;
            default:
                // do nothing
                break;
        }
    }

    @OnClick({R.id.COMMON_BASE_TV_SORTING_BTN_NEWEST, R.id.COMMON_BASE_TV_SORTING_BTN_POPULARITY, R.id.COMMON_BASE_TV_SORTING_BTN_GPA, R.id.COMMON_BASE_IB_SORTING_BTN_CLOSE})
    void OnClick(View view){
        // While collapsed, the only visible option is the current one, so tapping it opens the
        // row; while expanded, a tap selects. Example: sortType is DEFAULT and the row is
        // collapsed; tapping newest calls expand(category, DEFAULT), which keeps -1. Tapping
        // newest again calls selectSort(NEWEST), which stores 0 and reports 0.
        switch (view.getId()){
            case R.id.COMMON_BASE_TV_SORTING_BTN_NEWEST:
                if(expanded) {
                    selectSort(COMMON_BASE_SORT_NEWEST);
                } else {
                    // Keeps DEFAULT apart from an explicit NEWEST, so closing the row without a
                    // choice reports -1 again rather than 0.
                    if(sortType == COMMON_BASE_SORT_DEFAULT) {
                        expand(category, COMMON_BASE_SORT_DEFAULT);
                    } else {
                        expand(category, COMMON_BASE_SORT_NEWEST);
                    }
                }
                break;
            case R.id.COMMON_BASE_TV_SORTING_BTN_POPULARITY:
                if(expanded)
                    selectSort(COMMON_BASE_SORT_POPULARITY);
                else
                    expand(category, COMMON_BASE_SORT_POPULARITY);
                break;
            case R.id.COMMON_BASE_TV_SORTING_BTN_GPA:
                if(expanded)
                    selectSort(COMMON_BASE_SORT_GPA);
                else
                    expand(category, COMMON_BASE_SORT_GPA);
                break;
            case R.id.COMMON_BASE_IB_SORTING_BTN_CLOSE:
                if(expanded) {
                    // Close reselects the stored sortType, which collapses the row and reports the
                    // same value again. When the row is not expanded, close does nothing.
                    selectSort(sortType);
                }
                break;
        }
    }
}
