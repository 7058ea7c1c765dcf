/*
 * Renders one clip item of a grid response into a recycled list row and starts playback when the
 * row is tapped. The constructor creates the row's binding. bindData stores the item and this
 * holder in the binding, then fills in the running time, broadcast date, adult and VR badges,
 * thumbnail and title. onClicked reads the item back from the binding, so it acts only after
 * bindData has stored a non-null item. It passes the clip id, age code and adult flag to the
 * inherited checkAdultAndPlay.
 */
package com.evtavik.btvmobile.zeta2.view.card.holder.util.grid;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ViewClipContentListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class ClipGridHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseGridInfo.SubGrids, ViewClipContentListItemBinding> {
    public ClipGridHolder(View v) {
        super(v);
        // The binding is created once here, and every later bindData and onClicked call works
        // through its views and stored item.
        binding = DataBindingUtil.bind(v);
    }

    @Override
    protected void bindData(int position, ResponseGridInfo.SubGrids item) {
        if (item != null) {
            binding.setItem(item);
            binding.setHolder(this);

            // Only an age code of exactly "19" shows the adult tag, and the same flag later
            // decides whether the title is indented. Thumbnail masking uses adlt_cd instead,
            // through ClipUtils.isAdult.
            int adultTagVisi = "19".equals(item.age_cd) ? View.VISIBLE : View.GONE;
            int time = 0;

            // Running time stays 0 when p_time is null or not an integer. For example, "12a"
            // throws NumberFormatException, which is caught and printed so the rest of the row
            // still binds.
            try {
                if (item.p_time != null) {
                    time = Integer.parseInt(item.p_time);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.tvRunningTime.setText(DateTimeUtils.getStringClipTime(time));
            binding.tvDate.setText(DateTimeUtils.changeCurrentDateYYYYMMDD(item.dd_broad));
            binding.ivAdultTag.setVisibility(adultTagVisi);

            // Both VR badges are hidden first, so a recycled row loses any badge left from its
            // previous item. At most one is then shown, and the stereoscopic badge wins when the
            // item is VR.
            binding.ivVrBadge.setVisibility(View.GONE);
            binding.ivVrStereoscopicBadge.setVisibility(View.GONE);
            if (item.isVR()) {
                if (item.isStereoscopicVR()) {
                    binding.ivVrStereoscopicBadge.setVisibility(View.VISIBLE);
                } else {
                    binding.ivVrBadge.setVisibility(View.VISIBLE);
                }
            }

            // Image type code "2" builds a URL sized to the thumbnail view and fits the whole
            // image inside it. Any other code goes through makeThumbnailUrl with a fixed preset
            // argument instead.
            if (item.clip_img_typ_cd != null && "2".equals(item.clip_img_typ_cd)) {
                int dstWidth = binding.ivwThumb.getWidth();
                int dstHeight = binding.ivwThumb.getHeight();

                // Before the first layout the view reports a size of 0. Width then falls back to
                // DisplayUtils.getWidth for 232, and height to what DisplayUtils.getHeight derives
                // from that width and 232.
                if (dstWidth == 0) {
                    dstWidth = (int) DisplayUtils.getWidth(context, 232);
                }
                if (dstHeight == 0) {
                    dstHeight = DisplayUtils.getHeight(dstWidth, 232);
                }

                binding.ivwThumb.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String url = ImageLoader.makeImageSizeUrl(item.thum_info_type.get(0).value, dstWidth, dstHeight, true);
                ImageLoader.loadImage(binding.ivwThumb, url, ClipUtils.isAdult(item.adlt_cd), R.drawable.img_default_thumb_2xn);
            } else {
                // When the item has no thumbnail list, an empty path is passed on, and
                // img_default_thumb_2xn goes along as the default drawable.
                String plainUrl = "";
                if (item.thum_info_type != null && !item.thum_info_type.isEmpty()) {
                    plainUrl = item.thum_info_type.get(0).value;
                }
                String url = ImageLoader.makeThumbnailUrl(plainUrl, 4, "");
                ImageLoader.loadImage(binding.ivwThumb, url, ClipUtils.isAdult(item.adlt_cd), R.drawable.img_default_thumb_2xn);
            }

            // A null title is shown as empty text. Only titles that carry the adult tag go through
            // getIndentString.
            String contentName = (item.clip_title != null) ? item.clip_title : "";
            if (adultTagVisi != View.GONE) {
                contentName = MTVUtils.getIndentString(context, 19, contentName);
            }
            binding.tvClipTitle.setText(contentName);
        }
    }

    /**
     * Taps are ignored until an item is bound. The media type is passed as a literal string, and
     * item.getParent() is passed as the last argument.
     */
    public void onClicked(View view) {
        LogWriter.d("ClipGridContentListViewHolder", "ClipGridContentListViewHolder::onClicked");
        ResponseGridInfo.SubGrids item = binding.getItem();

        if (item != null) {
            checkAdultAndPlay("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", item.clip_id, item.age_cd, ClipUtils.isAdult(item.adlt_cd), item.getParent());
        }
    }
}
