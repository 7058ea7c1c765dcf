/*
 * Renders one poster tile of the movie body row and reports taps on it. The constructor inflates
 * the tile layout and sizes both the tile and its poster area from DisplayUtils. setItemData then
 * loads the image, toggles the badge, sets the title and takes the item's listener, which onClick
 * uses to report the bound item.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class OBodyItemView_7_2 extends LinearLayout {
    private Context context;
    private OBody_7_2.OnItemClickListener listener;
    private Movie72BodyItem item;
    private int position;
    @BindView(R.id.rl_thumbnail_area) RelativeLayout mPoseterArea;
    @BindView(R.id.ivw_thumbnail) ImageViewWrapper mIvwThumbnail;
    @BindView(R.id.iv_19_tag) View mIv19Badge;
    @BindView(R.id.tv_program_title) TextView mTvContentName;

    public OBodyItemView_7_2(Context context) {
        this(context, null);
    }

    public OBodyItemView_7_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The same width is used for the tile's layout params and for the poster area, and the
        // poster height is derived from it.
        float poster_width = DisplayUtils.getWidth(this.context, 260);

        inflate(context, R.layout.view_general_card_broad_poster_flick_9_10_item, this);
        setLayoutParams(new LinearLayout.LayoutParams((int) poster_width, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        // Binding must follow inflate, since mPoseterArea is looked up in the inflated layout and
        // resized just below.
        ButterKnife.bind(this, this);
        int height = DisplayUtils.getHeight(poster_width, 260);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams((int) poster_width, height);
        mPoseterArea.setLayoutParams(linearParams);
    }

    public void setItemData(Movie72BodyItem item) {
        this.item = item;
        // Takes the listener from the item, replacing any listener set earlier through
        // setListener.
        listener = item.listener;
        ImageLoader.loadImage(mIvwThumbnail, ImageLoader.makePosterUrl(item.imageUrl, 13, ""), item.isEros, R.drawable.img_default_thumb_grid_poster);

        if (item.isAudltContent) {
            mIv19Badge.setVisibility(VISIBLE);
        } else {
            mIv19Badge.setVisibility(GONE);
        }

        mTvContentName.setText(item.title);

        this.position = item.position;
    }

    public void setListener(OBody_7_2.OnItemClickListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.rl_thumbnail_area)
    void onClick(View v) {
        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
