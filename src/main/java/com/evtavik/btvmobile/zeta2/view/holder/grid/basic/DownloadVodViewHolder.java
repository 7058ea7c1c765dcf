/*
 * Binds one downloaded or downloading VOD entry into a grid row, showing its poster, title,
 * definition label and a progress bar whose look follows the entry's download state. Tapping the
 * body sends the content id, age grade and adult flag to checkAdultAndPlay. Tapping the button
 * either stops the manager's running download or opens a DownloadPopupController flow. The
 * controller and pendingDownloadItem are shared with downloadListener: the item stored by
 * onClickButton is the one setStartDownload later hands to DownloadManager, and each callback
 * destroys the controller once it has run.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.basic;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.MyDownloadItemBinding;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.media.info.vod.download.DownloadPopupController;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.card.detail.DownloadItemDto;

public class DownloadVodViewHolder extends BaseRecyclerAdapter.BaseViewHolder<DownloadItemDto, MyDownloadItemBinding> {
    /**
     * Set on every button click and read later by downloadListener.setStartDownload, so it must
     * hold the clicked item before the popup flow calls back.
     */
    private DownloadItem pendingDownloadItem;
    /**
     * The holder keeps at most one live controller, because each click destroys the previous one
     * before creating another.
     */
    private DownloadPopupController vodDownloadController;


    public DownloadVodViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void bind(int position, DownloadItemDto dto) {
        // A null dto, or one without a downloadItem, leaves the views as an earlier bind set them.
        if(dto != null && dto.downloadItem != null) {
            binding.setItem(dto);
            binding.setHolder(this);

            // The dto keeps a reference to this row's progress bar so later progress changes reach
            // the visible view.
            dto.customProgress = binding.pbDownloadProgress;
            updateProgress(dto, dto.state.get(), dto.progressValue );

            String imageUrl  = null;
            // The poster is loaded only when imgUrl is non-empty; otherwise ivwPoster keeps
            // whatever it showed before.
            if(!AppUtils.isEmpty(dto.imgUrl)) {
                imageUrl = ImageLoader.makePosterUrl(dto.imgUrl, 14, "");
                ImageLoader.loadImage(binding.ivwPoster, imageUrl, dto.isEros, R.drawable.img_default_thumb_grid_poster);
            }

	        String title = (dto.title != null ? dto.title: "");
            binding.tvTitle.setText(title);

            // Quality 2 selects str_hd and 3 selects str_fhd_2; any other value, such as 0 or 1,
            // falls back to str_sd.
            if( dto.downloadItem.getResolutionQuality() == 2) {
	            binding.tvDefinition.setText(context.getString(R.string.str_hd));
            } else if( dto.downloadItem.getResolutionQuality() == 3) {
	            binding.tvDefinition.setText(context.getString(R.string.str_fhd_2));
            } else {
	            binding.tvDefinition.setText(context.getString(R.string.str_sd));
            }

            binding.rlBodyArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read from the binding at click time, so the entry bound most
                    // recently is the one played.
                    onClickBody(binding.getItem());
                }
            });
        }
    }

    /**
     * Sets the progress value first, then picks a display state from item.state. State 1 gives
     * progress state 0. State -2 gives 2 when the error code is -20005 and 1 otherwise. Any other
     * state gives 1. For example, state -2 with error -20005 calls setProgressState(2).
     */
    private void updateProgress(DownloadItemDto item, int state, int progress){
        if(item == null) return;

        item.customProgress = binding.pbDownloadProgress;
        item.customProgress.setProgressValue(progress);
        switch(item.state.get()){
            case 1:
                item.customProgress.setProgressState(0);
                break;
            case -2:
                if(item.downloadItem != null && item.downloadItem.getErrorCode() == -20005){
                    item.customProgress.setProgressState(2);
                }else{
                    item.customProgress.setProgressState(1);
                }
                break;
            default:
                item.customProgress.setProgressState(1);
                break;
        }
    }

    public void onClickBody(DownloadItemDto item) {
        if (item == null) return;

        LogWriter.i("MyDownloaVodItemHolder", "onClickBody() " + item.title);
        // item.downloadItem is dereferenced here, which relies on bind having shown only dtos with
        // a non-null downloadItem.
        checkAdultAndPlay("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", item.downloadItem.getContentId(), String.valueOf(item.downloadItem.getAgeGrade()), item.downloadItem.isAdultContent(), item.getParent());
    }

    public void onClickButton(DownloadItemDto item) {
        if(item == null){
            return;
        }

        LogWriter.i("MyDownloaVodItemHolder", "onClickButton() " + item.title);
        pendingDownloadItem = item.downloadItem;
        if (item.downloadItem != null){
            // When the entry's state is 1, a click stops the manager's download; stopDownload is
            // given no item.
            if(item.downloadItem.getState() == 1){
                DownloadManager.getInstance().stopDownload();
            }else{
                if(vodDownloadController != null) {
                    vodDownloadController.destroy();
                }
                vodDownloadController = new DownloadPopupController(binding.getRoot().getContext());

				// Remaining bytes are passed on, e.g. total 500 and current 200 give 300.
				long freesize = item.downloadItem.getTotalSize() - item.downloadItem.getCurrentSize();
                vodDownloadController.checkDownloadFlow(item.downloadItem, freesize, downloadListener);
            }
        }
    }

    /**
     * Both callbacks destroy the controller, but only setStartDownload starts a download, using
     * the item captured by the last onClickButton.
     */
    private DownloadPopupController.DownloadFlowListener downloadListener = new DownloadPopupController.DownloadFlowListener() {
        @Override
        public void setDeleteAndStartDownload(boolean isStart) {
            if(vodDownloadController != null) {
                vodDownloadController.destroy();
            }
        }

        @Override
        public void setStartDownload() {
            DownloadManager.getInstance().startDownload(pendingDownloadItem);
            if(vodDownloadController != null) {
                vodDownloadController.destroy();
            }
        }
    };
}
