/*
 * Supplies a RecyclerView with the rows of a download box, choosing a holder from an integer view
 * type: 0 gives an empty-list placeholder, 1 to 7 a download row and 8 a sized placeholder. Row
 * binding reads each item's state, progress, expiry dates, age grade and quality to fill texts,
 * poster, progress bar and buttons, and for unfinished downloads writes a new view type back into
 * the list. Clicks on rows, toggle, checkbox and menu button go to the hosting activity, which
 * reads the tags set during binding. Edit mode keeps one checked flag per position that
 * clickCheckbox writes and binding reads.
 */
package com.evtavik.btvmobile.ui.download;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.util.AdultAuthManager;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.ArrayList;
import java.util.Calendar;

public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.BaseViewHolder> {

    private BaseActivity activity;
    private Context context;

    private ArrayList<DownloadListItem> items;

    private LayoutInflater inflater;

    private boolean editMode;
    /**
     * One flag per item position, indexed by the position stored in each checkbox tag. It stays
     * null until edit mode is first switched on.
     */
    private boolean[] checkedList;

    private AppConfig dataManager;

    /**
     * The activity must implement View.OnClickListener, because every holder casts it to one when
     * wiring clicks. context is the activity's base context and serves strings, colours,
     * dimensions and the inflater.
     */
    public DownloadListAdapter(BaseActivity activity, ArrayList<DownloadListItem> items) {
        this.activity = activity;
        this.context = this.activity.getBaseContext();
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.editMode = false;
        this.dataManager = new AppConfig(context);
    }

    /**
     * Turning edit mode on allocates a fresh all-false array sized to the current list, so earlier
     * checks are lost; turning it off keeps the array. Binding in edit mode reads
     * checkedList[position], so the list must not grow past that size while editing unless this is
     * called again.
     */
    public void setEditMode(boolean value) {
        editMode = value;
        if (editMode) checkedList = new boolean[items.size()];
    }

    /**
     * Accepts either the checkbox button itself or a view containing it, flips its selected state
     * and records the new state at the index held in its tag. It returns at once if edit mode has
     * never been enabled. Example: an unselected checkbox bound at position 3 becomes selected,
     * and checkedList[3] becomes true.
     */
    public void clickCheckbox(View v) {
        if (checkedList == null)
            return;

        Button bt;
        if (v instanceof Button) {
            bt = (Button) v;
        } else {
            bt = (Button) v.findViewById(R.id.download_content_checkbox);
        }

        bt.setSelected(!bt.isSelected());
        int position = (int) bt.getTag();
        checkedList[position] = bt.isSelected();
    }

    /**
     * Updates only the flags; visible checkboxes show the change once rows are bound again,
     * because bindView selects each checkbox from checkedList.
     */
    public void setAllChecked(boolean flag) {
        for (int i = 0; i < checkedList.length; i++) {
            checkedList[i] = flag;
        }
    }

    public boolean[] getCheckedList() {
        return checkedList;
    }

    /**
     * Returns true when every flag is set, and also for an empty array.
     */
    public boolean isAllChecked() {
        for (int i = 0; i < checkedList.length; i++) {
            if (!checkedList[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any view type outside 0 to 8 leaves the returned holder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        LogWriter.info("DownloadListAdapter", "DownloadListAdapter onCreateViewHolder() : " + viewType);

        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.content_item_download_empty, parent, false);
                // 멀티 윈도우 모드에서는 화면 높이의 절반을 사용
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                    // In multi-window mode the placeholder takes half the screen height instead of
                    // filling the parent; for example, 1920 px gives 960 px.
                    int height = Btvmobile.getInstance().getScreenHeight() / 2;
                    viewHolder = new VH_Empty(view, height);
                } else {
                    viewHolder = new VH_Empty(view);
                }
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Types 1 to 7 share one row layout, and bindView tells them apart by the item's
                // viewType.
                view = inflater.inflate(R.layout.content_item_download, parent, false);
                viewHolder = new VH_Download(view);
                break;

            case 8:
                view = inflater.inflate(R.layout.content_item_download_external_none, parent, false);
                // 멀티 윈도우 모드에서는 화면 높이의 절반을 사용
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                    int height = Btvmobile.getInstance().getScreenHeight() / 2;
                    viewHolder = new SizedViewHolder(view, height);
                } else {
                    // Outside multi-window mode this placeholder is given the parent's current
                    // layout height.
                    viewHolder = new SizedViewHolder(view, parent.getHeight());
                }
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no items, the type depends on the storage path lookup: a null path gives 8 and
        // anything else gives 0.
        if (items == null || items.size() == 0) {
            return StorageUtil.getStorageDirectoryPath(2, context) == null ? 8 : 0;
        } else {
            return items.get(position).viewType;
        }
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindView(int position) {
        }
    }

    /**
     * Row holder for view types 1 to 7. One holder is reused across positions, so bindView sets
     * header, overlay, progress and button visibility on every bind rather than relying on earlier
     * state.
     */
    public class VH_Download extends BaseViewHolder {

        @BindView(R.id.download_content_my_header)
        TextView myHeader;

        @BindView(R.id.download_content_other_header)
        View otherHeader;


        @BindView(R.id.download_content_container)
        View container;

        @BindView(R.id.download_content_other_dim_container)
        View dimContainer;

        @BindView(R.id.download_content_iv_poster)
        ImageView poster;

        @BindView(R.id.download_content_tv_title)
        TextView title;

        @BindView(R.id.download_content_tv_definition)
        TextView definition;

        @BindView(R.id.download_content_rating_icon)
        View adult;

        @BindView(R.id.download_content_tv_valid_info)
        TextView validInfo;

        @BindView(R.id.download_content_progressbar)
        CustomProgress progress;

        @BindView(R.id.download_content_download_info)
        View downloadInfo;

        @BindView(R.id.download_content_tv_state)
        TextView stateText;

        @BindView(R.id.download_content_tv_size_info)
        TextView sizeInfo;

        @BindView(R.id.download_content_btn_toggle)
        View toggleBtn;

        @BindView(R.id.download_content_checkbox)
        Button checkBox;


        public VH_Download(View view) {
            super(view);
            // Container, toggle and checkbox clicks all go to the activity, which tells rows apart
            // by the tags set in bindView.
            container.setOnClickListener((View.OnClickListener) activity);
            toggleBtn.setOnClickListener((View.OnClickListener) activity);
            checkBox.setOnClickListener((View.OnClickListener) activity);
        }

        public void bindView(int position) {
            DownloadListItem myItem = items.get(position);

            LogWriter.info("DownloadListAdapter", "VH_Download position : " + position);

            // Header rules: types 1 and 4 always show the own-content header with their text, 6
            // shows the other header, 2 and 3 show the valid header only at position 0, and any
            // other type hides both. Example: a type 1 row at position 0 that is downloading is
            // rewritten to 3 below, and on its next bind it still shows the header because it sits
            // at position 0.
            if (myItem.viewType == 1) {
                myHeader.setVisibility(View.VISIBLE);
                otherHeader.setVisibility(View.GONE);
                myHeader.setText(context.getString(R.string.downloadbox_valid_content_header));
            } else if (myItem.viewType == 4) {
                myHeader.setVisibility(View.VISIBLE);
                otherHeader.setVisibility(View.GONE);
                myHeader.setText(context.getString(R.string.downloadbox_expired_content_header));
            } else if (myItem.viewType == 6) {
                myHeader.setVisibility(View.GONE);
                otherHeader.setVisibility(View.VISIBLE);
            } else {
                if (myItem.viewType == 2 || myItem.viewType == 3) {
                    if (position == 0) {
                        myHeader.setText(context.getString(R.string.downloadbox_valid_content_header));
                        myHeader.setVisibility(View.VISIBLE);
                    } else {
                        myHeader.setVisibility(View.GONE);
                    }
                    otherHeader.setVisibility(View.GONE);
                } else {
                    myHeader.setVisibility(View.GONE);
                    otherHeader.setVisibility(View.GONE);
                }
            }

            // The real poster and title appear when adult authorisation allows the content or the
            // app is offline. Otherwise a fixed placeholder poster and title are shown.
            boolean isAdultAuth = AdultAuthManager.isContentAdultAuth(myItem.item.isAdultContent());
            if( isAdultAuth || Btvmobile.getInstance().getIsOfflineMode() ) {
                //default poster
                poster.setImageResource(R.drawable.img_default_thumb_grid_poster);

                String thumb = null;
                // A local thumbnail path takes priority over the remote URL, which is passed
                // through makePosterUrl first.
                if( myItem.item.getThumbLocalPath() != null ) {
                    thumb = myItem.item.getThumbLocalPath();
                } else {
                    thumb = myItem.item.getThumbRemoteUrl();
                    thumb = ImageLoader.makePosterUrl(thumb, 15, thumb);
                }
                ImageLoader.loadImage(poster, thumb, R.drawable.img_default_thumb_grid_poster);

                String seriesNo = myItem.item.getSeriesNo();

                String strTitle;
                // Series No. 가 있으면서 시리즈물 컨텐츠인 경우에만 "회"를 붙여준다.
                if( !TextUtils.isEmpty(seriesNo) && myItem.item.getContentType() == 1) {
                    // Series number "3" gives "[3회] Name", while "3회" is used as is, giving the
                    // same "[3회] Name" without doubling the suffix.
                    if(seriesNo.contains("회")) {
                        strTitle = "["+seriesNo+"] "+myItem.item.getContentName();
                    } else {
                        strTitle = "["+seriesNo+"회] "+myItem.item.getContentName();
                    }
                } else {
                    strTitle = myItem.item.getContentName();
                }

                title.setText(strTitle);
            } else {
                poster.setImageResource(R.drawable.default_poster_19);
                title.setText(R.string.eros_title);
            }

            // 타이틀에서 사용 가능한 최대 영역 계산
            int titleWidth = (int) context.getResources().getDimension(R.dimen.downloadbox_title_maxwidth);
            // Age grade 19 keeps the base width and shows the rating icon. Any other grade hides
            // the icon and adds 24 dp, converted to pixels, to the title's maximum width.
            if(myItem.item.getAgeGrade() == 19) {
                // 19 이미지를 보여주면 기본 최대 영역 사용
                adult.setVisibility(View.VISIBLE);
            } else {
                // 19 이미지를 보여주지 않는다면 그 크기만큼 타이틀 영역 넓히기
                adult.setVisibility(View.GONE);
                titleWidth += MTVUtils.changeDP2Pixel(context, 24);
            }

            title.setMaxWidth(titleWidth);

            // Quality 2 shows HD, 3 shows FHD, and any other value shows SD.
            if (myItem.item.getResolutionQuality() == 2) {
                definition.setText(context.getString(R.string.str_hd));
            } else if (myItem.item.getResolutionQuality() == 3) {
                definition.setText(context.getString(R.string.str_fhd_2));
            } else {
                definition.setText(context.getString(R.string.str_sd));
            }

            // The overlay is hidden here and shown again only for types 4 to 7, so a recycled row
            // does not keep it.
            dimContainer.setVisibility(View.GONE);

            switch (myItem.viewType) {
                case 1:
                case 2:
                case 3:
                    downloadInfo.setVisibility(View.VISIBLE);

                    // State 2 is shown as a completed download: no progress bar or toggle, the
                    // watch period, a completed label and the total size.
                    if (myItem.item.getState() == 2) {
                        progress.setVisibility(View.GONE);
                        toggleBtn.setVisibility(View.GONE);

                        String strInfo = context.getString(R.string.downloadbox_watch_period);
                        // The unlimited text is used when the DRM value is "-1", or when the
                        // available days are "9999" and the download expiry equals the DRM expiry.
                        // Otherwise the DRM expiry date is formatted into the limited text. If any
                        // lookup throws, the exception is printed and the label keeps only the
                        // watch-period prefix.
                        try {
                            // DRM 무제한이거나
                            // 다운로드 기간 무제한이면서 만료일이 DRM 만료일과 같은 경우
                            if ("-1".equalsIgnoreCase(myItem.item.getDrm())
                                    || ("9999".equalsIgnoreCase(myItem.item.getDownloadAvailableDays())
                                    && myItem.item.getDownloadExpireDate().compareTo(DownloadUtils.getDrmExpiredDate(context, myItem.item)) == 0)) {
                                strInfo += context.getString(R.string.downloadbox_watch_period_unlimited);
                            } else {
                                strInfo += String.format(context.getString(R.string.downloadbox_watch_period_limited),
                                        DownloadUtils.formatDate2(DownloadUtils.getDrmExpiredDate(context, myItem.item)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        validInfo.setText(strInfo);
                        stateText.setText(context.getString(R.string.download_completed));
                        stateText.setTextColor(context.getResources().getColor(R.color.c_151515));
                        sizeInfo.setText(DownloadUtils.FormatSize(myItem.item.getTotalSize()));
                    } else {
                        progress.setVisibility(View.VISIBLE);
                        toggleBtn.setVisibility(View.VISIBLE);
                        toggleBtn.setEnabled(true);

                        // Colour, typeface and toggle selection are reset before the state switch,
                        // because a recycled holder may still carry the downloading style.
                        String strInfo = null;
                        int color = context.getResources().getColor(R.color.c_acacac);
                        stateText.setTypeface(null, Typeface.NORMAL);
                        toggleBtn.setSelected(false);

                        int state = myItem.item.getState();
                        switch (state) {
                            case -2:
                                // State -2 shows failed with progress state 2 only for error code
                                // -20005, and waiting with progress state 1 for any other code.
                                if (myItem.item.getErrorCode() == -20005) {
                                    strInfo = context.getString(R.string.download_failed);
                                    progress.setProgressState(2);
                                } else {
                                    strInfo = context.getString(R.string.download_waiting);
                                    progress.setProgressState(1);
                                }
                                break;
                            case 1:
                                strInfo = context.getString(R.string.download_downloading_2);
                                color = context.getResources().getColor(R.color.c_64b5f6);
                                stateText.setTypeface(null, Typeface.BOLD);
                                toggleBtn.setSelected(true);
                                progress.setProgressState(0);
                                // myItem is this same list entry, so writing 3 here (or 2 below)
                                // makes later getItemViewType calls and header choices follow the
                                // current download state.
                                items.get(position).viewType = 3;
                                break;
                            default:
                                strInfo = context.getString(R.string.download_waiting);
                                progress.setProgressState(1);
                                items.get(position).viewType = 2;
                                break;
                        }

                        float percent = myItem.item.getProgressPercentage();
                        // The percentage text and size appear only once progress is above zero;
                        // for example, 42.57 appends " 42.6%".
                        if (percent > 0f) {
                            strInfo += String.format(" %.1f%%", percent);
                            sizeInfo.setText(DownloadUtils.FormatSize(myItem.item.getTotalSize()));
                        }
                        validInfo.setVisibility(View.VISIBLE);

                        // 만료기간 표시
                        String strLeftInfo = null;
                        // A download expiry equal to the epoch (time zero) hides the period line
                        // altogether.
                        Calendar epc = Calendar.getInstance();
                        epc.setTimeInMillis(0);
                        if(myItem.item.getDownloadExpireDate().compareTo(epc.getTime()) == 0 ) {
                            strLeftInfo = null;
                            validInfo.setVisibility(View.GONE);
                        }
                        else if(DownloadUtils.isDownloadExpired(myItem.item) && myItem.item.getState() != 1) {
                            // Reached when the download has expired and the item is not in state
                            // 1. The watch period is shown, the toggle is disabled, and the state
                            // label becomes the expired text followed by the percentage, such as "
                            // 42.6%".
                            if ("-1".equalsIgnoreCase(myItem.item.getDrm())) {
                                strLeftInfo = context.getString(R.string.downloadbox_watch_period);
                                strLeftInfo += context.getString(R.string.downloadbox_watch_period_unlimited);
                            } else {
                                strLeftInfo = context.getString(R.string.downloadbox_watch_period);
                                strLeftInfo += String.format(context.getString(R.string.downloadbox_watch_period_limited),
                                        DownloadUtils.formatDate2(DownloadUtils.getDrmExpiredDate(context, myItem.item)));
                            }

                            toggleBtn.setEnabled(false);

                            // 받던 중 만료된 컨텐츠는 만료됨으로 표시
                            strInfo = context.getString(R.string.download_expired) + String.format(" %.1f%%", percent);
                            color = context.getResources().getColor(R.color.c_151515);
                        } else {
                            strLeftInfo = context.getString(R.string.downloadbox_download_period);
                            // Download period text: an expiry equal to the date converted from
                            // this fixed string selects the monthly text, available days "9999"
                            // select the unlimited text, and any other case formats the expiry
                            // date.
                            if (DownloadUtils.getConvertDate("99991231000000").compareTo(myItem.item.getDownloadExpireDate()) == 0) {
                                strLeftInfo += context.getString(R.string.downloadbox_download_period_monthly);
                            } else if ("9999".equalsIgnoreCase(myItem.item.getDownloadAvailableDays())) {
                                strLeftInfo += context.getString(R.string.downloadbox_download_period_unlimited);
                            } else {
                                strLeftInfo += String.format(context.getString(R.string.downloadbox_download_period_limited),
                                        DownloadUtils.formatDate2(myItem.item.getDownloadExpireDate()));
                            }
                        }

                        validInfo.setText(strLeftInfo);

                        stateText.setText(strInfo);
                        stateText.setTextColor(color);
                        LogWriter.info("DownloadListAdapter", "setProgressValue() : " + percent);

                        // The cast truncates, so 42.57 sets a value of 42.
                        progress.setProgressValue((int) percent);
                    }
                    break;

                case 4:
                case 5:
                    // Types 4 and 5 hide the download details and show the expired description
                    // under the dim overlay.
                    downloadInfo.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    toggleBtn.setVisibility(View.GONE);
                    validInfo.setText(context.getString(R.string.download_expired_desc_2));
                    dimContainer.setVisibility(View.VISIBLE);
                    break;

                case 6:
                case 7:
                    downloadInfo.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    toggleBtn.setVisibility(View.GONE);
                    validInfo.setText(context.getString(R.string.download_other_user_contents_desc));
                    // Types 6 and 7 also disable the container, so the row takes no taps; edit
                    // mode below enables it again.
                    container.setEnabled(false);
                    dimContainer.setVisibility(View.VISIBLE);
                    break;
            }

            // Outside edit mode the checkbox is hidden, the overlay starts at the left edge and
            // the container has no right padding. Edit mode hides the toggle, shows the checkbox
            // from checkedList, enables the container, indents the overlay by 40 dp and pads both
            // sides by 11 dp.
            if (!editMode) {
                checkBox.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams dim = (ViewGroup.MarginLayoutParams) dimContainer.getLayoutParams();
                dim.setMargins(0, dim.topMargin, dim.rightMargin, dim.bottomMargin);
                dimContainer.setLayoutParams(dim);
                container.setPadding(dpToPixel(11), dpToPixel(12), 0, dpToPixel(12));
            } else {
                toggleBtn.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setSelected(checkedList[position]);
                container.setEnabled(true);

                ViewGroup.MarginLayoutParams dim = (ViewGroup.MarginLayoutParams) dimContainer.getLayoutParams();
                dim.setMargins(dpToPixel(40), dim.topMargin, dim.rightMargin, dim.bottomMargin);
                dimContainer.setLayoutParams(dim);
                container.setPadding(dpToPixel(11), dpToPixel(12), dpToPixel(11), dpToPixel(12));
            }

            // Container and toggle carry the download item for the activity's click handler. The
            // checkbox carries its position, which clickCheckbox uses as the checkedList index.
            container.setTag(myItem.item);
            toggleBtn.setTag(myItem.item);
            checkBox.setTag(position);

            // Offline mode hides the toggle last, overriding any visibility chosen above.
            if( Btvmobile.getInstance().getIsOfflineMode() ) {
                toggleBtn.setVisibility(View.GONE);
            }
        }
    }

    public class VH_Empty extends BaseViewHolder {

        @BindView(R.id.downloadbox_btn_vod_menu)
        View vodMenu;

        /**
         * Full-size variant: replaces the layout params with MATCH_PARENT in both directions, and
         * hides the menu button in offline mode.
         */
        public VH_Empty(View view) {
            super(view);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            vodMenu.setOnClickListener((View.OnClickListener) activity);

            if( Btvmobile.getInstance().getIsOfflineMode() ) {
                vodMenu.setVisibility(View.GONE);
            }else{
                vodMenu.setVisibility(View.VISIBLE);
            }
        }

        public VH_Empty(View view, int height) {
            super(view);
            // Sized variant: edits the params produced by inflating against the parent and sets
            // only the height.
            view.getLayoutParams().height = height;
            vodMenu.setOnClickListener((View.OnClickListener) activity);

            if( Btvmobile.getInstance().getIsOfflineMode() ) {
                vodMenu.setVisibility(View.GONE);
            }else{
                vodMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Placeholder holder whose only job is to fix the row height given at creation; it binds no
     * data.
     */
    public class SizedViewHolder extends BaseViewHolder {

        public SizedViewHolder(View view, int height) {
            super(view);
            view.getLayoutParams().height = height;
        }
    }

    /**
     * Converts dp to whole pixels using the display density, truncating the result; for example,
     * 12 dp at density 2.0 gives 24 px.
     */
    public int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
