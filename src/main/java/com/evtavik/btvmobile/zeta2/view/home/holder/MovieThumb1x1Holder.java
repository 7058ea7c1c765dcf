/*
 * Binds one VOD grid item into a full-width thumbnail row. bindItem hands the item and holder to
 * the binding, writes the text before the first dot of ddShowing into tvYear, shows a styled event
 * tag when the tag code maps to text, sets the adult tag and title, and picks the info area's
 * bottom margin from the owning list's item count. The thumbnail loads later, in the rebind
 * callback registered in the constructor. That callback sizes the request from the view, or from
 * the device width at 16:9 when the view has no size yet. A click plays the bound item through
 * playVod.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.Gen11Movie1x1ThumbItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter.BaseViewHolder;

/**
 メインの Gen11 Movie 1x1 ThumbNail Item Holder
 */
public class MovieThumb1x1Holder extends BaseViewHolder<ResponseAPIPVodGrids, Gen11Movie1x1ThumbItemBinding>
{
    private static String logTag = "b";

    public MovieThumb1x1Holder(View view)
    {
        super(view);

        // rebindCallback is already assigned, because field initializers run right after super().
        // Flushing before registering keeps the initial item-less evaluation from loading a
        // thumbnail.
        binding = DataBindingUtil.bind(view);
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bindItem(final int position, ResponseAPIPVodGrids item)
    {
        // A null item skips every update, so the views keep the previous bind's state.
        if(item != null)
        {
            binding.setItem(item);
            binding.setHolder(this);

            int nAdultVisibility = item.isAdult() ? View.VISIBLE : View.GONE;
            int nDefaultVisibility = View.GONE;
            String strEventTag = VodUtils.getEventTag(item.eventTag);
            // The event tag is reset to hidden each time because the holder is reused for other
            // items.
            binding.tvEventTag.setVisibility(nDefaultVisibility);

            if(CommonUtil.isEmpty(item.ddShowing) == false)
            {
                // split takes a regex, so the dot is escaped. An unescaped "." would match every
                // character and produce an empty array, making index 0 throw. A value with no dot
                // is shown whole. When ddShowing is empty, tvYear keeps its old text.
                String strSplits[] = item.ddShowing.split("\\.");
                binding.tvYear.setText(strSplits[0]);
            }
            if(CommonUtil.isEmpty(strEventTag) == false)
            {
                binding.tvEventTag.setVisibility(View.VISIBLE);
                binding.tvEventTag.setText(strEventTag);

                int drawableResId = VodUtils.getEventTagDrawable(item.eventTag);
                // The padding is saved and reapplied because setBackgroundResource can replace it
                // with the drawable's own padding.
                int paddingBottom = binding.tvEventTag.getPaddingBottom();
                int paddingTop = binding.tvEventTag.getPaddingTop();
                int paddingLeft = binding.tvEventTag.getPaddingLeft();
                int paddingRight = binding.tvEventTag.getPaddingRight();

                binding.tvEventTag.setBackgroundResource(drawableResId);
                binding.tvEventTag.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }

            binding.ivAdultTag.setVisibility(nAdultVisibility);
            binding.tvMovieTitle.setText(item.title != null ? item.title : "");

            ViewGroup.MarginLayoutParams marginlp = (ViewGroup.MarginLayoutParams)binding.llInfoArea.getLayoutParams();
            // Two or more items in the owning list give a 31dp bottom margin; zero or one give
            // 28dp.
            if(getOwnerRecyclerView().getAdapter().getItemCount() >= 2)
                marginlp.bottomMargin = MTVUtils.changeDP2Pixel(context, 31);
            else
                marginlp.bottomMargin = MTVUtils.changeDP2Pixel(context, 28);
            binding.llInfoArea.setLayoutParams(marginlp);
        }
    }

    OnRebindCallback rebindCallback = new OnRebindCallback <Gen11Movie1x1ThumbItemBinding>()
    {
        @Override
        public void onBound(Gen11Movie1x1ThumbItemBinding binding)
        {
            super.onBound(binding);

            try
            {
                // Any exception in this block is printed, and no image is requested.
                boolean bIsEros = binding.getItem().isEros();
                int nWidth = binding.ivwThumbnail.getWidth();
                int nHeight = binding.ivwThumbnail.getHeight();

                // Not laid out yet: use the device width with a 16:9 height
                if(nWidth == 0 && nHeight == 0)
                {
                    nWidth = DeviceUtils.getDeviceWidth(context);
                    // The fallback applies only when both sizes are 0. A 720-pixel-wide device
                    // yields 720 / 1.777 = 405.2, which the int cast truncates to 405.
                    nHeight = (int)(nWidth / 1.777);
                }

                // A null thumbnail path is turned into an empty string before the sized URL is
                // built.
                String strImageFullUrl = ImageLoader.makeImageSizeUrl(binding.getItem().thumPath != null ? binding.getItem().thumPath : "", nWidth, nHeight);
                ImageLoader.loadImage(binding.ivwThumbnail, strImageFullUrl, bIsEros, R.drawable.img_default_thumb_1x1); // Thumbnail Image 를 Loading 함.
            }
            catch(Exception except)
            {
                except.printStackTrace();
            }
        }
    };

//  ===================  Listener ===================
    public void onClicked(View view)
    {
        LogWriter.debug(logTag, "Gen11Movie1X1ThumbItemHolder::onClicked");
        // Plays the item last set on the binding by bindItem.
        playVod(binding.getItem());
    }

}
