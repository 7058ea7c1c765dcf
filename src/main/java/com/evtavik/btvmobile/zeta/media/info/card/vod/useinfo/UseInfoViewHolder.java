/*
 * Shows the usage-information card on a VOD detail screen: a price-change notice, a holdback
 * notice, the viewing-period text, the purchase state, the best picture quality, supported
 * devices, content size, and an expandable synopsis block with genre, running time, age rating,
 * open date, directors and actors. bind casts the card, fetches the item at the position from
 * CardManager and, for item type 1, passes the data to setBodyItem10, which sets every view from
 * it in one pass. setStaffNames turns staff names into ClickableSpans, and a custom touch listener
 * sends taps on them to the data's person listener. The more button only reports the wanted open
 * state to the synopsis listener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.useinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.model.content.PersonInfo;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;

import java.util.ArrayList;

public class UseInfoViewHolder extends CardAdapter.CardViewHolder<Card> {

    /**
     * Container that setBodyItem10 shows or hides together with the detail area according to
     * isSynopOpen.
     */
    @BindView(R.id.ll_open_content_info)        LinearLayout mLlOpenContentInfoArea;
    // 출고 컨텐츠 상세 영역
    @BindView(R.id.ll_content_detail_info)      LinearLayout mLlContentDetailInfoArea;
    // 구매 전 정보 영역
    @BindView(R.id.ll_before_purchase)          LinearLayout mLlBeforePurchaseInfoArea;
    // 좌로 부터 장르 영역
    @BindView(R.id.ll_genre_area)               LinearLayout mLlGenreArea;
    @BindView(R.id.tv_genre)                    TextView mTvDetailInfoGenre;
    // 구매 전 이용 기간 표시
    @BindView(R.id.tv_before_authority)         TextView mTvBeforePurchase;

    // 오픈 일자 영역
    @BindView(R.id.ll_open_date_area)           LinearLayout mLlOpenDateArea;
    @BindView(R.id.tv_open_date)                TextView mTvDetailInfoOpenDate;
    @BindView(R.id.tv_open_date_value)          TextView mTvDetailInfoOpenDateValue;

    // dirctor or producer 영역 view
    @BindView(R.id.ll_director_area)            LinearLayout mLlDirectorArea;
    /**
     * First staff row: the label gets synopDirector, and the value becomes the clickable director
     * or producer names.
     */
    @BindView(R.id.tv_first)                    TextView mTvDetailInfoFirst;
    @BindView(R.id.tv_first_value)              TextView mTvDetailInfoFirstValue;

    // Actor 출연
    @BindView(R.id.ll_actor_area)               LinearLayout mLlActorArea;
    /**
     * Second staff row: the label gets synopActor, and the value becomes the clickable names of
     * all staff who are not directors or producers.
     */
    @BindView(R.id.tv_second)                   TextView mTvDetailInfoSecond;
    @BindView(R.id.tv_second_value)             TextView mTvDetailInfoSecondValue;

    // 구매 후 구매 방식 표시
    @BindView(R.id.ll_after_purchase)           LinearLayout mLlPurchaseAfterArea;
    /**
     * Label and period text shown when a purchaseInfoType case selects the after-purchase area
     * instead of the before-purchase one.
     */
    @BindView(R.id.tv_after_purchased)          TextView mTvAfterPurchase;
    @BindView(R.id.tv_after_authority)          TextView mTvAfterAuthority;

    // 타이틀밑에 하위 타이틀 영역
    @BindView(R.id.ll_sub_title_area)           LinearLayout mLlSubTitleArea;
    @BindView(R.id.tv_sub_title)                TextView mTvSubTitle;

    // btv 시청 가능
    @BindView(R.id.ll_btv_area)                 LinearLayout mLlBtvArea;
    // 지원 운영체재
    @BindView(R.id.ll_os_area)                  LinearLayout mLlSupportOsArea;
    /**
     * Divider next to the OS row; setBodyItem10 never changes its visibility.
     */
    @BindView(R.id.v_open_info_divider)         View mVOpenInfoDivider;
    @BindView(R.id.tv_support_os)               TextView mTvSupportOs;

    // 시놉 상세 정보
    @BindView(R.id.ll_btn_more)                 LinearLayout mLlBtnMoreArea;
    @BindView(R.id.tv_synop_value)              TextView mTvDetailInfoSynop;

    // 데이터 영역
    @BindView(R.id.tv_data_desc)                TextView mTvDataDesc;
    /**
     * Receives contentSize after a leading part before the first '[' has been cut off.
     */
    @BindView(R.id.tv_content_size)             TextView mTvContentsSize;

    // 구매 후 서비스 정보 - 가격 변경 시
    @BindView(R.id.ll_price_change_desc)        LinearLayout mLlPriceChangeArea;
    @BindView(R.id.tv_price_change_desc)        TextView mTvPriceChangeDesc;
    @BindView(R.id.tv_price_change_value)       TextView mTvPriceChangeValue;

    // 서비스 정보 - 구매후 상태 값
    @BindView(R.id.ll_purchase_info)            LinearLayout mLlPurchaseInfoArea;
    // 서비스 정보 - svod 유효 기간 미확정 시
    @BindView(R.id.ll_svod_holdback)            LinearLayout mLlSVodHoldBackArea;
    /**
     * Holds the SVOD holdback text; its area is hidden when that text is empty.
     */
    @BindView(R.id.synop_vod_info_svod_desc)    TextView mTvSVodHoldBack;

    /**
     * Age rating label; it keeps its previous text when synopAge is empty.
     */
    @BindView(R.id.tv_age)                      TextView mTvDetailInfoAge;
    @BindView(R.id.tv_time)                     TextView mTvDetailInfoTime;

    @BindView(R.id.rl_synop_use_info_area)      RelativeLayout mRlSynopInfoArea;
    @BindView(R.id.ll_device_area)              LinearLayout mLlDeviceArea;
    @BindView(R.id.ll_quality_area)             LinearLayout mLlQualityArea;

    /**
     * Left divider follows the genre label and right divider follows the running-time label, so no
     * divider shows beside a hidden value.
     */
    @BindView(R.id.v_divider_left)              View mVDividerLeft;
    @BindView(R.id.v_divider_right)             View mVDividerRight;

    /**
     * Copies of the last built actor and director span text, written by setStaffNames.
     */
    private SpannableStringBuilder actorText;
    private SpannableStringBuilder directorText;

    private CardOperations.OnCardClickListener callback;
    private SynopOpenListener synopListener;
    /**
     * Joins staff names and is stripped from the end of the built text by its length, so both uses
     * must stay the same string.
     */
    private String separator = ", ";
    private Context context;

    /**
     * Job titles loaded from resources on each open bind, before setStaffNames compares
     * PersonInfo.job against them.
     */
    private String directorWord;
    private String producerWord;

    /**
     * Last bound data; the more button and the person link spans read it when the user taps, not
     * at bind time.
     */
    VodUseInfoCard.UseInfoData useInfoItem;

    private View itemView;

    /**
     * Keeps the root view and its Context, which every resource lookup in this holder uses.
     */
    public UseInfoViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = this.itemView.getContext();
    }

    public static int getLayoutResId() {
        return R.layout.view_vod_synop_use_info;
    }


    /**
     * Stores the listener, the card and the item at this position. Only item type 1 is rendered;
     * other types leave the views as they were.
     */
    @Override
    protected void bind(Card item, int position, CardOperations.OnCardClickListener listener) {
        this.callback = listener;
        VodUseInfoCard card = (VodUseInfoCard) item;
        this.card = card;
        this.item = CardManager.getInstance().getItem(card, position);
        switch (CardManager.getInstance().getItem(card, position).mItemType) {
            case 1:
                setBodyItem10((VodUseInfoCard.UseInfoData) this.item);
                break;
        }
    }

    /**
     * Sets every view from the data in a fixed order: price change, holdback, period text,
     * purchase area, expiry override, quality, devices, size, synopsis block. Fields that are
     * empty usually hide their row, so one holder can show different content each time it is
     * bound.
     */
    private void setBodyItem10(VodUseInfoCard.UseInfoData useInfoData) {
        Log.i("ClipMainVodInfoViewHolder", "setBodyItem()");

        useInfoItem = useInfoData;
        synopListener = useInfoData.listener;
        // 가격 변경
        if(AppUtils.isEmpty(useInfoData.priceChangeDate) || AppUtils.isEmpty(useInfoData.priceChangeValue)) {
            mLlPriceChangeArea.setVisibility(View.GONE);
        }else {
            mLlPriceChangeArea.setVisibility(View.VISIBLE);
            mTvPriceChangeDesc.setText(
                    context.getString(R.string.vod_detail_price_change_date)
                            + " " + useInfoData.priceChangeDate);
            mTvPriceChangeValue.setText(useInfoData.priceChangeValue);
        }

        //svod 유효기간 확인
        if(AppUtils.isEmpty(useInfoData.svodHoldBackInfo)) {
            mLlSVodHoldBackArea.setVisibility(View.GONE);
        }else {
            mTvSVodHoldBack.setText(useInfoData.svodHoldBackInfo);
        }
        //구매방식에 따른 이용기간 표시 변경 및 구매 이후 서비스 정보 표시 변경
        String limitDateDesc = "정보 없음";
        // Builds limitDateDesc from useInfoType. Cases 1, 2, 4, 5, 7 and 8 show limitDate when
        // purchased and a day count otherwise (downloadAbleDay, or streamAbleDay for 7 and 8); 3,
        // 6 and 9 pick a fixed text by purchase; 10 and 13 append downloadUseDay in both branches.
        // For example, type 1, not purchased, no download file, downloadAbleDay "30" ends in
        // "...다운로드 30일".
        switch (useInfoItem.useInfoType) {
            case 1:
                // For type 1 only, a download file already on the device counts like a purchase,
                // so the expiry date is shown instead of the day count.
                if(useInfoItem.isPurchase || useInfoItem.isExistDownloadFile) {
                    if(useInfoItem.limitDate != null) {
                        limitDateDesc = useInfoItem.limitDate + "까지";
                    }
                }else {
                    if (useInfoItem.downloadAbleDay != null) {
                        limitDateDesc = "구매 후 바로보기 & 다운로드 " + useInfoItem.downloadAbleDay + "일";
                    }
                }
                break;
            case 2:
                if(useInfoItem.isPurchase) {
                    if(useInfoItem.limitDate != null) {
                        limitDateDesc = useInfoItem.limitDate + "까지 (다운로드 후 무제한)";
                    }
                }else {
                    if (useInfoItem.downloadAbleDay != null) {
                        limitDateDesc = "구매 후 바로보기 & 다운로드 " + useInfoItem.downloadAbleDay + "일 (다운로드 후 무제한)";
                    }
                }
                break;
            case 3:
                if(useInfoItem.isPurchase) {
                    limitDateDesc = "바로보기 & 다운로드 무제한";
                }else {
                    limitDateDesc = "구매 후 바로보기 & 다운로드 무제한";
                }
                break;
            case 4:
                if(useInfoItem.isPurchase) {
                    if(useInfoItem.limitDate != null) {
                        limitDateDesc = useInfoItem.limitDate + "까지";
                    }
                }else {
                    if (useInfoItem.downloadAbleDay != null) {
                        limitDateDesc = "구매 후 다운로드 " + useInfoItem.downloadAbleDay + "일";
                    }
                }
                break;
            case 5:
                if(useInfoItem.isPurchase) {
                    if(useInfoItem.limitDate != null) {
                        limitDateDesc = useInfoItem.limitDate + "까지 (다운로드 후 무제한)";
                    }
                }else {
                    if (useInfoItem.downloadAbleDay != null) {
                        limitDateDesc = "구매 후 다운로드 " + useInfoItem.downloadAbleDay + "일 (다운로드 후 무제한)";
                    }
                }
                break;
            case 6:
                if(useInfoItem.isPurchase) {
                    limitDateDesc = "다운로드 무제한";
                }else {
                    limitDateDesc = "구매 후 다운로드 무제한";
                }
                break;
            case 7:
            case 8:
                if(useInfoItem.isPurchase) {
                    if(useInfoItem.limitDate != null) {
                        limitDateDesc = useInfoItem.limitDate + "까지";
                    }
                }else {
                    if (useInfoItem.streamAbleDay != null) {
                        limitDateDesc = "구매 후 바로보기 " + useInfoItem.streamAbleDay + "일";
                    }
                }
                break;
            case 9:
                if(useInfoItem.isPurchase) {
                    limitDateDesc = "바로보기 무제한";
                }else {
                    limitDateDesc = "구매 후 바로보기 무제한";
                }
                break;
            case 10:
                if(useInfoItem.isPurchase) {
                    if(useInfoItem.downloadUseDay != null) {
                        limitDateDesc = "바로보기 & 다운로드 무제한"
                                + " (다운로드 후 " + useInfoItem.downloadUseDay + "일)";
                    }
                }else {
                    if(useInfoItem.downloadUseDay != null) {
                        limitDateDesc = "바로보기 & 다운로드 무제한"
                                + " (다운로드 후 " + useInfoItem.downloadUseDay + "일)";
                    }
                }
                break;
            case 11:
            case 12:
                if(useInfoItem.isPurchase) {
                    limitDateDesc = "바로보기 & 다운로드 무제한";
                }else {
                    limitDateDesc = "바로보기 & 다운로드 무제한";
                }
                break;
            case 13:
                if(useInfoItem.isPurchase) {
                    if(useInfoItem.downloadUseDay != null) {
                        limitDateDesc = "다운로드 무제한"
                                + " (다운로드 후 " + useInfoItem.downloadUseDay + "일)";
                    }
                }else {
                    if(useInfoItem.downloadUseDay != null) {
                        limitDateDesc = "다운로드 무제한"
                                + " (다운로드 후 " + useInfoItem.downloadUseDay + "일)";
                    }
                }
                break;
            case 14:
            case 15:
                if(useInfoItem.isPurchase) {
                    limitDateDesc = "다운로드 무제한";
                }else {
                    limitDateDesc = "다운로드 무제한";
                }
                break;
            case 16:
            case 17:
            case 18:
                if(useInfoItem.isPurchase) {
                    limitDateDesc = "바로보기 무제한";
                }else {
                    limitDateDesc = "바로보기 무제한";
                }
                break;
            // Type 19 prefers limitDate when purchased; otherwise, and always before purchase, it
            // concatenates downloadUseDay as it is.
            case 19:
                if(useInfoItem.isPurchase) {
                    if(useInfoItem.limitDate != null) {
                        limitDateDesc = useInfoItem.limitDate + "까지";
                    }else {
                        limitDateDesc = "바로보기 & 다운로드 (다운로드 후 " + useInfoItem.downloadUseDay + "일)";
                    }
                }else {
                    limitDateDesc = "바로보기 & 다운로드 (다운로드 후 " + useInfoItem.downloadUseDay + "일)";
                }
                break;
        }
        // Chooses which of the two purchase areas is visible and what they say. Cases 1 and 6 put
        // a status label over limitDateDesc; 3, 5, 7, 10 and 11 show purchaseMonthInfo instead; 4,
        // 8 and 9 show only the before-purchase text; 2 and 12 decide by isExistDownloadFile and
        // isSVOD. Unlisted values leave both areas unchanged.
        switch (useInfoItem.purchaseInfoType) {
            case 1:
                mLlPurchaseAfterArea.setVisibility(View.VISIBLE);
                mLlBeforePurchaseInfoArea.setVisibility(View.GONE);
                mTvAfterPurchase.setText(context.getString(R.string.vod_purchased_completed));
                mTvAfterAuthority.setText(limitDateDesc);
                break;
            case 2:
                if(useInfoItem.isExistDownloadFile) {
                    mLlPurchaseAfterArea.setVisibility(View.VISIBLE);
                    mLlBeforePurchaseInfoArea.setVisibility(View.GONE);
                    mTvAfterPurchase.setText(context.getString(R.string.vod_purchased_completed));
                    mTvAfterAuthority.setText(limitDateDesc);
                }else {
                    mLlPurchaseAfterArea.setVisibility(View.GONE);
                    mLlBeforePurchaseInfoArea.setVisibility(View.VISIBLE);
                    mTvBeforePurchase.setText(limitDateDesc);
                }
                break;
            case 3:
                mLlPurchaseAfterArea.setVisibility(View.VISIBLE);
                mLlBeforePurchaseInfoArea.setVisibility(View.GONE);
                mTvAfterPurchase.setText(context.getString(R.string.vod_purchased_completed_monthly_nscreen));
                mTvAfterAuthority.setText(useInfoItem.purchaseMonthInfo);
                break;
            case 4:
                mLlPurchaseAfterArea.setVisibility(View.GONE);
                mLlBeforePurchaseInfoArea.setVisibility(View.VISIBLE);
                mTvBeforePurchase.setText(limitDateDesc);
                break;
            case 5:
                mLlPurchaseAfterArea.setVisibility(View.VISIBLE);
                mLlBeforePurchaseInfoArea.setVisibility(View.GONE);
                mTvAfterPurchase.setText(context.getString(R.string.vod_purchased_svod));
                mTvAfterAuthority.setText(useInfoItem.purchaseMonthInfo);
                break;
            case 6:
                mLlPurchaseAfterArea.setVisibility(View.VISIBLE);
                mLlBeforePurchaseInfoArea.setVisibility(View.GONE);
                mTvAfterPurchase.setText(context.getString(R.string.vod_free_viewing));
                mTvAfterAuthority.setText(limitDateDesc);

                break;
            case 7:
                mLlPurchaseAfterArea.setVisibility(View.VISIBLE);
                mLlBeforePurchaseInfoArea.setVisibility(View.GONE);
                mTvAfterPurchase.setText(context.getString(R.string.vod_purchased_completed_monthly_nscreen));
                mTvAfterAuthority.setText(useInfoItem.purchaseMonthInfo);
                break;
            case 8:
                mLlPurchaseAfterArea.setVisibility(View.GONE);
                mLlBeforePurchaseInfoArea.setVisibility(View.VISIBLE);
                mTvBeforePurchase.setText(limitDateDesc);
                break;
            case 9:
                mLlPurchaseAfterArea.setVisibility(View.GONE);
                mLlBeforePurchaseInfoArea.setVisibility(View.VISIBLE);
                mTvBeforePurchase.setText(limitDateDesc);
                break;
            case 10:
            case 11:
                mLlPurchaseAfterArea.setVisibility(View.VISIBLE);
                mLlBeforePurchaseInfoArea.setVisibility(View.GONE);
                mTvAfterPurchase.setText(context.getString(R.string.vod_purchased_completed_monthly_nscreen));
                mTvAfterAuthority.setText(useInfoItem.purchaseMonthInfo);
                break;
            case 12:
                if(useInfoItem.isSVOD) {
                    mLlPurchaseAfterArea.setVisibility(View.VISIBLE);
                    mLlBeforePurchaseInfoArea.setVisibility(View.GONE);
                    mTvAfterPurchase.setText(context.getString(R.string.vod_purchased_svod));
                    mTvAfterAuthority.setText(useInfoItem.purchaseMonthInfo);
                }else {
                    mLlPurchaseAfterArea.setVisibility(View.GONE);
                    mLlBeforePurchaseInfoArea.setVisibility(View.VISIBLE);
                    mTvBeforePurchase.setText(limitDateDesc);
                }
                break;
        }

        //구매 시점 이후 서비스 중지인 경우
        if (useInfoData.isDistributionExpired) {
            mLlPurchaseAfterArea.setVisibility(View.GONE);
            mLlBeforePurchaseInfoArea.setVisibility(View.VISIBLE);
            mTvBeforePurchase.setText(context.getString(R.string.detail_no_service_desc));
        }

        // 화질 표시
        int qualityViewId = R.drawable.bullet_sd;

        switch (useInfoData.bestQuality) {
            case 1:
                qualityViewId = R.drawable.bullet_hd;
                break;
            case 2:
                qualityViewId = R.drawable.bullet_fhd;
                break;
            case 3:
                qualityViewId = R.drawable.bullet_uhd;
                break;
        }
        Drawable qualityDrawable;
        // Context.getDrawable exists from API 21 and View.setBackground from API 16; older devices
        // use the Resources and setBackgroundDrawable forms.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            qualityDrawable = context.getDrawable(qualityViewId);
        }else {
            qualityDrawable = context.getResources().getDrawable(qualityViewId);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mLlQualityArea.setBackground(qualityDrawable);
        } else {
            mLlQualityArea.setBackgroundDrawable(qualityDrawable);
        }

        // btv 시청
        if(useInfoData.isStbSupport) {
            mLlBtvArea.setVisibility(View.VISIBLE);
        }else {
            mLlBtvArea.setVisibility(View.GONE);
        }

        // 지원 운영체제
        mLlSupportOsArea.setVisibility(View.VISIBLE);

        String osString = "";
        if(useInfoData.isAndroidSupport) {
            osString = context.getString(R.string.vod_detail_device_android);
        }
        if(useInfoData.isIosSupport) {
            osString = osString + ", " + context.getString(R.string.vod_detail_device_ios);
        }
        if(useInfoData.isPcSupport) {
            osString = osString + ", " + context.getString(R.string.vod_detail_device_pc);
        }
        mTvSupportOs.setText(osString);
        // A value starting with "," is cut to begin at its first "[", e.g. ", 1.2GB [HD]" becomes
        // "[HD]". The result is written back into the data, so a later bind sees the cut value.
        // Without any "[", indexOf gives -1, substring throws, the catch logs it and the value is
        // shown unchanged.
        if (!AppUtils.isEmpty(useInfoData.contentSize)) {
            // content size 값이 , 로 시작하면 [ 부터 표시
            try {
                if (useInfoData.contentSize.startsWith(",")) {
                    useInfoData.contentSize = useInfoData.contentSize.substring(useInfoData.contentSize.indexOf("["));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mTvContentsSize.setText(useInfoData.contentSize);
        }

        // The open state comes from the data, not from this holder: open shows both detail areas
        // and marks the more button selected, closed hides them and clears the selection.
        if (useInfoData.isSynopOpen) {
            mLlOpenContentInfoArea.setVisibility(View.VISIBLE);
            mLlContentDetailInfoArea.setVisibility(View.VISIBLE);

            // 시놉 서브 타이틀
            if (useInfoData.synopSubTitle != null && useInfoData.synopSubTitle.length() > 0) {
                mLlSubTitleArea.setVisibility(View.VISIBLE);
                mTvSubTitle.setText(useInfoData.synopSubTitle);
            } else {
                mLlSubTitleArea.setVisibility(View.GONE);
            }

            // 시놉 장르 영역
            if(!AppUtils.isEmpty(useInfoData.synopGenre)) {
                mTvDetailInfoGenre.setVisibility(View.VISIBLE);
                mTvDetailInfoGenre.setText(useInfoData.synopGenre);
                mVDividerLeft.setVisibility(View.VISIBLE);
            }else {
                mTvDetailInfoGenre.setVisibility(View.GONE);
                mVDividerLeft.setVisibility(View.GONE);
            }

            // 시놉 상영 시간 영역
            if(!AppUtils.isEmpty(useInfoData.synopTime)) {
                mTvDetailInfoTime.setVisibility(View.VISIBLE);
                // Running time is shown as the raw value followed by the minute unit string.
                mTvDetailInfoTime.setText(useInfoData.synopTime + context.getString(R.string.detail_minute));
                mVDividerRight.setVisibility(View.VISIBLE);
            }else {
                mTvDetailInfoTime.setVisibility(View.GONE);
                mVDividerRight.setVisibility(View.GONE);
            }

            // "7", "12", "15" and "19" map to their rating labels; any other non-empty value shows
            // the all-ages label.
            if(!AppUtils.isEmpty(useInfoData.synopAge)) {
                if("7".equalsIgnoreCase(useInfoData.synopAge)) {
                    mTvDetailInfoAge.setText(R.string.rating_7);
                }else if("12".equalsIgnoreCase(useInfoData.synopAge)) {
                    mTvDetailInfoAge.setText(R.string.rating_12);
                }else if("15".equalsIgnoreCase(useInfoData.synopAge)) {
                    mTvDetailInfoAge.setText(R.string.rating_15);
                }else if("19".equalsIgnoreCase(useInfoData.synopAge)) {
                    mTvDetailInfoAge.setText(R.string.rating_eros);
                }else {
                    mTvDetailInfoAge.setText(R.string.rating_all);
                }
            }

            // 오픈 일자
            if (!AppUtils.isEmpty(useInfoData.synopOpenDate) && !AppUtils.isEmpty(useInfoData.synopOpenDateValue)) {
                mLlOpenDateArea.setVisibility(View.VISIBLE);
                mTvDetailInfoOpenDate.setText(useInfoData.synopOpenDate);
                mTvDetailInfoOpenDateValue.setText(useInfoData.synopOpenDateValue);
            } else {
                mLlOpenDateArea.setVisibility(View.GONE);
            }

            // These must be loaded before the setStaffNames calls below, which compare each job
            // title against them.
            directorWord = context.getString(R.string.synop_director_word);
            producerWord = context.getString(R.string.synop_producer_word);

            // 감독, 제작자
            if (!AppUtils.isEmpty(useInfoData.synopDirector) && !AppUtils.isEmpty(useInfoData.synopDirectorValue)) {
                mLlDirectorArea.setVisibility(View.VISIBLE);
                mTvDetailInfoFirst.setText(useInfoData.synopDirector);
                mTvDetailInfoFirstValue.setText(useInfoData.synopDirectorValue);

                try {
                    setStaffNames(mTvDetailInfoFirstValue, useInfoItem.relatedStaffItems, true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }else {
                mLlDirectorArea.setVisibility(View.GONE);
            }

            //출연진
            if (!AppUtils.isEmpty(useInfoData.synopActor) && !AppUtils.isEmpty(useInfoData.synopActorValue)) {
                mLlActorArea.setVisibility(View.VISIBLE);
                mTvDetailInfoSecond.setText(useInfoData.synopActor);
                mTvDetailInfoSecondValue.setText(useInfoData.synopActorValue);

                try {
                    setStaffNames(mTvDetailInfoSecondValue, useInfoItem.relatedStaffItems, false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                mLlActorArea.setVisibility(View.GONE);
            }

            // 시놉 전개내용
            if(!AppUtils.isEmpty(useInfoData.synopContent)) {
                mTvDetailInfoSynop.setVisibility(View.VISIBLE);
                mTvDetailInfoSynop.setText(useInfoData.synopContent);
            }else {
                mTvDetailInfoSynop.setVisibility(View.GONE);
            }

            // Selected state lets the more button's drawable show the expanded look while the
            // synopsis is open.
            mLlBtnMoreArea.setSelected(true);
        } else {
            mLlOpenContentInfoArea.setVisibility(View.GONE);
            mLlContentDetailInfoArea.setVisibility(View.GONE);

            mLlBtnMoreArea.setSelected(false);
        }
    }

    // 감독/제작자 또는 출연진 이름을 클릭 가능한 링크로 세팅.
    private void setStaffNames(TextView view, ArrayList<PersonInfo> relatedStaffItems, boolean isFirstInfo) {
        int index;
        String name;

        // Builds "name, name" with a link span over each name. A null or empty list returns at
        // once and leaves the view's current text.
        SpannableStringBuilder tmpSpannableStringBuilder = new SpannableStringBuilder(new String());
        if (relatedStaffItems == null || relatedStaffItems.size() == 0) {
            return;
        }

        int startPosition = tmpSpannableStringBuilder.length();
        final int size = relatedStaffItems.size();

        CharSequence rebuildSequence;
        for (index = 0; index < size; index++) {
            String job = relatedStaffItems.get(index).job;
            boolean belongsGroup = false;
            // Job titles are compared case-insensitively with the director and producer words; the
            // first character of a null job would throw, which the caller's catch handles.
            if (job.equalsIgnoreCase(directorWord) || job.equalsIgnoreCase(producerWord)) {
                belongsGroup = true;
            }

            // True when belongsGroup equals isFirstInfo: the director pass keeps director and
            // producer entries, and the actor pass keeps everything else.
            if (!(belongsGroup ^ isFirstInfo)) {
                name = relatedStaffItems.get(index).name;
                final String personId = relatedStaffItems.get(index).personId;

                tmpSpannableStringBuilder.append(name);
                // Span covers just the name, not the separator. Each span captures its own
                // personId and, on tap, calls the person listener of the data bound at tap time,
                // doing nothing if it is null.
                tmpSpannableStringBuilder.setSpan(new LinkSpan() {
                    @Override
                    public void onClick(View textView) {
                        if (useInfoItem.personClickListener != null) {
                            useInfoItem.personClickListener.onPersonClick(personId);
                        }
                    }
                }, startPosition, startPosition + name.length(), 0);
                tmpSpannableStringBuilder.append(separator);
                // For staff [A (actor), BB (actor)] the builder becomes "A, BB, ", with spans at
                // 0..1 and 3..5.
                startPosition = tmpSpannableStringBuilder.length();
            }
        }

        // No matching staff leaves the builder empty, so the plain text stays. Otherwise the
        // trailing separator is cut, e.g. "A, BB, " becomes "A, BB", and the text is set as
        // SPANNABLE so the spans keep working.
        if (tmpSpannableStringBuilder.length() != 0) {
            rebuildSequence = tmpSpannableStringBuilder.subSequence(0, tmpSpannableStringBuilder.length() - separator.length());
            view.setText(rebuildSequence, TextView.BufferType.SPANNABLE);
            // The custom touch listener replaces LinkMovementMethod, so the spans get taps without
            // the TextView taking a movement method.
            view.setOnTouchListener(spanTouchListener);
            view.setTag(TextView.BufferType.SPANNABLE);
            if (isFirstInfo) {
                directorText = new SpannableStringBuilder(rebuildSequence);
            } else {
                actorText = new SpannableStringBuilder(rebuildSequence);
            }

        }
    }

    /**
     * Turns a touch into a character offset: it subtracts the total padding, adds the scroll, and
     * asks the Layout for the line and then the offset in it. It consumes both DOWN and UP over a
     * link so the UP reaches it, and it fires the first span only on UP. Touches elsewhere return
     * false and go on to the parent.
     */
    private View.OnTouchListener spanTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View textView, MotionEvent event) {
            TextView widget = (TextView) textView;
            CharSequence text = widget.getText();
            if (text instanceof Spanned) {
                Spanned spanText = (Spanned) text;
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // getSpans with equal start and end finds spans covering that single offset; a
                    // tap past a line's end maps to the last offset of that line.
                    ClickableSpan[] link = spanText.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }
            }
            return false;
        }
    };

    /**
     * Asks the listener for the opposite of the bound open state. This holder changes no view
     * here, so the panel only changes when the data is updated and bound again.
     */
    @OnClick(R.id.ll_btn_more)
    void onClickMoreBtn() {
        if (synopListener == null) {
            return;
        }
        if (useInfoItem.isSynopOpen) {
            synopListener.onClickSynopOpen(false);
        } else {
            synopListener.onClickSynopOpen(true);
        }
    }

    /**
     * Link style for staff names: it sets a fixed text colour and underline and does not call the
     * default link styling.
     */
    abstract class LinkSpan extends android.text.style.ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.c_151515));
            ds.linkColor = context.getResources().getColor(R.color.c_151515);
            ds.setUnderlineText(true);
        }
    }

    /**
     * Implemented by the owner of the data and called with the tapped staff member's personId.
     */
    public interface PersonClickListener {
        public void onPersonClick(String personId);
    }

    /**
     * Receives the open state the user asked for from the more button.
     */
    public interface SynopOpenListener {
        public void onClickSynopOpen(boolean isOpen);
    }
}
