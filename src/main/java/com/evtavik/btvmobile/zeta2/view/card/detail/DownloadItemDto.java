/*
 * View model for one download row, filled by MyDownloadCardDto.createItemDto from a DownloadItem.
 */
package com.evtavik.btvmobile.zeta2.view.card.detail;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;

import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.ui.download.CustomProgress;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class DownloadItemDto extends CardDto {
    public DownloadItem downloadItem;
    public String imgUrl;
    public String title;
    public String valideDate;
    public boolean isAdult;
    public boolean isEros;
    /**
     * The Observable fields notify data-bound views when set; the plain fields carry no change
     * notification.
     */
    public ObservableBoolean isDownloadAble = new ObservableBoolean();
    public ObservableField<Drawable> downloadButtonDrawable = new ObservableField<>();
    public ObservableInt state = new ObservableInt();
    public ObservableField<String> stateString = new ObservableField<>();
    public int progressValue;
    public CustomProgress customProgress;
}
