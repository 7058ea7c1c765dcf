/*
 * Binds one VOD content-detail card item into its layout and turns taps on that layout into calls
 * on a ContentInfoListener that the item carries. bind casts the card, fetches the item at the
 * given position from CardManager, and for item type 1 hands it to setBodyItem. setBodyItem stores
 * the item in item3, registers downloadControlListener with the item's listener, and sets the
 * title, age mark, rating or open date, episode list, and the price or play buttons from the
 * item's free, purchase, SVOD, stream and download flags. updateDownloadState redraws the download
 * progress and play buttons; setBodyItem calls it, and so does the control listener when a
 * download reports a new state. The click handlers all read item3, so they depend on setBodyItem
 * having run first.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.ui.download.CustomProgress;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * VOD 콘텐츠 상세 정보 카드 ViewHolder
 *
 */
public class ContentInfoViewHolder extends CardAdapter.CardViewHolder<Card> {

    /**
     * ViewHolder Item View
     */
    private View itemView;

    /**
     * 상세 정보 리스너
     */
    private ContentInfoListener listener;

    /**
     * 카드 클릭 리스너
     */
    private CardOperations.OnCardClickListener cardListener;

    /**
     * Context
     */
    private Context context;
    /**
     * Body item last passed to setBodyItem. Every click handler, the download control listener and
     * updateDownloadState read it, and setDownloadState replaces its downloadItem.
     */
    ContentInfoCard.ContentInfoItem item3;

    /**
     * ButterKnife assigns each annotated field the view with the matching id in the item view.
     * setBodyItem and updateDownloadState then switch their visibility, text and enabled state for
     * each bound item.
     */
    @BindView(R.id.tv_reply_title)
    TextView mTvTitle;
    @BindView(R.id.v_19_icon)
    ImageView mV19Icon;
    @BindView(R.id.btn_share)
    Button mBtnShare;
    /**
     * Made visible only for movies whose item has is5GXMenu set and isPurchase unset; a tap goes
     * through onClick5G.
     */
    @BindView(R.id.rl_five_g)
    RelativeLayout m5GXArea;
    @BindView(R.id.ll_title_area)
    LinearLayout mLl5G;
    @BindView(R.id.ll_open_date_area)
    LinearLayout mLlOpenDateArea;
    @BindView(R.id.tv_open_date_value)
    TextView mTvOpenDate;
    @BindView(R.id.ll_rating_area)
    LinearLayout mLlRatingArea;
    /**
     * Shown only for movies and disabled while the item's distribution is expired; a tap goes
     * through onClickAverage.
     */
    @BindView(R.id.btn_average)
    Button mBtnAverage;
    @BindView(R.id.tv_rating_value)
    TextView mTvRatingValue;
    @BindView(R.id.tv_rating)
    TextView mTvRating;
    @BindView(R.id.tv_rating_count)
    TextView mTvRatingCount;
    /**
     * Shown together with its divider and label only when myRating parses to a positive integer.
     */
    @BindView(R.id.tv_my_raing_value)
    TextView mTvMyRatingValue;
    @BindView(R.id.v_rating_divider)
    View mVRatingDivider;
    @BindView(R.id.tv_my_raing)
    TextView mTvMyRating;
    @BindView(R.id.btn_favorite)
    Button mBtnFavorite;
    /**
     * Shown only when moreContentList has more than one entry; its title is the entry matching the
     * current contentId.
     */
    @BindView(R.id.rl_content_list_area)
    RelativeLayout mRlContentListArea;
    @BindView(R.id.tv_content_list_title)
    TextView mTvListTitle;
    @BindView(R.id.iv_content_list_btn)
    ImageView mIvContentMore;
    /**
     * Two-button row (watch now / download). setBodyItem makes it visible only for free or
     * purchased content that is both streamable and downloadable; otherwise the single wide
     * mLlPriceArea is used.
     */
    @BindView(R.id.ll_main_two_btn_area)
    LinearLayout mLlBtnArea;
    @BindView(R.id.ll_main_small_left)
    LinearLayout mLlBtnLeft;
    @BindView(R.id.tv_small_left)
    TextView mTvLeftBtn;
    @BindView(R.id.ll_main_small_right)
    LinearLayout mLlBtnRight;
    @BindView(R.id.tv_small_right)
    TextView mTvRightBtn;
    /**
     * Single wide button. Its label switches between a price, ticket purchase, watch now, download
     * and download play, and onClickPurchase picks the action from the same item flags.
     */
    @BindView(R.id.ll_main_big)
    LinearLayout mLlPriceArea;
    /**
     * Shows the discountPrice figure with strike-through, only for non-SVOD items that have a
     * discountPrice.
     */
    @BindView(R.id.ll_discount_area)
    LinearLayout mLlPriceDiscountArea;
    @BindView(R.id.tv_discount_won)
    TextView mTvDiscountWon;
    @BindView(R.id.tv_discount_price)
    TextView mTvDiscountPrice;
    @BindView(R.id.tv_won)
    TextView mTvPriceWon;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    /**
     * Made visible only for unpaid items that have a started, playable download below 100 percent.
     */
    @BindView(R.id.tv_free_desc)
    TextView mTvFreeDescription;
    /**
     * Download progress block: the stop/start button, the CustomProgress bar, a state label and a
     * percentage label.
     */
    @BindView(R.id.rl_download_progress_area)
    RelativeLayout mRlDownloadProgressArea;
    @BindView(R.id.ib_download_button)
    ImageButton mIbDownloadBtn;
    @BindView(R.id.custom_download_progress)
    CustomProgress mCpProgressbar;
    @BindView(R.id.tv_download)
    TextView mTvDownload;
    @BindView(R.id.tv_download_percent)
    TextView mTvDownloadPercent;
    @BindView(R.id.tv_content_product)
    TextView mTvProduct;

