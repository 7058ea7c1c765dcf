/*
 * Shows one episode row from a BodyItemData: thumbnail, adult badge, episode number, date,
 * synopsis and user info. Each text is hidden when its value is empty, and a focused row gets a
 * focus icon and a different background shade. The view keeps the last data it was given. A tap on
 * the body area sends that data's content id, age level and isEros flag to the data's
 * ContentClickListener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.body;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;

public class OBodyItemView extends RelativeLayout {

    private static final String TAG = "OBodyItemView";

    @BindView(R.id.ll_body)
    LinearLayout mLlBodyArea;
    @BindView(R.id.iv_thumb)
    ImageView mIvThumbnailImage;
    @BindView(R.id.v_focus_icon)
    View mIvFocusIcon;
    @BindView(R.id.vod_adult_icon)
    View mVAdultIcon;
    @BindView(R.id.tv_episode)
    TextView mTvSeqNo;
    @BindView(R.id.tv_episode_date)
    TextView mTvDate;
    @BindView(R.id.tv_episode_description)
    TextView mTvSynop;
    @BindView(R.id.tv_use_info)
    TextView mTvUserInfo;

    private BodyItemData itemData;
    private Context context;

    protected ContentClickListener listener;


    public OBodyItemView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the body layout into this view before binding the child views, because the ids can
     * only be found after inflation.
     */
    public OBodyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        inflate(context, R.layout.view_vod_synop_contents_list_item_body, this);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this, this);

    }

    /**
     * Null data is ignored, which leaves the previous row's content and listener in place. The
     * focus icon is hidden first and shown again only when isFoucs is set.
     */
    public void setItemData(BodyItemData data) {
        if (data == null) {
            return;
        }

        itemData = data;
        listener = itemData.listener;
        mIvFocusIcon.setVisibility(View.GONE);

        // A thumbnail URL is built from imageUrl only when one is present. The image load is given
        // a default thumbnail drawable.
        if (!AppUtils.isEmpty(itemData.imageUrl)) {
            String thumbUrl = ImageLoader.makeThumbnailUrl(itemData.imageUrl, 3, "");
            ImageLoader.loadImage(mIvThumbnailImage, thumbUrl, R.drawable.img_default_thumb_1xn);
        }

        // Either flag on its own shows the adult badge.
        if (itemData.isEros || itemData.isAdult) {
            mVAdultIcon.setVisibility(View.VISIBLE);
        } else {
            mVAdultIcon.setVisibility(View.GONE);
        }

        if (!AppUtils.isEmpty(itemData.noBroad)) {
            mTvSeqNo.setVisibility(View.VISIBLE);

            String seqNo = itemData.noBroad;
            // The episode suffix is appended only when it is missing, so "12" becomes "12회" and
            // "12회" stays as it is.
            if (!itemData.noBroad.contains("회")) {
                seqNo = itemData.noBroad + "회";
            }
            mTvSeqNo.setText(seqNo);
        } else {
            mTvSeqNo.setVisibility(View.GONE);
        }

        if (!AppUtils.isEmpty(itemData.openDate)) {
            mTvDate.setVisibility(View.VISIBLE);
            mTvDate.setText(itemData.openDate);
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        if (!AppUtils.isEmpty(itemData.synop)) {
            mTvSynop.setVisibility(View.VISIBLE);
            mTvSynop.setText(itemData.synop);
        } else {
            mTvSynop.setVisibility(View.GONE);
        }

        if (!AppUtils.isEmpty(itemData.userInfo)) {
            mTvUserInfo.setVisibility(View.VISIBLE);
            mTvUserInfo.setText(itemData.userInfo);
        } else {
            mTvUserInfo.setVisibility(View.GONE);
        }

        // Focused rows get c_eeeeee and other rows get c_fafafa. The color is loaded as a drawable
        // and set as the body area background.
        int color;
        if (itemData.isFoucs) {
            mIvFocusIcon.setVisibility(View.VISIBLE);
            color = R.color.c_eeeeee;
        } else {
            color = R.color.c_fafafa;
        }

        Drawable drawable;
        // Context.getDrawable needs API 21 and setBackground needs API 16, so older devices use
        // the Resources and setBackgroundDrawable forms.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getDrawable(color);
        } else {
            drawable = context.getResources().getDrawable(color);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mLlBodyArea.setBackground(drawable);
        } else {
            mLlBodyArea.setBackgroundDrawable(drawable);
        }
    }

    @OnClick(R.id.ll_body)
    void onClick(View v) {
        if (listener != null) {
            // typeCode, guidePhrase and value are always passed as null here, and isEros fills the
            // isCheck argument.
            listener.onContentClick(itemData.contentId, itemData.ageLevel, itemData.isEros, null, null, null);
        }
    }

    public interface ContentClickListener {
        void onContentClick(String contentId, String ageLevel, boolean isCheck, String typeCode, String guidePhrase, String value);
    }
}
