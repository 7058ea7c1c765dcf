/*
 * Binds one clip grid item into a grid cell. bindItem hands the item and holder to the binding,
 * toggles the adult, view-count, date and VR badges, and writes the title, indented when the adult
 * tag is showing. The thumbnail loads later, in the rebind callback registered by the constructor,
 * which requests an image sized to the thumbnail view's current dimensions. A click plays the item
 * the binding holds.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.Clip2xnThumbItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter.BaseViewHolder;

/**
 메인의 Gen16 Clip 2xn ThumbNail Item Holder
 */
public class ClipThumb2xnHolder extends BaseViewHolder<ResponseAPIPClipGrids, Clip2xnThumbItemBinding>
{
    private static String logTag = "g";

    public ClipThumb2xnHolder(View view)
    {
        super(view);

        // rebindCallback is already assigned here because field initializers run right after
        // super(). Flushing bindings before registering it keeps the initial, item-less evaluation
        // from loading an image.
        binding = DataBindingUtil.bind(view);
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bindItem(final int position, ResponseAPIPClipGrids item)
    {
        // A null item leaves every view as the previous bind set it.
        if(item != null)
        {
            binding.setItem(item);
            binding.setHolder(this);

            int nAdultVisibility = item.isAdult() ? View.VISIBLE : View.GONE;
            int nViewCountVisibility = CommonUtil.isEmpty(item.viewCount) ? View.GONE : View.VISIBLE;
            int nViewDateVisibility = CommonUtil.isEmpty(item.ddShowing) ? View.GONE : View.VISIBLE;

            binding.ivAdultTag.setVisibility(nAdultVisibility);
            binding.llViewCountArea.setVisibility(nViewCountVisibility);
            binding.llViewDateArea.setVisibility(nViewDateVisibility);
            // Both VR badges are reset before one is chosen so that a recycled cell never keeps a
            // stale badge. The stereoscopic badge is shown only when isVR is also true.
            binding.ivVrBadge.setVisibility(View.GONE);
            binding.ivVrStereoscopicBadge.setVisibility(View.GONE);
            if(item.isVR())
            {
                if(item.isStereoscopicVR())
                    binding.ivVrStereoscopicBadge.setVisibility(View.VISIBLE);
                else
                    binding.ivVrBadge.setVisibility(View.VISIBLE);
            }

            // Indent the title to leave room for the adult tag
            if(nAdultVisibility != View.GONE)
                binding.tvClipTitle.setText(MTVUtils.getIndentString(context, 19, item.title != null ? item.title : ""));
            else
                binding.tvClipTitle.setText(item.title != null ? item.title : "");
        }
    }

    OnRebindCallback rebindCallback = new OnRebindCallback <Clip2xnThumbItemBinding>()
    {
        @Override
        public void onBound(Clip2xnThumbItemBinding binding)
        {
            super.onBound(binding);

            try
            {
                boolean bIsEros = binding.getItem().isEros();
                // Width and height are read when the callback fires, so the request uses the size
                // the view last measured, which is 0 by 0 if it has not been laid out.
                String strImageFullUrl = ImageLoader.makeImageSizeUrl(binding.getItem().thumPath, binding.ivwThumb.getWidth(), binding.ivwThumb.getHeight());
                ImageLoader.loadImage(binding.ivwThumb, strImageFullUrl, bIsEros, R.drawable.img_default_thumb_2xn); // Thumbnail Image 를 Loading 함.
            }
            catch(Exception except)
            {
                // A failure while building the URL or loading is printed and does not propagate
                // into the binding's re-evaluation.
                except.printStackTrace();
            }
        }
    };

//  ===================  Listener ===================
    public void onClicked(View view)
    {
        LogWriter.debug(logTag, "Gen16Clip2XNThumbItemHolder::onClicked");
        // Plays the item most recently set on the binding by bindItem.
        playClip(binding.getItem());
    }
}