    /*********************************************
     * ButterKnife Annotation
     *********************************************/

    /**
     * 5G 영역 클릭 이벤트
     * RelativeLayout
     */
    @OnClick(R.id.rl_five_g)
    void onClick5G() {
        // Every handler here is ignored while no listener is set or the item's distribution has
        // expired. They rely on item3 having been set by setBodyItem.
        if (listener == null || item3.isDistributionExpired) {
            return;
        }

        listener.onClick5G(item3);
    }

    /**
     * 즐겨찾기 클릭 이벤트
     * Button
     */
    @OnClick(R.id.btn_favorite)
    void onClickFavorite() {
        if (listener == null || item3.isDistributionExpired) {
            return;
        }

        listener.onClickFavorite(item3);
    }

    /**
     * SNS 공유 클릭 이벤트
     * Button
     */
    @OnClick(R.id.btn_share)
    void onClickSnsShare() {
        if (listener == null || item3.isDistributionExpired) {
            return;
        }

        listener.onClickSnsShare(item3);
    }

    /**
     * 평균 참여 클릭 이벤트
     * Button
     */
    @OnClick(R.id.btn_average)
    void onClickAverage() {
        if (listener == null || item3.isDistributionExpired) {
            return;
        }

        listener.onClickAverage(item3);
    }

    /**
     * 1버튼(가격 영역) 클릭 이벤트
     * 최초 무료인 경우 스트리밍 재생, 다운로드 재생이 가능하면 다운로드 재생,
     * 미구매인 경우 구매하기, 그 외에는 스트리밍 재생 또는 다운로드
     * LinearLayout
     */
    @OnClick(R.id.ll_main_big)
    void onClickPurchase() {
        if (listener == null || item3.isDistributionExpired) {
            return;
        }

        // Once-free content streams directly; no purchase or download check is made.
        if (item3.isOnceFree) { // 최초 무료
            listener.onClickStream(item3);
        } else {
            // A download that canDownloadPlay accepts wins over streaming, even for purchased
            // content. For example, purchased + streamable + playable download calls
            // onClickDownloadPlay, not onClickStream.
            if (item3.downloadItem != null && (DownloadUtils.canDownloadPlay(item3.downloadItem))) {
                listener.onClickDownloadPlay(item3);
            } else if (item3.isFree || item3.isPurchase) {
                // Free or purchased content that cannot stream: an existing downloadItem is
                // played, and without one a download is started.
                if (item3.isStreamAble) {
                    listener.onClickStream(item3);
                } else {
                    if (item3.downloadItem != null) {
                        listener.onClickDownloadPlay(item3);
                    } else {
                        listener.onClickDownloadStart(item3);
                    }
                }

            } else {
                // Unpaid content: SVOD items open the ticket purchase, and others open a single
                // purchase.
                if (item3.isSVOD) {
                    listener.onClickPurchaseTicket(item3);
                } else {
                    listener.onClickPurchase(item3);
                }

            }
        }
    }

    /**
     * 2버튼 인 경우 재생 버튼 클릭 이벤트
     * LinearLayout
     * 미구매인 경우 구매하기, 그 외에는 스트리밍 재생
     */
    @OnClick(R.id.ll_main_small_left)
    void onClickStream() {
        if (listener == null || item3.isDistributionExpired) {
            return;
        }

        // setBodyItem shows this row only for free or purchased content, but the purchase branches
        // still route unpaid items to the right purchase call.
        if (item3.isFree || item3.isPurchase) {
            listener.onClickStream(item3);
        } else {
            if (item3.isSVOD) {
                listener.onClickPurchaseTicket(item3);
            } else {
                listener.onClickPurchase(item3);
            }
        }
    }

    /**
     * 2버튼 인 경우 다운로드 버튼 클릭 이벤트
     * LinearLayout
     * 다운로드 재생이 가능하면 다운로드 재생, 그 외에는 다운로드 시작
     */
    @OnClick(R.id.ll_main_small_right)
    void onClickDownloadStart() {
        if (listener == null || item3.isDistributionExpired) {
            return;
        }

        // A playable download is opened; anything else, including a null downloadItem, asks the
        // listener to start a download.
        if (item3.downloadItem != null && (DownloadUtils.canDownloadPlay(item3.downloadItem))) {
            listener.onClickDownloadPlay(item3);
        } else {
            listener.onClickDownloadStart(item3);
        }
    }

    /**
     * 다운로드 정지 버튼
     * ImageButton
     * 다운로드 진행중일 경우 다운로드 중지, 완료되지 않은 경우 다운로드 시작
     */
    @OnClick(R.id.ib_download_button)
    void onClickDownloadBtn() {
        if (listener == null || item3.isDistributionExpired) {
            return;
        }

        // 1 : 다운로드 진행 중, 2 : 다운로드 완료
        if(item3.downloadItem != null && item3.downloadItem.getState() == 1) {
            // State 1 stops the download. Any other state except 2 starts it again. With no
            // downloadItem, or a completed one (2), the tap does nothing.
            listener.onClickDownloadStop(item3);
        } else if(item3.downloadItem != null && item3.downloadItem.getState() != 2) {
            listener.onClickDownloadStart(item3);
        }
    }

