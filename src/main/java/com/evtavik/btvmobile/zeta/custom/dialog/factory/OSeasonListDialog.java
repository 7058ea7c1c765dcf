/*
 * Shows a scrolling list of seasons in a dialog, scrolled to and marking the selected season, and
 * reports a tap on a different season to the caller. The constructor sets the layout, keeps the
 * options and calls initViews. initViews reads the title, the HeaderItemData list, the selected
 * index and the season listener from the options, sizes the list area and attaches the adapter.
 * Row taps come back through itemClickListener, which compares series ids with the selected entry.
 * The close button and the back key just dismiss.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.adapter.BroadSeasonListAdapter;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.header.HeaderItemData;

import java.util.List;

public class OSeasonListDialog extends BaseFactoryDialog {

    @BindView(R.id.custom_dialog_list_tv_top_season_title)
    TextView mTvTitle;

    @BindView(R.id.custom_dialog_list_rl_season_middle)
    View mRlMiddleArea;

    @BindView(R.id.custom_dialog_list_rv_season_list)
    RecyclerView mRvList;

    private int titleId;
    private String selectedListNo;
    private int selectedIndex;
    private List<HeaderItemData> seasonList;
    private String title;
    private Context context;
    private DefaultDialogOptions dialogData;
    private LinearLayoutManager layoutManager;
    private BroadSeasonListAdapter adapter;

    private DialogCallbacks.OnSeasonItemClickListener seasonClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Field initializers such as itemClickListener run before this body, so the listener already
     * exists when initViews hands it to the adapter.
     */
    public OSeasonListDialog(Context context, DialogConfig dialogConfig) {
        super(context, dialogConfig);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_season_list);
        this.context = context;
        this.dialogData = (DefaultDialogOptions) dialogConfig;
        initViews();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, this);

        title = dialogData.getTitle();
        if (AppUtils.isEmpty(title)) {
            titleId = dialogData.getTitleId();
            if (!AppUtils.isEmpty(titleId)) {
                mTvTitle.setText(titleId);
            }
        } else {
            mTvTitle.setText(title);
        }

        // Item data must be a List of HeaderItemData and the selected number must be a decimal
        // string, otherwise the cast or parseInt throws.
        seasonList = (List<HeaderItemData>) dialogData.getItemData();
        selectedListNo = dialogData.getSelectedListNo();
        selectedIndex = Integer.parseInt(selectedListNo);
        seasonClickListener = (DialogCallbacks.OnSeasonItemClickListener) dialogData.getClickItemListener();

        // The maximum height is 404 − 44 − 44 = 316 dp and each row is 44 dp. So 5 seasons take
        // 220 dp, 7 take 308 dp, and 8 (352 dp) are clamped to 316 dp and the list scrolls.
        int maxHeight = DisplayUtils.changeDP2Pixel(context, 404) - DisplayUtils.changeDP2Pixel(context, 44) - DisplayUtils.changeDP2Pixel(context, 44);
        int itemHeight = DisplayUtils.changeDP2Pixel(context, 44);
        mRlMiddleArea.getLayoutParams().height =  seasonList.size() * itemHeight <= maxHeight ?  seasonList.size() * itemHeight : maxHeight;

        layoutManager = new LinearLayoutManager(context);
        adapter = new BroadSeasonListAdapter(context, seasonList, itemClickListener);
        mRvList.setLayoutManager(layoutManager);

        int curPosition;
        // The first pass compares the selected entry with itself, so the loop stops at once and
        // curPosition equals the parsed selected number. An index at or past the list end skips
        // the loop and is used as is.
        for (curPosition = Integer.parseInt(dialogData.getSelectedListNo()); curPosition < seasonList.size(); curPosition++) {
            if (seasonList.get(curPosition).seriesId.equalsIgnoreCase(seasonList.get(selectedIndex).seriesId)) {
                break;
            }
        }
        // The current position is set on the adapter before it is attached, so the first layout
        // already marks that row; scrollToPosition then brings it into view.
        adapter.setCurrentPosition(curPosition);
        mRvList.setAdapter(adapter);
        layoutManager.scrollToPosition(curPosition);

        if (dialogData.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: consumed without closing when prevented; otherwise the dialog is dismissed and
        // the event still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialogData.isDismissByBackKeyPrevented()) {
                return true;
            } else {
                dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Expects each row's tag to hold its HeaderItemData. A tap on a season whose seriesId matches
     * the selected one, ignoring case, does nothing and leaves the dialog open. Any other season
     * is reported to the listener, which must be non-null, and then the dialog closes.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HeaderItemData item = (HeaderItemData) view.getTag();
            if (!item.seriesId.equalsIgnoreCase(seasonList.get(selectedIndex).seriesId)) {
                seasonClickListener.onClickItem(item);
                dismissDialog();
            }
        }
    };

    private void dismissDialog() {
        dismiss();
    }

    /**
     * 시즌선택 리스트 닫기 클릭
     */
    @OnClick(R.id.custom_dialog_list_btn_season_bottom_close)
    public void onCloseClick(View view) {
        // Closing from the bottom button reports nothing to the season listener.
        dismissDialog();
    }

}
