/*
 * Shows one ad grid item in a list row: the item's fields go to the layout through data binding,
 * the info area's bottom margin depends on how many items the adapter holds, and a click goes to
 * MenuManager. The constructor binds the view and registers a rebind callback. After each
 * data-binding pass, that callback sizes and loads the thumbnail for the item that is bound at
 * that moment. bind must run first, since both onClicked and the callback read the item from the
 * binding.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.HomeAdThumbItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

/**
 * <pre>
 * 1:1 광고 그리드
 * </pre>
 */
public class AdThumbHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPAllGrids, HomeAdThumbItemBinding> {

    private static String TAG = AdThumbHolder.class.getSimpleName();

    public AdThumbHolder(View view) {
        super(view);
        // The inherited binding field is filled here, pending bindings are flushed before any item
        // is set, and the rebind callback is registered so image loading follows every later
        // rebind.
        binding = DataBindingUtil.bind(view);
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bind(int position, ResponseAPIPAllGrids item) {

        if (item == null) {
            return;
        }

        binding.setItem(item);
        binding.setHolder(this);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((HomeAdThumbItemBinding) binding).llInfoArea.getLayoutParams();

        // With two or more items in the owning adapter the info area sits 31dp above the bottom
        // edge; with fewer it sits 28dp above it.
        if (getOwnerRecyclerView().getAdapter().getItemCount() >= 2) {

            layoutParams.bottomMargin = MTVUtils.changeDP2Pixel(context,31);
        } else {
            layoutParams.bottomMargin = MTVUtils.changeDP2Pixel(context,28);
        }
        ((HomeAdThumbItemBinding) binding).llInfoArea.setLayoutParams(layoutParams);

    }


    public void onClicked(View v) {
        LogWriter.debug(TAG, "Gen25HomeAd1X1ThumbitemHolder::onClicked");

        ResponseAPIPAllGrids item = binding.getItem();

        if (item == null) {
            return;
        }

        // screenType stays null when typCd is null or is anything other than "2", "4", "6" or "7",
        // and moveByCall receives that null as it is.
        String screenType = null;
        if (item.typCd != null) {
            switch (item.typCd) {
                case "2":
                    screenType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
                    break;
                case "4":
                    screenType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
                    break;
                case "6":
                case "7":
                    screenType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                    break;
            }
        }

        // The parent's menu id goes with the call as subPrmryId; an item with no parent sends
        // null.
        String subPrmryId = null;
        if (item.getParent() != null) {
            subPrmryId = item.getParent().getParentMenuId();
        }

        MenuManager mm = MenuManager.getInstance();
        mm.moveByCall(v.getContext(), item.callType, item.callObject, screenType, subPrmryId);
    }


    OnRebindCallback rebindCallback = new OnRebindCallback<HomeAdThumbItemBinding>() {
        @Override
        public void onBound(HomeAdThumbItemBinding binding) {
            super.onBound(binding);

            try {
                boolean elorsVideoFlag = binding.getItem().isEros();
                int width = binding.ivwThumbnail.getWidth();
                int height = binding.ivwThumbnail.getHeight();

                // The fallback applies only when both sizes are zero, which happens before the
                // view is laid out: the device width is used with a 16:9 height, so 1080 gives
                // 1080 / 1.777 = 607.7, truncated to 607.
                if (width == 0 && height == 0) {
                    width = DeviceUtils.getDeviceWidth(context);
                    height = (int) (width / 1.777);
                }

                // A null thumbnail path becomes an empty string before the sized URL is built.
                String imgUrl = binding.getItem().thumFilePath != null ? binding.getItem().thumFilePath : "";

                String realUrl = ImageLoader.makeImageSizeUrl(imgUrl, width, height);

                ImageLoader.loadImage(binding.ivwThumbnail, realUrl, elorsVideoFlag, R.drawable.img_default_thumb_1x1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

}