    /**
     * 콘텐츠 목록 더보기
     * RelativeLayout
     */
    @OnClick(R.id.rl_content_list_area)
    void onClickMoreBtn() {
        // Unlike the other handlers, this one does not check isDistributionExpired, so the list
        // can still be opened for expired items.
        if (listener == null) {
            return;
        }

        listener.onClickMoreList(item3);
    }

    /**
     * 콘텐츠 상세 정보 설명
     * @param zetaPageData item view
     */
    public ContentInfoViewHolder(View zetaPageData) {
        super(zetaPageData);
        itemView = zetaPageData;
        // Context is taken from the item view and later used to load strings and color resources.
        context = itemView.getContext();
    }

    /**
     * 화면구성
     *
     * @param card card information
     * @param position position index value
     * @param listener click listener
     */
    @Override
    protected void bind(Card card, int position, final CardOperations.OnCardClickListener listener) {

        // Keeps the card-level click listener passed in by the adapter.
        this.cardListener = listener;

        // The cast throws ClassCastException if any card other than a ContentInfoCard is bound to
        // this holder.
        ContentInfoCard c = (ContentInfoCard) card;
        // card and item are inherited fields, set here before the item type is checked.
        this.card = c;
        item = CardManager.getInstance().getItem(c, position);

        // Only item type 1 (the body) is drawn; any other type leaves every view as it was.
        switch (CardManager.getInstance().getItem(c, position).mItemType) {
            case 1: // 본문 항목
                setBodyItem((ContentInfoCard.ContentInfoItem)item);
                break;
            default:
                break;
        }
    }

