/*
 * Binds a list of rated VOD items to rows of person_content_list in a RecyclerView.
 * onCreateViewHolder inflates a row, and PersonContentViewHolder fills its fields through
 * ButterKnife. onBindViewHolder then sets, for each row, the alternating background, the click
 * tag, the pay, HD and 19 markers, the title and poster gated by adult checks, the category, the
 * cast and the bottom divider. Every row shares the one click listener, which finds its item
 * through the row's tag.
 */
package com.evtavik.btvmobile.ui.person;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.server.content.RatedVod;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

public class PersonContentAdapter2 extends RecyclerView.Adapter<PersonContentAdapter2.PersonContentViewHolder> {
	private ArrayList<RatedVod> 	items;
	private View.OnClickListener 	clickListener;
	private Context 				context;

	public PersonContentAdapter2(Context context, ArrayList<RatedVod> items, View.OnClickListener clickListener)
	{
		super();
		this.context = context;
		this.items = items;
		this.clickListener = clickListener;
	}

	@Override
	public PersonContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_content_list, parent, false);
		return new PersonContentViewHolder(v);
	}

	@Override
	public void onBindViewHolder(PersonContentViewHolder holder, int position) {
		RatedVod item = items.get(position);
		holder.mTopLayout.setTag(null);

		// Positions are zero-based, so odd positions (the 2nd, 4th and later rows) get the even
		// background. Example: position 0 uses the odd drawable and position 1 uses the even one.
		if (position % 2 != 0)
		{
			holder.mTopLayout.setBackgroundResource(R.drawable.mypage_list_common_bg_even);
		}
		else
		{
			holder.mTopLayout.setBackgroundResource(R.drawable.mypage_list_common_bg_odd);
		}

		// The shared click listener can read the bound RatedVod from the clicked view's tag.
		holder.mTopLayout.setTag(item);
		holder.mTopLayout.setOnClickListener(clickListener);

		// 유료 아이콘
		if(item.isFree)
		{
			holder.mCash.setVisibility(View.GONE);
		}
		else
		{
			holder.mCash.setVisibility(View.VISIBLE);
		}

		// HD 아이콘
		if (item.isHD)
		{
			holder.mHD.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.mHD.setVisibility(View.GONE);
		}

		// 성인 인증 여부에 따른 제목, 포스터
		if(AdultAuthUtils.isContentTitleAdultAuth(item.isAdult))
		{
			holder.mTitle.setText(item.title);
		}
		else
		{
			holder.mTitle.setText(R.string.eros_title);
		}

		if(AdultAuthUtils.isContentAdultAuth(item.isAdult))
		{
			// The poster URL is the configured image server prefix plus the item's poster path.
			// The default poster is set first so a reused row shows it, not the previous row's
			// image, until loadImage replaces it.
			ServerConfig config = new ServerConfig(context);
			String imageUrl = config.get_CONFIG_IMAGE_SERVER() + item.poster;
			holder.mThumnail.setImageDrawable(loadDrawable(R.drawable.default_postersmall_newbrand));
			ImageLoader.loadImage(holder.mThumnail, imageUrl, R.drawable.default_postersmall_newbrand, true);
		}
		else
		{
			holder.mThumnail.setImageDrawable(loadDrawable(R.drawable.default_postersmall_19));
		}

		// 19 금 아이콘
		if("19".equalsIgnoreCase(item.rating))
		{
			holder.m19Icon.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.m19Icon.setVisibility(View.GONE);
		}

		// A null category, or one MTVUtils.isEmpty reports as empty, falls back to a fixed label.
		if((item.categoryName != null) && !MTVUtils.isEmpty(item.categoryName))
		{
			holder.mChannelName.setText(item.categoryName);
		}
		else
		{
			holder.mChannelName.setText("정보 없음");
		}

		// 배우
		if((item.staff == null) || item.staff.isEmpty())
		{
			holder.mActor.setVisibility(View.GONE);
		}
		else
		{
			holder.mActor.setVisibility(View.VISIBLE);
			// The staff string is shown as it is after a fixed prefix, without splitting.
			holder.mActor.setText("출연 : " + item.staff);
		}

		// Only the last row hides its divider. With 5 items, position 4 hides it and positions 0
		// to 3 show it.
		if(items != null && position >= 0 && position == items.size() -1)
		{
			holder.mBottomDivider.setVisibility(View.GONE);
		}
		else
		{
			holder.mBottomDivider.setVisibility(View.VISIBLE);
		}
	}

	@SuppressWarnings("deprecation")
	private Drawable loadDrawable(int resId)
	{
		// API 21 added the theme-aware getDrawable overload. Older versions fall back to the
		// deprecated one, which the suppression covers.
		if(Build.VERSION.SDK_INT >= 21)
		{
			return context.getResources().getDrawable(resId, context.getTheme());
		}
		else
		{
			return context.getResources().getDrawable(resId);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so no rows are bound.
		return (null == items ? 0 : items.size());
	}

	public class PersonContentViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.person_content_top_layout)
		LinearLayout mTopLayout;
		@Bind(R.id.person_content_19_icon)
		TextView m19Icon;
		@Bind(R.id.person_content_poster)
		ImageView mThumnail;
		@Bind(R.id.person_content_title)
		TextView mTitle;
		@Bind(R.id.person_content_channelname)
		TextView mChannelName;
		@Bind(R.id.person_content_icon_HD)
		TextView mHD;
		@Bind(R.id.person_content_icon_coin)
		TextView mCash;
		@Bind(R.id.person_content_time)
		TextView mActor;
		@Bind(R.id.person_content_bottom_divider)
		View mBottomDivider;

		public PersonContentViewHolder(View rootView) {
			super(rootView);
			// ButterKnife.bind fills the @Bind fields through the generated ViewBinder, which
			// fails if the row is missing any of them.
			ButterKnife.bind(this, rootView);
		}
	}
}
