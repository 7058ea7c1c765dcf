/*
 * Shows one VOD entry as a single wide thumbnail. bindItem binds the item and sets the event tag,
 * adult icon and title, plus a bottom margin chosen from how many items the owning list holds. The
 * binding's onBound then loads the thumbnail. It sizes the URL to the view or, before layout, to
 * the device width at a 16:9 ratio. A click passes the bound item to playVod.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.Vod1x1ThumbItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class Vod1X1ThumbHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, Vod1x1ThumbItemBinding> {
    private static String TAG = "ae";

    public Vod1X1ThumbHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        binding.executePendingBindings();
        // Registered after the first flush, so onBound only runs on passes that can follow
        // setItem; the field is already set because initializers run right after super().
        binding.addOnRebindCallback(rebindCallback);
    }

    OnRebindCallback rebindCallback = new OnRebindCallback<Vod1x1ThumbItemBinding>() {
        @Override
        public void onBound(Vod1x1ThumbItemBinding binding) {
            super.onBound(binding);
            boolean isAdult = false;
            try {
                // isEros decides the adult handling of the image; the adult icon in bindItem uses
                // isAdult instead.
                isAdult = binding.getItem().isEros();
                int width = binding.ivwThumbnail.getWidth();
                int height = binding.ivwThumbnail.getHeight();
                // not laid out yet: fall back to the device width at 16:9
                if (width == 0 && height == 0) {
                    // This fallback runs only when both sides are 0. For example, a 1080 px wide
                    // device gives 1080 / 1.777 ≈ 607.76, which truncates to a height of 607.
                    width = DeviceUtils.getDeviceWidth(context);
                    double hd16x9Ratio = (double) width / 1.777;
                    height = (int) hd16x9Ratio;
                }
                // A missing thumbnail path becomes an empty string before sizing;
                // img_default_thumb_1x1 is passed to the loader as the default image.
                String imageUrl = binding.getItem().thumPath != null ? binding.getItem().thumPath : "";
                imageUrl = ImageLoader.makeImageSizeUrl(imageUrl, width, height);
                ImageLoader.loadImage(binding.ivwThumbnail, imageUrl, isAdult, R.drawable.img_default_thumb_1x1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void bindItem(int position, ResponseAPIPVodGrids dataList) {
        if (dataList != null) {
            binding.setItem(dataList);
            binding.setHolder(this);

            int adultIconVisibility = View.GONE;
            if (dataList.isAdult()) {
                adultIconVisibility = View.VISIBLE;
            }

            String strEventTag = VodUtils.getEventTag(dataList.eventTag);
            // Hidden first so a reused holder does not keep an earlier item's tag when this item
            // has none.
            binding.tvEventTag.setVisibility(View.GONE);
            if (!AppUtils.isEmpty(strEventTag)) {
                binding.tvEventTag.setVisibility(View.VISIBLE);
                binding.tvEventTag.setText(strEventTag);

                int tagRes = VodUtils.getEventTagDrawable(dataList.eventTag);

                // Padding is read before setBackgroundResource and restored after it, because a
                // new background can replace it with the drawable's own padding.
                int bottomPadding = binding.tvEventTag.getPaddingBottom();
                int topPadding = binding.tvEventTag.getPaddingTop();
                int leftPadding = binding.tvEventTag.getPaddingLeft();
                int rightPadding = binding.tvEventTag.getPaddingRight();

                binding.tvEventTag.setBackgroundResource(tagRes);
                binding.tvEventTag.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            }

            binding.ivAdultTag.setVisibility(adultIconVisibility);

            ViewGroup.MarginLayoutParams llInfoLayoutParams = (ViewGroup.MarginLayoutParams) binding.llInfoArea.getLayoutParams();
            // With 2 or more items in the owning adapter, the info area sits 31 dp above the
            // bottom; otherwise it sits 28 dp above. For example, a list of one item gives 28 dp.
            int rvGen5Vod1x1ThumbItemCount = getOwnerRecyclerView().getAdapter().getItemCount();
            if (rvGen5Vod1x1ThumbItemCount >= 2) {
                llInfoLayoutParams.bottomMargin = MTVUtils.changeDP2Pixel(context, 31);
            } else {
                llInfoLayoutParams.bottomMargin = MTVUtils.changeDP2Pixel(context, 28);
            }
            binding.llInfoArea.setLayoutParams(llInfoLayoutParams);

            String title = dataList.title != null ? dataList.title : "";
            binding.tvProgramTitle.setText(title);

        }
    }

    public void onClicked(View view) {
        LogWriter.debug(TAG, "Gen5Vod1X1ThumbItemHolder::onClicked");
        this.playVod(binding.getItem());
    }
}
