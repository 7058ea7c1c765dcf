/*
 * Lets the user pick one download product (QualityInfo) from a list in a dialog and passes the
 * choice to the caller's item listener. The constructor sets the layout, keeps the options and
 * calls initViews. initViews reads the title and the product list, fixes the list area at 310 dp
 * wide, sizes its height to the row count and attaches the adapter. Any row tap forwards that
 * row's QualityInfo and dismisses. The close button and the back key just dismiss.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.adapter.DownloadProductAdapter;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.media.info.vod.download.QualityInfo;

import java.util.List;

public class OSelectDownloadProductDialog extends BaseFactoryDialog {

    @BindView(R.id.custom_dialog_select_download_product_tv_top_title)
    TextView mTvTitle;

    @BindView(R.id.custom_dialog_select_download_product_rl_middle)
    View mRlMiddleArea;

    @BindView(R.id.custom_dialog_select_download_product_rv_list)
    RecyclerView mRvProductList;

    private int titleId;
    private String selectedListNo;
    private int selectedIndex;
    private List<QualityInfo> products;
    private String title;
    private Context context;
    private DefaultDialogOptions dialogData;
    private LinearLayoutManager layoutManager;
    private DownloadProductAdapter adapter;

    private DialogCallbacks.OnVodItemClickListener clickListener;


    /**
     * itemClickListener is assigned by its field initializer before this body runs, so the adapter
     * built in initViews receives a non-null listener.
     */
    public OSelectDownloadProductDialog(Context context, DialogConfig dialogConfig) {
        super(context, dialogConfig);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_select_download_product);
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

        // Item data must be a List of QualityInfo and the selected number must be a decimal
        // string, otherwise the cast or parseInt throws.
        products = (List<QualityInfo>) dialogData.getItemData();
        selectedListNo = dialogData.getSelectedListNo();
        selectedIndex = Integer.parseInt(selectedListNo);
        // The listener is cast to OnVodItemClickListener and called on every row tap without a
        // null check, so the options must supply one.
        clickListener = (DialogCallbacks.OnVodItemClickListener) dialogData.getClickItemListener();

        // 310 dp is converted with the display density, for example to 930 px at a density of 3.0.
        int width = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 310, context.getResources().getDisplayMetrics()));
        mRlMiddleArea.getLayoutParams().width = width;


        // Same clamp as the season list: 316 dp at most and 44 dp per row. So 3 products take 132
        // dp, and 10 products (440 dp) are capped at 316 dp.
        int maxHeight = DisplayUtils.changeDP2Pixel(context, 404) - DisplayUtils.changeDP2Pixel(context, 44) - DisplayUtils.changeDP2Pixel(context, 44);
        int itemHeight = DisplayUtils.changeDP2Pixel(context, 44);
        mRlMiddleArea.getLayoutParams().height =  products.size() * itemHeight <= maxHeight ?  products.size() * itemHeight : maxHeight;

        layoutManager = new LinearLayoutManager(context);
        adapter = new DownloadProductAdapter(context, products, itemClickListener);
        mRvProductList.setLayoutManager(layoutManager);
        mRvProductList.setAdapter(adapter);

        if (dialogData.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: consumed without closing when prevented; otherwise the dialog is dismissed and
        // the event still reaches the superclass.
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
     * Unlike the season list, every row is reported, including one already selected. The tag must
     * hold that row's QualityInfo.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            QualityInfo item = (QualityInfo) view.getTag();
            clickListener.onClickItem(item);
            dismissDialog();
        }
    };

    private void dismissDialog() {
        dismiss();
    }

    /**
     * 다운로드 상품 리스트 닫기 클릭
     */
    @OnClick(R.id.custom_dialog_select_download_product_btn_bottom_close)
    public void onClickClose() {
        // The close button dismisses without calling the item listener.
        dismissDialog();
    }

}
