/*
 * Supplies a RecyclerView with one row per purchased VOD item, plus one footer row after the last
 * item while footerVisible is set. getItemCount and getItemViewType split positions into item rows
 * (below items.size()) and the footer. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder dispatches to bindItem or bindFooter. In editor mode each row shows a check
 * button, whose state lives in checkedPositions keyed by list position; the check methods change
 * that map and isAllChecked and getCheckedItemList read it. No setter here notifies the adapter,
 * so the caller must refresh the list after changing the footer, the mode or the checks.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.server.metv.CheckablePurchaseItem;
import com.evtavik.btvmobile.server.metv.PurchasedItem;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 구매목록 어댑터 클래스
 */
public class MyVodPurchasedListAdapter extends RecyclerView.Adapter {
    /**
     * Both type ids are final fields with constant initializers, which makes them compile-time
     * constants usable as case labels in onBindViewHolder.
     */
    private final int footerViewType = 222;
    private final int itemViewType = 333;

    private Context context;
    private ArrayList<Object> items;
    private View.OnClickListener clickListener;
    private final String adultRating = "19";
    private final String expiredText = "시청기간 만료";

    private ServerConfig configManager;

    private boolean editorMode = false;
    /**
     * Maps adapter position to a checked flag; a missing key counts as unchecked, and a key
     * toggled off stays in the map as false.
     */
    private HashMap<Integer, Boolean> checkedPositions;

    /**
     * Instantiates a new My vod purchased list adapter.
     *
     * @param context       the context
     * @param items         the items
     * @param clickListener the click listener
     */
    public MyVodPurchasedListAdapter(Context context, ArrayList<Object> items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.checkedPositions = new HashMap<>();

        this.configManager = new ServerConfig(this.context);
    }

