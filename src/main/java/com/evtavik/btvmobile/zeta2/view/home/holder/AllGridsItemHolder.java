/*
 * Binds a home top card thumbnail sized to the device width and, on tap, navigates through
 * MenuManager and records a tracking log line. bind sets the image view to device width by
 * width/2.09. The image URL is built later in the rebind callback's onBound, after data binding
 * has applied the new item, and it requests width by width/1.492. The constructor registers that
 * callback once, so every later binding pass reloads the image.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.databinding.HomeTopLiveThumbItemBinding;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class AllGridsItemHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPAllGrids, HomeTopLiveThumbItemBinding> {
    private static String TAG = "x";

    /**
     * Runs after each binding pass and reads getItem(). A null item, or any loader error, ends in
     * the catch and leaves the thumbnail as it was.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<HomeTopLiveThumbItemBinding>() {
        @Override public void onBound(HomeTopLiveThumbItemBinding binding) {
            super.onBound(binding);
            int R_w;
            int R_h;
            String imageUrl;
            try {
                // DimensionCtrl
                R_w = DeviceUtils.getDeviceWidth(context);
                // For a device width of 1080, the requested height is (int)(1080 / 1.492) = 723.
                R_h = (int) ((double) R_w / 1.492);

				// The secondary thumbnail path is preferred when it is non-null and non-empty;
				// otherwise the primary thumFilePath is used.
				if(binding.getItem().thumFilePathSec != null && !"".equals(binding.getItem().thumFilePathSec)) {
					imageUrl = ImageLoader.makeImageSizeUrl(binding.getItem().thumFilePathSec, R_w, R_h);
				} else {
					imageUrl = ImageLoader.makeImageSizeUrl(binding.getItem().thumFilePath, R_w, R_h);
				}

                ImageLoader.loadImage(binding.topIvThumbnail, imageUrl);
                // The thumbnail becomes visible only after the URL was built and the load started;
                // an earlier exception skips this line.
                binding.topIvThumbnail.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public AllGridsItemHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);

        // Pending bindings run before the callback is added, so this first pass does not trigger
        // onBound.
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bind(int position, ResponseAPIPAllGrids data) {
        if(data != null) {
            binding.setItem(data);
            binding.setHolder(this);

            // The cast requires the thumbnail's parent layout to supply MarginLayoutParams.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) binding.topIvThumbnail.getLayoutParams();
            // DimensionCtrl
            int R_w = DeviceUtils.getDeviceWidth(context);
            // For a width of 1080, the view height is (int)(1080 / 2.09) = 516.
            int R_h = (int) ((double) R_w / 2.09);
            mlp.width = R_w;
            mlp.height = R_h;
            binding.topIvThumbnail.setLayoutParams(mlp);
        }

    }

    public void onClickImageButton(View view) {
        LogWriter.d(TAG, "onClickImageButton()");
        ResponseAPIPAllGrids data = binding.getItem();

        if(data != null) {
            // typCd "4" maps to live TV, "6" or "7" to VOD, and "2" to clip. A null or any other
            // code leaves contentType null for moveByCall.
            String contentType = null;
            if(data.typCd != null) {
                switch (data.typCd) {
                    case "4": // Live TV
                        contentType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
                        break;
                    case "6":
                    case "7":
                        contentType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                        break;
                    case "2": // Clip
                        contentType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
                        break;
                }
            }
            String parentMenuId = null;
            if(data.getParent() != null) {
                parentMenuId = data.getParent().getParentMenuId();
            }

            MenuManager.getInstance().moveByCall(view.getContext(), data.callType, data.callObject, contentType, parentMenuId);

            // position|callType|parentCardId|callObject
            StringBuilder builder = new StringBuilder();
            // Logs four pipe-separated fields with a 1-based position, and missing values become
            // empty. For example, adapter position 2 with no parent gives "3|type||object".
            builder.append(String.valueOf((getAdapterPosition() + 1)));
            builder.append("|");
            builder.append(TextUtils.isEmpty(data.callType) ? "" : data.callType);
            builder.append("|");
            CardDto.ParentCard parent = data.getParent();
            if(parent != null) {
                String parentCardId = parent.getParentCardId();
                builder.append(TextUtils.isEmpty(parentCardId) ? "" : parentCardId);
            }
            builder.append("|");
            builder.append(TextUtils.isEmpty(data.callObject) ? "" : data.callObject);
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.HOME_TOP_CARD, builder.toString());
        }
    }
}
