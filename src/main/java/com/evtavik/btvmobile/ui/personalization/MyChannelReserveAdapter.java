/*
 * Feeds a RecyclerView with one row per reserved channel. Each row shows the channel logo, the
 * name and time of the program that Btvmobile.getLastProgram returns for that channel, quality and
 * free-channel badges, and a date header wherever the date changes. The fragment supplies a list
 * of ReserveChannelItem entries and a click listener. onBindViewHolder stores the item as the tag
 * of the reserve button and of the content area, so that listener can tell which reservation was
 * tapped. The list is held by reference, so the caller must call notifyDataSetChanged after
 * changing it or after calling setDataItems.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

public class MyChannelReserveAdapter extends RecyclerView.Adapter<MyChannelReserveAdapter.MyChannelReserveViewHolder> {
	private Context context;
	private ArrayList<ReserveChannelItem> items;
	/**
	 * Read from Btvmobile once, in the constructor; a later change is not seen by this adapter.
	 */
	private boolean fullHdSupported = false;
	private View.OnClickListener itemClickListener = null;

	public MyChannelReserveAdapter(Context context, ArrayList<ReserveChannelItem> items, View.OnClickListener clickListener) {
		this.context = context;
		this.items = items;
		this.fullHdSupported = Btvmobile.isFHDSupported();
		this.itemClickListener = clickListener;
	}

	/**
	 * Only swaps the reference; the caller has to trigger the redraw.
	 */
	public void setDataItems(ArrayList<ReserveChannelItem> items) {
		this.items = items;
	}

	public class MyChannelReserveViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.reservation_label_layout) View mLabelLayout;
		@Bind(R.id.reservation_label_date) TextView mLabelText;
		@Bind(R.id.reservation_content_layout) RelativeLayout mContentLayout;
		@Bind(R.id.reservation_image_thumnail) ImageView mThumnail;
		@Bind(R.id.reservation_icon_19) TextView mIcon19;
		@Bind(R.id.reservation_txt_content) TextView mTitle;
		@Bind(R.id.reservation_txt_broad) TextView mChannelName;
		@Bind(R.id.reservation_icon_free) TextView mIconFree;
		@Bind(R.id.reservation_icon_hd) TextView mIconHD;
		@Bind(R.id.reservation_txt_time) TextView mTime;
		@Bind(R.id.reservation_btn_reserve) ImageButton mBtnReserve;
		@Bind(R.id.reservation_content_bottom_divider) View mBottomDivider;

		/**
		 * Width handed to MTVUtils.setConvertedText for the title: the screen width less the
		 * pixels changeDP2Pixel gives for 207. It is computed once per holder.
		 */
		public int programWidth;

		public MyChannelReserveViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			programWidth = (int) MTVUtils.getDisplayMetricsWidth(itemView.getContext()) - MTVUtils.changeDP2Pixel(itemView.getContext(), 207);
		}
	}

	@Override
	public MyChannelReserveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mychannel_reserve_list, parent, false);
		return new MyChannelReserveViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final MyChannelReserveViewHolder holder, final int position) {
		// Rows are recycled, so tags, content visibility and the header are reset first; otherwise
		// a row could keep the previous item's tag or header.
		ReserveChannelItem item = items.get(position);
		ChannelInfo channelInfo = item.getMtvChannelInfo();
		holder.mBtnReserve.setTag(null);	//모두 null 처리 한다.
		holder.mContentLayout.setTag(null);
		holder.mContentLayout.setVisibility(View.VISIBLE);
		holder.mLabelLayout.setVisibility(View.GONE);

		// A header appears on the first row and wherever the date string differs, ignoring case,
		// from the row above. For dates A, A, B the headers show at positions 0 and 2, so the list
		// must be grouped by date for each day to get a single header.
		if(position == 0){
			holder.mLabelLayout.setVisibility(View.VISIBLE);
			holder.mLabelText.setText(item.getStrDate());
		}else{
			ReserveChannelItem preItem = items.get(position-1);
			if(!preItem.getStrDate().equalsIgnoreCase(item.getStrDate())){
				holder.mLabelLayout.setVisibility(View.VISIBLE);
				holder.mLabelText.setText(item.getStrDate());
			}
		}

		MTVUtils.checkFreeChannel(channelInfo.eChargeCode, holder.mIconFree);

		// Falls back to the default channel thumbnail when there is no image name or when the
		// scaled logo comes back null.
		if (channelInfo.channelImageName != null) {
			Bitmap bitmap = MTVUtils.getChannelLogoImageScaled(context, channelInfo.channelImageName, 90, 51, true);
			if (null == bitmap) {
				Drawable drawable = context.getResources().getDrawable(R.drawable.thumbnail_channel);
				holder.mThumnail.setImageDrawable(drawable);
			} else {
				BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
				holder.mThumnail.setImageDrawable(bd);
			}
		} else {
			Drawable drawable = context.getResources().getDrawable(R.drawable.thumbnail_channel);
			holder.mThumnail.setImageDrawable(drawable);
		}

		ProgramInfo2 programInfo = Btvmobile.getLastProgram(channelInfo);
		String programname = "";
		// Without program info only the title and time are set. The tags stay null, so the
		// fragment's listener, which acts only on a ReserveChannelItem tag, ignores taps on this
		// row.
		if (programInfo == null) {
			programname = context.getString(R.string.no_broadcast_info);
			holder.mTime.setText(R.string.no_time_info);
		} else {
			if (BtvCodeEnums.RatingType.AGE19.equals(programInfo.ratingCode)) {
				holder.mIcon19.setVisibility(View.VISIBLE);
			} else {
				holder.mIcon19.setVisibility(View.GONE);
			}

			// A licensed program shows its real name only when the adult check for the channel
			// passes, and a substitute title otherwise. An unlicensed one shows the channel's
			// blackout text or, if that is null, the default blackout message.
			if (programInfo.isLicense) {
				if (AdultAuthUtils.isLiveChannelTitleAdultAuth(channelInfo.isAdultChannel)) {
					programname = programInfo.programName;
				} else {
					programname = context.getResources().getString(R.string.eros_title);
				}
			} else {
				if (channelInfo.orgaBlackoutText != null) programname = channelInfo.orgaBlackoutText;
				else programname = context.getString(R.string.channel_blockout_desc);
			}
			holder.mChannelName.setText(channelInfo.channelName);
			// The badge appears only when a phone HD stream exists. It reads FHD only when a full
			// HD stream also exists and the device supports it, and HD in every other case.
			if (channelInfo.HLSUrlPhoneHD != null) {
				holder.mIconHD.setVisibility(View.VISIBLE);
				if (channelInfo.HLSUrlPhoneFullHD != null) {
					if (fullHdSupported)
						holder.mIconHD.setText(context.getResources().getString(R.string.str_fullhd));
					else
						holder.mIconHD.setText(context.getResources().getString(R.string.str_hd));
				} else {
					holder.mIconHD.setText(context.getResources().getString(R.string.str_hd));
				}
			} else {
				holder.mIconHD.setVisibility(View.GONE);
			}

			holder.mTime.setText(DateFormatter.getInstances().getTimeForLive(programInfo.lStartTime, programInfo.lEndTime));

			// The button and the content area carry the same item and the same listener, so
			// tapping either one starts the same cancel flow.
			holder.mBtnReserve.setSelected(true);
			holder.mBtnReserve.setTag(item);
			holder.mContentLayout.setTag(item);
			holder.mBtnReserve.setOnClickListener(itemClickListener);
			holder.mContentLayout.setOnClickListener(itemClickListener);
		}
		// When the age-19 badge is visible, the title gets an extra offset of 21 dp converted to
		// pixels, so setConvertedText can fit the text beside the badge.
		int add_marginLeft = 0;
		if(holder.mIcon19.getVisibility() == View.VISIBLE){
			add_marginLeft = MTVUtils.changeDP2Pixel(context, 21);
		}
		MTVUtils.setConvertedText(holder.mTitle, programname, holder.programWidth, add_marginLeft);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mBottomDivider.getLayoutParams();

		// Every row except the last gets a divider inset by 11 dp on each side; the last row's
		// divider spans the full width.
		if (items != null && (position < 0 || position != items.size() - 1)) {
			params.leftMargin = MTVUtils.changeDP2Pixel(context, 11);
			params.rightMargin = MTVUtils.changeDP2Pixel(context, 11);
		} else {
			params.leftMargin = 0;
			params.rightMargin = 0;
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}
}