    private boolean footerVisible = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == itemViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.myvod_purchased_list, parent, false);
            vh = new MyVodPurchaseViewHolder(v);
        } else if (viewType == footerViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.myvod_watched_list_footer, parent, false);
            vh = new PurchaseFooterHolder(v);
        }

        return vh;
    }


    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }

        int count = 0;
        if (footerVisible) {
            count += 1;
        }

        count += items.size();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = itemViewType;
        // Every position at or past the end of items is the footer, e.g. with 5 items and
        // footerVisible the count is 6 and position 5 is the footer.
        if (position >= items.size()) {
            viewType = footerViewType;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // The type is recomputed from position, and the casts below rely on it matching the holder
        // type that onCreateViewHolder built for this position.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case footerViewType:
                bindFooter((PurchaseFooterHolder) holder);
                break;
            case itemViewType:
                PurchasedItem info = (PurchasedItem) items.get(position);
                MyVodPurchaseViewHolder vHolder = (MyVodPurchaseViewHolder) holder;
                bindItem(vHolder, info, position);
                break;
        }
    }

    public void changeFooterState(boolean visible) {
        footerVisible = visible;
    }

    /**
     * Only hides the layout; when footerVisible is true the layout keeps whatever visibility it
     * already has.
     */
    private void bindFooter(PurchaseFooterHolder holder) {
        if (!footerVisible) {
            holder.footerLayout.setVisibility(View.GONE);
        }
    }

    private void bindItem(MyVodPurchaseViewHolder holder, final PurchasedItem info, final int position) {
        holder.mTitle.setEllipsize(TextUtils.TruncateAt.END);

        holder.mWatch.setFocusable(false);

        // Tag Clear
        holder.mPurchaseLayout.setTag(null);
        holder.mWatch.setTag(null);

        // mPurchaseLayout carries the bound PurchasedItem and mCheck carries the row position, so
        // a handler that receives one of these views can recover its row. The tags are reset first
        // because holders are reused across rows.
        holder.mPurchaseLayout.setTag(info);

        // A rating of 19, compared ignoring case, shows the adult icon, and the title indent
        // further down reads this visibility back.
        if (adultRating.equalsIgnoreCase(info.rating)) {
            holder.mAdultIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mAdultIcon.setVisibility(View.GONE);
        }

        CharSequence titleStr;
        if (info.title != null && !info.title.isEmpty()) {
            // When the content may be titled, a prefix is chosen: series packs get the pack label,
            // and broadcast items with a numeric episode of at least 1 get it in brackets, e.g.
            // seriesNum "3" gives "[3회] " + title. A null or non-numeric seriesNum makes parseInt
            // throw, and the catch leaves the prefix empty. When the content may not be titled,
            // the eros_title string replaces the title.
            if (AdultAuthUtils.isContentTitleAdultAuth(info.isAdult)) {
                String prefix = "";
                if (info.productKind == DataTypes.ProductKind.PPS) {
                    prefix = "" + "[시리즈팩] ";
                } else {
                    try {
                        int seriesNum = Integer.parseInt(info.seriesNum);
                        if (seriesNum >= 1 && info.section == BtvCodeEnums.ProductGroup.BROAD) {
                            prefix = "[" + info.seriesNum + "회] ";
                        }
                    } catch (Exception e) {
                        // 회차가 숫자가 아니면 접두어 없이 표시
                    }
                }

                titleStr = prefix + info.title;
            } else {
                titleStr = context.getString(R.string.eros_title);
            }
        } else {
            titleStr = "정보 없음";
        }

        // 성인 아이콘이 추가된다면 성인 아이콘 사이즈만큼 텍스트 들여쓰기
        if (holder.mAdultIcon.getVisibility() == View.VISIBLE) {
            titleStr = MTVUtils.addIndentString(titleStr, MTVUtils.changeDP2Pixel(context, 21));
            holder.mTitle.setText(titleStr);
        } else {
            holder.mTitle.setText(titleStr);
        }

        String lstartDate = getStringDate(info.lStartDate);
        String lendDate = getStringDate(info.lEndDate);

        // Expired purchases show only the expired text; otherwise the period label precedes the
        // dates from getStringDate, as in "label : start ~ end".
        if (info.isExpired) {
            StringBuilder sb = new StringBuilder();
            sb.append(expiredText);
            holder.mPeriod.setText(sb);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(lstartDate);
            sb.append(" ~ ");
            sb.append(lendDate);

            holder.mPeriod.setText(context.getResources().getString(R.string.str_period) + " : " + sb);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(info.price);
        sb.append("원");
        holder.mPrice.setText(sb.toString());

        // 다시보기 불가 상품은 버튼 제거.
        // POOQ 상품이면 다시보기 불가능
        if (info.eAllianceCode == DataTypes.AllianceCode.ALLIANCE_CODE_POOQ || MTVUtils.isUHDContents(info.title)) {
            holder.mWatch.setVisibility(View.GONE);
        } else {
            holder.mWatch.setVisibility(View.VISIBLE);
            // This tag is all the branch leaves in effect, since the line after the if hides
            // mWatch on every row.
            holder.mWatch.setTag(info);
        }

        // 다시보기 버튼은 항상 숨김
        holder.mWatch.setVisibility(View.GONE);

        // The poster URL is the configured image server prefix followed by info.poster, passed
        // together with the small default poster drawable.
        ImageLoader.loadImage(holder.mThumnail, configManager.get_CONFIG_IMAGE_SERVER() + info.poster, R.drawable.default_postersmall_newbrand, true);

        // 하단 선을 표시해 주는 레이아웃
        RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) holder.mBottomDivider.getLayoutParams();
        // The last row stretches its divider 11dp past both sides through negative margins. Every
        // other row resets them to 0, which is needed because the params belong to a reused view.
        if (items == null || (position >= 0 && position == items.size() - 1)) {
            lParam.leftMargin = -MTVUtils.changeDP2Pixel(context, 11);
            lParam.rightMargin = -MTVUtils.changeDP2Pixel(context, 11);
        } else {
            lParam.leftMargin = 0;
            lParam.rightMargin = 0;
        }

        holder.mCheck.setVisibility(View.GONE);

        // Selection is reset to false before the lookup so a recycled check button does not keep
        // the previous row's state; only an entry mapped to true selects it.
        if (editorMode) {
            holder.mCheck.setVisibility(View.VISIBLE);
            holder.mCheck.setTag(position);
            holder.mCheck.setSelected(false);

            if (checkedPositions.containsKey(position)) {
                if (checkedPositions.get(position)) {
                    holder.mCheck.setSelected(true);
                }
            }
        }
    }

    /**
     * Wraps the epoch milliseconds in a Date and formats it with the shared DateFormatter's
     * getDate_yyyyMMdd4.
     */
    public String getStringDate(long milliseconds) {

        Date d = new Date(milliseconds);
        String strDate = DateFormatter.getInstances().getDate_yyyyMMdd4(d);
        return strDate;
    }

    public void setIsEditorMode(boolean isEditorMode) {
        // Leaving editor mode keeps the map, so the checks survive until the next entry or
        // clearAllCheck.
        this.editorMode = isEditorMode;

        // 에디터 모드로 들어가면 체크 상태를 초기화함.
        if (editorMode) {
            checkedPositions.clear();
        }
    }

    public void setClickPosition(int pos) {
        // Toggles a position: absent becomes true, true becomes false and false becomes true, e.g.
        // two clicks on position 2 leave {2=false}.
        if (checkedPositions.containsKey(pos)) {
            checkedPositions.put(pos, !checkedPositions.get(pos));
        } else {
            checkedPositions.put(pos, true);
        }
    }

    public void setAllCheck() {
        // Marks indices 0 to items.size() - 1 as true.
        for (int i = 0; i < items.size(); i++) {
            checkedPositions.put(i, true);
        }
    }

    public void clearAllCheck() {
        checkedPositions.clear();
    }

    public boolean isAllChecked() {
        // A size mismatch means the entries do not line up with the items. With equal sizes the
        // loop rejects any index holding false, e.g. 3 items with {0=true, 1=false, 2=true}
        // returns false.
        if (items.size() != checkedPositions.size()) {
            return false;
        }

        for (int i = 0; i < checkedPositions.size(); i++) {
            if (checkedPositions.containsKey(i)) {
                if (!checkedPositions.get(i)) {
                    return false;
                }
            }
        }

        return true;
    }

    public ArrayList<CheckablePurchaseItem> getCheckedItemList() {
        ArrayList<CheckablePurchaseItem> itemList = new ArrayList<>();

        if (items == null || items.size() == 0 || checkedPositions == null || checkedPositions.size() == 0) {
            return itemList;
        }

        // HashMap guarantees no iteration order, so the result need not follow list order. False
        // entries are skipped, and each true position is mapped back to its PurchasedItem, copying
        // contentId and purcahseIdx.
        Iterator iterator = checkedPositions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            if ((boolean) pair.getValue() == false) {
                continue;
            }

            PurchasedItem item = (PurchasedItem) items.get((int) pair.getKey());
            CheckablePurchaseItem checkableItem = new CheckablePurchaseItem();
            checkableItem.contentId = item.contentId;
            checkableItem.purchaseIdx = item.purcahseIdx;
            itemList.add(checkableItem);
        }

        return itemList;
    }

    /**
     * The type My vod purchase view holder.
     */
    public class MyVodPurchaseViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.myvod_purchase_layout)
        RelativeLayout mPurchaseLayout;

        @Bind(R.id.myvod_purchase_poster)
        ImageView mThumnail;

        @Bind(R.id.myvod_purchase_icon_19)
        TextView mAdultIcon;

        @Bind(R.id.myvod_purchase_title)
        TextView mTitle;

        @Bind(R.id.myvod_purchase_period)
        TextView mPeriod;

        @Bind(R.id.myvod_purchase_price)
        TextView mPrice;

        @Bind(R.id.myvod_purchase_watch)
        ImageButton mWatch;

        @Bind(R.id.myvod_purchase_bottom_divider)
        View mBottomDivider;

        @Bind(R.id.myvod_check)
        Button mCheck;

        /**
         * The holder is an inner class, so after ButterKnife fills the fields it can attach the
         * adapter's single clickListener to the row, watch and check views.
         */
        public MyVodPurchaseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            mPurchaseLayout.setOnClickListener(clickListener);
            mWatch.setOnClickListener(clickListener);
            mCheck.setOnClickListener(clickListener);
        }
    }

    /**
     * The type Purchase footer holder.
     */
    public static class PurchaseFooterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.myvod_footer_layout)
        RelativeLayout footerLayout;

        public PurchaseFooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