    /**
     * 콘텐츠 상세 정보 설명
     * @param item 상세 정보 내역
     */
    private void setBodyItem(ContentInfoCard.ContentInfoItem item) {

        Log.i(ContentInfoViewHolder.class.getSimpleName(), "setBodyItem : " + item.title);

        // Stored so that later taps and download callbacks act on the item bound last, not on one
        // from an earlier bind.
        item3 = (ContentInfoCard.ContentInfoItem)item;

        // The listener comes from the item itself, so each bound item can route its taps to its
        // own listener.
        listener = item3.listener;

        // 다운로드 옵저버
        if (!item3.isDistributionExpired) {
            // Hands this holder's downloadControlListener to the item's listener so download
            // progress can be pushed back. This is skipped for expired items.
            if (listener != null) {
                listener.initDownloadControlerListener(downloadControlListener);
            }
        }

        mTvTitle.setText(item.title);

        // 19 아이콘 및 공유 버튼 노출
        if (item3.isEros || (item3.level != null && item3.level.equals("19"))) {
            // isEros or level "19" shows the 19 icon. Only isEros also hides sharing, so a
            // level-19 item that is not eros leaves the share button's visibility unchanged.
            mV19Icon.setVisibility(View.VISIBLE);

            if (item3.isEros) {
                mBtnShare.setVisibility(View.GONE);
            }

        } else {
            mV19Icon.setVisibility(View.GONE);
            mBtnShare.setVisibility(View.VISIBLE);
        }

        if (item3.isMovie) {
            // The 5GX area appears only when the item is in a 5GX menu and not yet purchased.
            if (item3.is5GXMenu && !item3.isPurchase) {
                m5GXArea.setVisibility(View.VISIBLE);
            } else {
                m5GXArea.setVisibility(View.GONE);
            }

            // For movies the open date is made INVISIBLE, which keeps its space in the layout; for
            // other content it is GONE, which collapses it.
            mLlOpenDateArea.setVisibility(View.INVISIBLE);
            mLlRatingArea.setVisibility(View.VISIBLE);

            mBtnAverage.setVisibility(View.VISIBLE);

            // No ratings yet (null, empty or "0") shows the prompt text in place of the average,
            // and hides the rating label and count.
            if (item3.ratingCount == null || item3.ratingCount.length() <= 0 || item3.ratingCount.equals("0")) { // 별점이 없으면 -> 평균 참여하기
                mTvRatingValue.setText(context.getString(R.string.dialog_movie_score_desc));
                mTvRating.setVisibility(View.GONE);
                mTvRatingCount.setVisibility(View.GONE);
            } else {
                mTvRatingValue.setText(item3.rating);
                mTvRatingCount.setVisibility(View.VISIBLE);
                // For example, a ratingCount of "120" is shown as "(120명 참여)" next to the average
                // rating text.
                mTvRatingCount.setText("(" + item3.ratingCount + "명 참여)");
            }

            // 내 별점
            try {
                // myRating must parse to an integer above 0. "0" or an empty value hides the
                // divider, label and value. A non-numeric value throws NumberFormatException,
                // which is caught below and leaves those three views as they were.
                if (item3.myRating != null && item3.myRating.length() > 0 && Integer.parseInt(item3.myRating) > 0) {
                    mVRatingDivider.setVisibility(View.VISIBLE);
                    mTvMyRating.setVisibility(View.VISIBLE);
                    mTvMyRatingValue.setVisibility(View.VISIBLE);
                    mTvMyRatingValue.setText(item3.myRating);
                } else {
                    mVRatingDivider.setVisibility(View.GONE);
                    mTvMyRating.setVisibility(View.GONE);
                    mTvMyRatingValue.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            mLlRatingArea.setVisibility(View.GONE);

            // Non-movie content without an open date hides the whole open-date row.
            if (item.openDate == null || item.openDate.length() <= 0) {
                mLlOpenDateArea.setVisibility(View.GONE);
            } else {
                mLlOpenDateArea.setVisibility(View.VISIBLE);

                // Dots are removed so that a dotted value in yyyy.MM.dd form parses with the
                // yyyyMMdd pattern. The displayed text keeps the original string and adds a Korean
                // weekday suffix.
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
                try {
                    Date day = dateformat.parse(item.openDate.replace(".", ""));
                    final Calendar cal = Calendar.getInstance();
                    cal.setTime(day);
                    // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), which matches the
                    // seven labels below in order.
                    int dayNum = cal.get(Calendar.DAY_OF_WEEK);
                    String week = "";
                    switch (dayNum) {
                        case 1:
                            week = " (일)";
                            break;
                        case 2:
                            week = " (월)";
                            break;
                        case 3:
                            week = " (화)";
                            break;
                        case 4:
                            week = " (수)";
                            break;
                        case 5:
                            week = " (목)";
                            break;
                        case 6:
                            week = " (금)";
                            break;
                        case 7:
                            week = " (토)";
                            break;
                    }

                    mTvOpenDate.setText(item.openDate + week);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // If the date cannot be parsed, the raw openDate is shown without a weekday.
                    mTvOpenDate.setText(item.openDate);
                }
            }

            mBtnAverage.setVisibility(View.GONE);
        }

        // The selected state of the favorite button mirrors isFavorite for every bound item.
        mBtnFavorite.setSelected(item.isFavorite);

        // 타이틀 재생 목록인 경우
        if(item3.moreContentList != null && item3.moreContentList.size() > 1) {

            // 현재 재생되는 디테일의 타이틀을 구함.
            mRlContentListArea.setVisibility(View.VISIBLE);

            // Finds the first entry whose contentId equals the current item's contentId. If none
            // matches, index 0 is used.
            int selectPosition = 0;
            for (int i = 0; i < item3.moreContentList.size(); i++) {
                if (item3.contentId.equals(item3.moreContentList.get(i).contentId)) {
                    selectPosition = i;
                    break;
                }
            }

            // The index is stored on the item. For example, a match at index 2 shows entry 2's
            // contentName and sets selectMorePosition to 2.
            item3.selectMorePosition = selectPosition;
            mTvListTitle.setText(item3.moreContentList.get(selectPosition).contentName);

        } else {
            mRlContentListArea.setVisibility(View.GONE);
        }

        // 컨텐츠 판매, 시청 기간이 만료된 경우
        if(item3.isDistributionExpired) {
            // Expired items keep favorite, share and average visible but not tappable.
            mBtnFavorite.setEnabled(false);
            mBtnShare.setEnabled(false);
            mBtnAverage.setEnabled(false);

            // Expired items with no downloadItem, zero progress, or a download that
            // canDownloadPlay rejects get a disabled "no service" button, and the method returns
            // early, skipping price and progress setup. An expired item with a started, playable
            // download falls through and is laid out like any other item.
            if (item3.downloadItem == null || item3.downloadItem.getProgressPercentage() <= 0.0f || !DownloadUtils.canDownloadPlay(item3.downloadItem)) {
                mLlPriceArea.setVisibility(View.VISIBLE);
                mLlPriceArea.setEnabled(false);
                mLlBtnArea.setVisibility(View.GONE);
                mRlDownloadProgressArea.setVisibility(View.GONE);

                mTvPrice.setText(context.getString(R.string.detail_no_service));
                mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                mTvPriceWon.setVisibility(View.GONE);

                return;
            }
        } else {
            // Re-enabled here because an earlier bind of an expired item on this holder may have
            // disabled them.
            mBtnFavorite.setEnabled(true);
            mBtnShare.setEnabled(true);
            mBtnAverage.setEnabled(true);
        }

        // Uses the default locale's grouping. For example, 15000 becomes "15,000" in a locale that
        // groups digits with commas.
        NumberFormat nf = NumberFormat.getInstance();

        // 최초 무료 시청
        if (item3.isOnceFree) {
            // Once-free content always gets the single "watch now" button, whatever its purchase
            // or download state.
            mLlBtnArea.setVisibility(View.GONE);
            mLlPriceArea.setVisibility(View.VISIBLE);

            mTvPrice.setText(context.getString(R.string.detail_watch_now));
            mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            mTvPriceWon.setVisibility(View.GONE);
        } else {
            // 구매 해야 하는 컨텐츠인 경우
            if (!item3.isFree && !item3.isPurchase) {

                // 다운로드가 진행되어 다운로드 재생이 가능한 경우
                if(item3.downloadItem != null && item3.downloadItem.getProgressPercentage() > 0.0f && DownloadUtils.canDownloadPlay(item3.downloadItem)) {
                    // Unpaid content with a started, playable download gets a single "download
                    // play" button in place of the price.
                    mLlBtnArea.setVisibility(View.GONE);
                    mLlPriceArea.setVisibility(View.VISIBLE);

                    mTvPrice.setEnabled(DownloadUtils.canDownloadPlay(item3.downloadItem));
                    mTvPrice.setText(context.getString(R.string.detail_download_play));
                    mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                    mTvPriceWon.setVisibility(View.GONE);

                    // The extra description stays visible only while the download is below 100
                    // percent.
                    if(item3.downloadItem != null && item3.downloadItem.getProgressPercentage() < 100.0f) {
                        mTvFreeDescription.setVisibility(View.VISIBLE);
                    } else {
                        mTvFreeDescription.setVisibility(View.GONE);
                    }

                } else {
                    mLlPriceArea.setVisibility(View.VISIBLE);
                    mLlBtnArea.setVisibility(View.GONE);

                    // 할인 가격 표기 및 정가 할인가 표기
                    if (!item3.isSVOD && item3.discountPrice != null && item3.discountPrice.length() > 0) {
                        // The discount block appears only for non-SVOD items whose discountPrice
                        // is non-empty.
                        mLlPriceDiscountArea.setVisibility(View.VISIBLE);

                        String formatStr = "";
                        try {
                            // If parsing fails, formatStr stays empty and the struck-through label
                            // is blank.
                            formatStr = nf.format(Integer.parseInt(item3.discountPrice));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        mTvDiscountPrice.setText(formatStr);
                        // The strike-through flag is OR-ed onto the existing paint flags, so any
                        // flags already set are kept.
                        mTvDiscountPrice.setPaintFlags(mTvDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvDiscountWon.setPaintFlags(mTvDiscountWon.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        mLlPriceDiscountArea.setVisibility(View.GONE);
                    }

                    // 정액제(SVOD) 상품
                    if (item3.isSVOD) {
                        // SVOD items show the ticket-purchase text at 14dp, with no won sign.
                        mTvPrice.setText(context.getString(R.string.detail_buy_ticket));
                        mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                        mTvPriceWon.setVisibility(View.GONE);
                    } else {

                        String formatStr = "";
                        try {
                            // A null or non-numeric salePrice leaves formatStr empty, so an empty
                            // price is shown next to a visible won sign.
                            formatStr = nf.format(Integer.parseInt(item3.salePrice));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        mTvPrice.setText(formatStr);
                        mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                        mTvPriceWon.setVisibility(View.VISIBLE);
                    }
                }

                // 무료로 시청이 가능한 컨텐츠거나 구매한 컨텐츠인경우
            } else {

                // Both modes are allowed, so the two-button row is used; the right label depends
                // on download progress.
                if (item3.isStreamAble && item3.isDownloadAble) { // 스트리밍과 다운로드 모두 가능한 경우
                    mLlPriceArea.setVisibility(View.GONE);
                    mLlBtnArea.setVisibility(View.VISIBLE);

                    mTvLeftBtn.setText(context.getString(R.string.detail_watch_now));

                    // Any started download turns the right button into "download play", enabled
                    // only if canDownloadPlay accepts it. Without one it reads "download" and
                    // stays enabled.
                    if (item3.downloadItem != null && item3.downloadItem.getProgressPercentage() > 0.0f) {

                        if(item3.downloadItem != null) {
                            mLlBtnRight.setEnabled(DownloadUtils.canDownloadPlay(item3.downloadItem));
                        }

                        mTvRightBtn.setText(context.getString(R.string.detail_download_play));
                        mTvRightBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                    } else {
                        mLlBtnRight.setEnabled(true);
                        mTvRightBtn.setText(context.getString(R.string.detail_download));
                        mTvRightBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    }
                } else if (item3.isStreamAble) { // 스트리밍만 가능한 경우
                    // Streaming only: a single "watch now" button.
                    mLlPriceArea.setVisibility(View.VISIBLE);
                    mTvPrice.setText(context.getString(R.string.detail_watch_now));
                    mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    mTvPriceWon.setVisibility(View.GONE);
                } else if (item3.isDownloadAble) { // 다운로드만 가능한 경우
                    // Download only: an existing downloadItem shows "download play", enabled only
                    // when playable. Without one, "download" is shown and enabled.
                    mLlPriceArea.setVisibility(View.VISIBLE);

                    if(item3.downloadItem != null) { // 다운로드 항목이 있는 경우
                        boolean isComplete = DownloadUtils.canDownloadPlay(item3.downloadItem);

                        mLlPriceArea.setEnabled(isComplete);

                        mTvPrice.setText(context.getString(R.string.detail_download_play));
                        mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                    } else {
                        mLlPriceArea.setEnabled(true);
                        mTvPrice.setText(context.getString(R.string.detail_download));
                        mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    }

                    mTvPriceWon.setVisibility(View.GONE);
                }
            }
        }

        // The progress block applies only to downloadable items that are free, purchased, or
        // already have a started download.
        if (item3.isDownloadAble && (item3.isFree || item3.isPurchase || (item3.downloadItem != null && item3.downloadItem.getProgressPercentage() > 0.0f))) {
            // checkDrmValidContent must return a nonzero value for progress to be shown. Otherwise
            // the waiting look is reset and the block is hidden.
            if (item3.downloadItem != null && (DownloadUtils.checkDrmValidContent(context, item3.downloadItem) != 0)) {

                mRlDownloadProgressArea.setVisibility(View.VISIBLE);

                // For example, a percentage of 42.37 gives " 42.4%", and the bar receives (int)
                // 42.37 = 42, since the cast truncates.
                String formatStr = String.format(" %.1f%%", item3.downloadItem.getProgressPercentage());
                mTvDownloadPercent.setText(formatStr);
                mCpProgressbar.setProgressValue((int) item3.downloadItem.getProgressPercentage());

                // The stored download state then sets the labels, colors and enabled state of the
                // play buttons.
                updateDownloadState(item3.downloadItem.getState());
            } else {
                showDownloadWaiting();

                mRlDownloadProgressArea.setVisibility(View.GONE);
            }
        } else {
            mRlDownloadProgressArea.setVisibility(View.GONE);
        }
    }

    /**
     * Created together with the holder and handed to the item's listener in setBodyItem. Each
     * callback updates the views of whichever item is currently in item3.
     */
    private DownloadControlListener downloadControlListener = new DownloadControlListener() {
        @Override
        public void setDownloadButton(boolean isEnable) {
            // Only updates the button while it is visible, so a hidden progress block is left
            // alone.
            if (mIbDownloadBtn != null && mIbDownloadBtn.getVisibility() == View.VISIBLE) {
                mIbDownloadBtn.setSelected(isEnable);
            }
        }

        @Override
        public void setProgressValue(int progressValue) {
            if (mCpProgressbar != null && mCpProgressbar.getVisibility() == View.VISIBLE) {

                // The label reads item3.downloadItem's own percentage, so that item must be
                // non-null here, while the bar takes the value passed in.
                String formatStr = String.format(" %.1f%%", item3.downloadItem.getProgressPercentage());
                mTvDownloadPercent.setText(String.valueOf(formatStr));

                mCpProgressbar.setProgressValue(progressValue);
            }
        }

        @Override
        public void setDownloadState(DownloadItem item, int productState) {
            // The item's downloadItem is replaced before redrawing, because updateDownloadState
            // reads the percentage and playability from item3.downloadItem.
            item3.downloadItem = item;
            updateDownloadState(productState);
        }
    };

    /**
     * 다운로드 대기 설정
     */
    private void showDownloadWaiting() {
        // Progress state 1 is the same waiting state that updateDownloadState's default branch
        // uses.
        mCpProgressbar.setProgressState(1);

        mIbDownloadBtn.setSelected(false);

        mTvDownload.setTextColor(ContextCompat.getColor(context, R.color.c_999999));
        mTvDownload.setText(context.getString(R.string.download_waiting));

        mCpProgressbar.setProgressValue(0);
        mTvDownloadPercent.setTextColor(ContextCompat.getColor(context, R.color.c_999999));
        // Bar and label are reset to zero, with the label in the same dimmed color.
        mTvDownloadPercent.setText("0.0%");
    }

    /**
     * 다운로드 진행율 및 컨트롤 설정
     */
    private void updateDownloadState(int downloadState) {

        // Cases match by value, so the default placed before -2 and 2 is still taken only for
        // states other than 1, -2 and 2. Every case ends in break. Every branch reads
        // item3.downloadItem, so it must be non-null.
        switch (downloadState) {
            // In progress. Paid-for or free streamable downloads update the right button;
            // download-only and unpaid items update the single wide button. Playability sets both
            // the enabled state and the text color.
            case 1: // 다운로드 진행 중
                if (mRlDownloadProgressArea != null && mRlDownloadProgressArea.getVisibility() != View.VISIBLE) {
                    mRlDownloadProgressArea.setVisibility(View.VISIBLE);
                }

                if (item3.isFree || item3.isPurchase) {
                    if (item3.isStreamAble && item3.isDownloadAble) {
                        mLlPriceArea.setVisibility(View.GONE);

                        if (mLlBtnArea.getVisibility() != View.VISIBLE) {
                            mLlBtnArea.setVisibility(View.VISIBLE);
                        }

                        // isComplete picks between two color resources, one when canDownloadPlay
                        // accepts the download and one when it does not.
                        boolean isComplete = DownloadUtils.canDownloadPlay(item3.downloadItem);

                        mLlBtnRight.setEnabled(isComplete);
                        if(isComplete) {
                            mTvRightBtn.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
                        } else {
                            mTvRightBtn.setTextColor(ContextCompat.getColor(context, R.color.c_acacac));
                        }

                        mTvRightBtn.setText(context.getString(R.string.detail_download_play));
                    } else if (item3.isDownloadAble) {
                        mLlBtnArea.setVisibility(View.GONE);

                        if (mTvPrice.getVisibility() != View.VISIBLE) {
                            mTvPrice.setVisibility(View.VISIBLE);
                        }

                        boolean isComplete = DownloadUtils.canDownloadPlay(item3.downloadItem);

                        mLlPriceArea.setEnabled(isComplete);

                        if(isComplete) {
                            mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
                        } else {
                            mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_acacac));
                        }

                        mTvPrice.setText(context.getString(R.string.detail_download_play));
                    }
                } else {
                    // Unpaid content is drawn with the single wide button, whatever its stream
                    // flags.
                    mLlBtnArea.setVisibility(View.GONE);

                    if (mTvPrice.getVisibility() != View.VISIBLE) {
                        mTvPrice.setVisibility(View.VISIBLE);
                    }

                    boolean isComplete = DownloadUtils.canDownloadPlay(item3.downloadItem);

                    mLlPriceArea.setEnabled(isComplete);

                    if(isComplete) {
                        mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
                    } else {
                        mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_acacac));
                    }

                    mTvPrice.setText(context.getString(R.string.detail_download_play));
                }

                mCpProgressbar.setProgressState(0);
                // A selected download button marks a running download; tapping it then calls
                // onClickDownloadStop through onClickDownloadBtn.
                mIbDownloadBtn.setSelected(true);

                mTvDownload.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
                mTvDownload.setText(context.getString(R.string.download));

                mTvDownloadPercent.setTextColor(ContextCompat.getColor(context, R.color.c_64b5f6));

                // The percentage is formatted the same way as in setBodyItem, for example 7.05
                // becomes " 7.1%" (or " 7.0%" depending on float rounding).
                String formatStr = String.format(" %.1f%%", item3.downloadItem.getProgressPercentage());
                mTvDownloadPercent.setText(formatStr);
                mCpProgressbar.setProgressValue((int) item3.downloadItem.getProgressPercentage());

                break;

            default: // 그 외 상태 : 다운로드 대기
                if (mRlDownloadProgressArea != null && mRlDownloadProgressArea.getVisibility() != View.VISIBLE) {
                    mRlDownloadProgressArea.setVisibility(View.VISIBLE);
                }

                // Waiting or any other state: the two-button row is used only for free or
                // purchased content that is streamable and downloadable.
                if (item3.isStreamAble && item3.isDownloadAble && (item3.isFree || item3.isPurchase)) {
                    mLlPriceArea.setVisibility(View.GONE);

                    if (mLlBtnArea.getVisibility() != View.VISIBLE) {
                        mLlBtnArea.setVisibility(View.VISIBLE);
                    }

                    boolean isComplete = DownloadUtils.canDownloadPlay(item3.downloadItem);

                    mLlBtnRight.setEnabled(isComplete);

                    if(isComplete) {
                        mTvRightBtn.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
                    } else {
                        mTvRightBtn.setTextColor(ContextCompat.getColor(context, R.color.c_acacac));
                    }

                    mTvRightBtn.setText(context.getString(R.string.detail_download_play));
                } else if (item3.isDownloadAble) {
                    mLlBtnArea.setVisibility(View.GONE);

                    if (mLlPriceArea.getVisibility() != View.VISIBLE) {
                        mLlPriceArea.setVisibility(View.VISIBLE);
                    }

                    boolean isComplete = DownloadUtils.canDownloadPlay(item3.downloadItem);

                    mLlPriceArea.setEnabled(isComplete);
                    if(isComplete) {
                        mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
                    } else {
                        mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_acacac));
                    }
                    mTvPrice.setText(context.getString(R.string.detail_download_play));

                    // For unpaid download-only items, the download button is disabled while in
                    // this state.
                    if (!item3.isFree && !item3.isPurchase) {
                        mIbDownloadBtn.setEnabled(false);
                    }
                }

                // Same look as showDownloadWaiting, but the bar and label keep the actual
                // percentage instead of resetting to zero.
                mCpProgressbar.setProgressState(1);
                mIbDownloadBtn.setSelected(false);

                mTvDownload.setTextColor(ContextCompat.getColor(context, R.color.c_999999));
                mTvDownload.setText(context.getString(R.string.download_waiting));

                mCpProgressbar.setProgressValue((int) item3.downloadItem.getProgressPercentage());
                mTvDownloadPercent.setTextColor(ContextCompat.getColor(context, R.color.c_999999));

                String waitingStr = String.format(" %.1f%%", item3.downloadItem.getProgressPercentage());
                mTvDownloadPercent.setText(waitingStr);
                break;

            // Failure: the buttons are set as in the other states, then a failure label is shown
            // with progress state 2, keeping the percentage reached.
            case -2: // 다운로드 실패
                if (mRlDownloadProgressArea != null && mRlDownloadProgressArea.getVisibility() != View.VISIBLE) {
                    mRlDownloadProgressArea.setVisibility(View.VISIBLE);
                }

                if (item3.isFree || item3.isPurchase) {
                    if (item3.isStreamAble && item3.isDownloadAble) {
                        mLlPriceArea.setVisibility(View.GONE);

                        if (mLlBtnArea.getVisibility() != View.VISIBLE) {
                            mLlBtnArea.setVisibility(View.VISIBLE);
                        }

                        boolean isComplete = DownloadUtils.canDownloadPlay(item3.downloadItem);

                        mLlBtnRight.setEnabled(isComplete);

                        if(isComplete) {
                            mTvRightBtn.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
                        } else {
                            mTvRightBtn.setTextColor(ContextCompat.getColor(context, R.color.c_acacac));
                        }

                        mTvRightBtn.setText(context.getString(R.string.detail_download_play));
                    } else if (item3.isDownloadAble) {
                        mLlBtnArea.setVisibility(View.GONE);

                        if (mTvPrice.getVisibility() != View.VISIBLE) {
                            mTvPrice.setVisibility(View.VISIBLE);
                        }

                        boolean isComplete = DownloadUtils.canDownloadPlay(item3.downloadItem);

                        mLlPriceArea.setEnabled(isComplete);
                        if(isComplete) {
                            mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
                        } else {
                            mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_acacac));
                        }

                        mTvPrice.setText(context.getString(R.string.detail_download_play));
                    }
                } else {
                    mLlBtnArea.setVisibility(View.GONE);

                    if (mTvPrice.getVisibility() != View.VISIBLE) {
                        mTvPrice.setVisibility(View.VISIBLE);
                    }

                    boolean isComplete = DownloadUtils.canDownloadPlay(item3.downloadItem);

                    mLlPriceArea.setEnabled(isComplete);
                    if(isComplete) {
                        mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
                    } else {
                        mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_acacac));
                    }

                    mTvPrice.setText(context.getString(R.string.detail_download_play));
                }

                mCpProgressbar.setProgressState(2);
                mIbDownloadBtn.setSelected(false);
                mTvDownload.setTextColor(ContextCompat.getColor(context, R.color.c_999999));
                mTvDownload.setText(context.getString(R.string.download_failed));

                mCpProgressbar.setProgressValue((int) item3.downloadItem.getProgressPercentage());
                mTvDownloadPercent.setTextColor(ContextCompat.getColor(context, R.color.c_999999));

                String formatStr2 = String.format(" %.1f%%", item3.downloadItem.getProgressPercentage());
                mTvDownloadPercent.setText(formatStr2);
                break;
            case 2: // 다운로드 완료
                // Complete: the progress block is hidden, and the play buttons are still refreshed
                // by playability.
                if (mRlDownloadProgressArea != null && mRlDownloadProgressArea.getVisibility() == View.VISIBLE) {
                    mRlDownloadProgressArea.setVisibility(View.GONE);
                }

                if (item3.isFree || item3.isPurchase) {
                    if (item3.isStreamAble && item3.isDownloadAble) {
                        mLlPriceArea.setVisibility(View.GONE);

                        if (mLlBtnArea.getVisibility() != View.VISIBLE) {
                            mLlBtnArea.setVisibility(View.VISIBLE);
                        }

                        boolean isComplete = DownloadUtils.canDownloadPlay(item3.downloadItem);

                        mLlBtnRight.setEnabled(isComplete);

                        if(isComplete) {
                            mTvRightBtn.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
                        } else {
                            mTvRightBtn.setTextColor(ContextCompat.getColor(context, R.color.c_acacac));
                        }

                        mTvRightBtn.setText(context.getString(R.string.detail_download_play));
                    } else if (item3.isDownloadAble) {
                        mLlBtnArea.setVisibility(View.GONE);

                        if (mTvPrice.getVisibility() != View.VISIBLE) {
                            mTvPrice.setVisibility(View.VISIBLE);
                        }

                        boolean isComplete = DownloadUtils.canDownloadPlay(item3.downloadItem);
                        mLlPriceArea.setEnabled(isComplete);
                        if(isComplete) {
                            mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
                        } else {
                            mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_acacac));
                        }

                        mTvPrice.setText(context.getString(R.string.detail_download_play));
                    }
                } else {
                    mLlBtnArea.setVisibility(View.GONE);

                    if (mTvPrice.getVisibility() != View.VISIBLE) {
                        mTvPrice.setVisibility(View.VISIBLE);
                    }
                    boolean isComplete = DownloadUtils.canDownloadPlay(item3.downloadItem);
                    mLlPriceArea.setEnabled(isComplete);
                    if(isComplete) {
                        mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_151515));
                    } else {
                        mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.c_acacac));
                    }

                    mTvPrice.setText(context.getString(R.string.detail_download_play));
                }

                // The bar still receives the final percentage even though its block is now hidden.
                mCpProgressbar.setProgressValue((int) item3.downloadItem.getProgressPercentage());
                break;
        }
    }

    /**
     * 콘텐츠 상세정보의 LayoutID
     * @return ContentInfo View Layout ID
     */
    public static int getLayoutResId() {
        // Layout that the adapter inflates for this holder; the ButterKnife ids above must exist
        // in it.
        return R.layout.view_vod_synop_content_info;
    }

    /**
     * 상세 정보 리스너 이벤트
     */
    public interface ContentInfoListener {
        /**
         * Called from setBodyItem with this holder's downloadControlListener, but only for items
         * that are not expired.
         */
        void initDownloadControlerListener(DownloadControlListener listener);
        void onClick5G(ContentInfoCard.ContentInfoItem item);
        void onClickFavorite(ContentInfoCard.ContentInfoItem item);
        void onClickSnsShare(ContentInfoCard.ContentInfoItem item);
        void onClickAverage(ContentInfoCard.ContentInfoItem item);
        /**
         * Reached only for unpaid non-SVOD items, from the wide button or the left button.
         */
        void onClickPurchase(ContentInfoCard.ContentInfoItem item);
        /**
         * Reached only for unpaid SVOD items, from the same two buttons.
         */
        void onClickPurchaseTicket(ContentInfoCard.ContentInfoItem item);
        void onClickDownloadStart(ContentInfoCard.ContentInfoItem item);
        /**
         * Called only from onClickDownloadBtn, when the download state is 1.
         */
        void onClickDownloadStop(ContentInfoCard.ContentInfoItem item);
        /**
         * Reached from the wide button or the right button when a download can be played, and from
         * the wide button for free or purchased non-streamable items that have a downloadItem.
         */
        void onClickDownloadPlay(ContentInfoCard.ContentInfoItem item);
        void onClickStream(ContentInfoCard.ContentInfoItem item);
        /**
         * The only listener call made without the expiry check, from onClickMoreBtn.
         */
        void onClickMoreList(ContentInfoCard.ContentInfoItem item);
    }

    /**
     * 다운로드 제어 리스너
     */
    public interface DownloadControlListener {
        /**
         * 다운로드 버튼 선택 상태
         * @param s 선택 여부
         */
        void setDownloadButton(boolean s);

        /**
         * 다운로드 프로그레스바 수치
         * @param percent 프로그레스바 퍼센트 값
         */
        void setProgressValue(int percent);

        /**
         * 다운로드 상태
         * @param item 다운로드 아이템
         * @param state 다운로드 상태
         */
        void setDownloadState(DownloadItem item, int state);
    }
}
