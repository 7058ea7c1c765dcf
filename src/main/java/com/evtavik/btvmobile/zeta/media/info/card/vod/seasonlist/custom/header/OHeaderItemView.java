/*
 * Custom row view for a season header that inflates its layout, binds the header area and two text
 * views through ButterKnife, shows the season name from a HeaderItemData, and reports taps on the
 * header area to the listener carried in that data. Until setItemData runs with non-null data,
 * listener stays null and a tap is ignored.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;

public class OHeaderItemView extends RelativeLayout {
    private static final String TAG = "OHeaderItemView";

    @BindView(R.id.rl_header_area) RelativeLayout mRlHeaderArea;
    @BindView(R.id.tv_season) TextView mTvSeasonSeo;
    @BindView(R.id.tv_season_count) TextView mTvSeasonSeqNumber;

    private Context                 context;
    protected HeaderClickListener   listener;
    private HeaderItemData headerData;


    public OHeaderItemView(Context context) {
        this(context, null);
    }

    public OHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_vod_synop_contents_list_item_header, this);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Binding must come after inflate, because the bound views exist only once the layout has
        // been added to this view.
        ButterKnife.bind(this, this);
    }

    public void setItemData(HeaderItemData itemData) {
        if (itemData == null) {
            return;
        }

        this.headerData = itemData;
        this.listener   = headerData.listener;
        mTvSeasonSeo.setText(headerData.seasonName);

        // The sequence-number text is hidden on every call, so only the season name ever shows.
        mTvSeasonSeqNumber.setVisibility(GONE);
    }


    @OnClick(R.id.rl_header_area)
    void onClick(View view) {
        if (listener != null) {
            listener.onHeaderClick(headerData);
        }
    }

    public interface HeaderClickListener {
        void onHeaderClick(HeaderItemData itemData);
    }
}
