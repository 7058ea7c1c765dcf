/*
 * Binds one "my" card from a grid response into a header plus a nested RecyclerView list. The
 * constructor builds one CommonRecyclerViewAdapter and one SpacingItemDecoration per holder.
 * bindItem then resets the layout manager and the decoration's spacing, picks which list of the
 * first grid to show, and wires the header tap. Both choices are made from item.cardTypCd. A
 * header tap goes through openCardTarget, which opens a list activity for the code or, for one
 * code, goes through moveToMenu4 and startContainer to a container screen.
 */
package com.evtavik.btvmobile.zeta2.view.mycard.holders;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.databinding.MyCommonCardBinding;
import com.evtavik.btvmobile.ui.download.DownloadBoxActivity;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_102;
import com.evtavik.btvmobile.zeta2.view.activity.BaseContainerActivity;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter.BaseViewHolder;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes.CardType;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.common.SpacingItemDecoration;
import com.evtavik.btvmobile.zeta2.view.fragment.FragmentFactory;
import com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsListActivity;
import com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListActivity;
import com.evtavik.btvmobile.zeta2.view.my.myticketmovie.MyTicketMovieListActivity;
import com.evtavik.btvmobile.zeta2.view.my.sportsclips.SportsClipListActivity;
import com.evtavik.btvmobile.zeta2.view.my.watched.WatchedListActivity;

import java.util.ArrayList;

public class MyCardCommonViewHolder extends BaseViewHolder<ResponseNSMXPG_102.RootGrids, MyCommonCardBinding> {
	/**
	 * Added to the body list once in the constructor and changed in place on each bind, so its
	 * span count and padding are those of the last card whose type matched a layout branch.
	 */
	private SpacingItemDecoration itemDecoration;
	/**
	 * Created once per holder and set on the body list again on each bind; its items are replaced
	 * only when a bind finds a non-empty list.
	 */
	private CommonRecyclerViewAdapter adapter;

	public MyCardCommonViewHolder(View view) {
		super(view);
		// The binding must exist before the decoration and adapter are built, because both take
		// their context and target list from it.
		binding = DataBindingUtil.bind(view);
		itemDecoration = new SpacingItemDecoration(binding.getRoot().getContext());
		// The field is still null in a new holder, so this block builds the adapter and attaches
		// the decoration exactly once.
		if (adapter == null) {
			adapter = new CommonRecyclerViewAdapter(binding.getRoot().getContext(), getAdapterModel
					(), binding.rvMyCardBody
			);
			((MyCommonCardBinding) binding).rvMyCardBody.addItemDecoration(itemDecoration);
		}
	}

	/**
	 * The layout is picked from the view type that CardType maps the code to, while the list and
	 * header visibility below are picked by comparing the raw code with fixed strings.
	 */
	@Override protected void bindItem(int position, ResponseNSMXPG_102.RootGrids item) {
		// A null item returns before any view is touched, so the views keep whatever the previous
		// bind put there.
		if (null == item) {
			return;
		}
		binding.setItem(item);
		ArrayList tmpArr = null;

		// layout by card view type
		int cardCode = CardType.findViewTypeByCardType(item.cardTypCd);

		// Each branch sets a new layout manager because a recycled holder may have shown a card
		// with a different column count. Grid cards use 2 columns with 16 dp side padding, 8 dp
		// between items and 20 dp below, each converted to pixels for the current display.
		if (cardCode == CardType.MY_WATCHED.getViewType()) {
			binding.rvMyCardBody.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 2));
			itemDecoration.setupSpanCount(2);
			itemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 16));
			itemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 8));
			itemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 20));

		} else if (cardCode == CardType.MY_CHANNEL.getViewType()) {
			binding.rvMyCardBody.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 2));

			itemDecoration.setupSpanCount(2);
			itemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 16));
			itemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 8));
			itemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 20));

		} else if (cardCode == CardType.MY_NEW_VOD.getViewType()) {
			binding.rvMyCardBody.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 2));

			itemDecoration.setupSpanCount(2);
			itemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 16));
			itemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 8));
			itemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 20));

		} else if (cardCode == CardType.MY_TEAM.getViewType()) {
			// Single-column vertical lists set every spacing value to zero, so no gap is left over
			// from a grid card bound earlier to this holder.
			binding.rvMyCardBody.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(),
					LinearLayoutManager.VERTICAL, false
			));
			itemDecoration.setupSpanCount(1);
			itemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 0));
			itemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 0));
			itemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 0));

		} else if (cardCode == CardType.MY_TEAM_CLIP.getViewType()) {
			binding.rvMyCardBody.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 2));

			itemDecoration.setupSpanCount(2);
			itemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 16));
			itemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 8));
			itemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 20));

		} else if (cardCode == CardType.MY_TEAM_LIVE.getViewType()) {
			binding.rvMyCardBody.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(),
					LinearLayoutManager.VERTICAL, false
			));
			itemDecoration.setupSpanCount(1);
			itemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 0));
			itemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 0));
			itemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 0));

		} else if (cardCode == CardType.MY_TICKET_MOVIE.getViewType()) {
			// Ticket movie cards use 3 columns, take the two-argument setupSpanCount, and are the
			// only branch that calls setupColor, so that color stays on the shared decoration for
			// later binds.
			binding.rvMyCardBody.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 3));

			itemDecoration.setupSpanCount(3, 3);
			itemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 8));
			itemDecoration.setupColor(binding.getRoot().getContext().getResources().getColor(R.color
					.c_f3f3f3));
			itemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 16));
			itemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 20));
		}

		// If no branch matched, the layout manager and spacing from the previous bind stay in
		// place.
		binding.rvMyCardBody.setAdapter(adapter);
		// Kept as a final local so the click listener below can pass it to openCardTarget.
		final String cardType = item.cardTypCd;

		// Only the first grid is read. A code not listed here leaves tmpArr null, which later
		// skips the adapter update.
		if (cardType != null && item.grids != null && item.grids.get(0) != null) {
			if (cardType.equals("O100000102")) {
				// Each branch casts the chosen grid field to a raw ArrayList so it can be handed
				// to updateItems, and sets header and divider visibility for that code.
				tmpArr = (ArrayList) item.grids.get(0).ALL;

				((MyCommonCardBinding) binding).llMyCardHeader.rlGeneralCardHeader.setVisibility(View.VISIBLE);
				((MyCommonCardBinding) binding).vCardDivider.setVisibility(View.VISIBLE);
			} else if (cardType.equals("R100000100")) {
				tmpArr = (ArrayList) item.grids.get(0).LIVE;

				((MyCommonCardBinding) binding).llMyCardHeader.rlGeneralCardHeader.setVisibility(View.VISIBLE);
				((MyCommonCardBinding) binding).vCardDivider.setVisibility(View.VISIBLE);
			} else if (cardType.equals("B100000100")) {
				tmpArr = (ArrayList) item.grids.get(0).VOD;

				((MyCommonCardBinding) binding).llMyCardHeader.rlGeneralCardHeader.setVisibility(View.VISIBLE);
				((MyCommonCardBinding) binding).vCardDivider.setVisibility(View.VISIBLE);
			} else if (cardType.equals("O100000100")) {
				// This code hides both the header and the divider, while the next code reads the
				// same SPORTS list but keeps the header and hides only the divider.
				tmpArr = (ArrayList) item.grids.get(0).SPORTS;
				((MyCommonCardBinding) binding).llMyCardHeader.rlGeneralCardHeader.setVisibility(View.GONE);
				((MyCommonCardBinding) binding).vCardDivider.setVisibility(View.GONE);
			} else if (cardType.equals("O100000101")) {
				tmpArr = (ArrayList) item.grids.get(0).SPORTS;

				((MyCommonCardBinding) binding).llMyCardHeader.rlGeneralCardHeader.setVisibility(View.VISIBLE);
				((MyCommonCardBinding) binding).vCardDivider.setVisibility(View.GONE);
			} else if (cardType.equals("C100000100")) {
				tmpArr = (ArrayList) item.grids.get(0).CLIP;

				((MyCommonCardBinding) binding).llMyCardHeader.rlGeneralCardHeader.setVisibility(View.VISIBLE);
				((MyCommonCardBinding) binding).vCardDivider.setVisibility(View.VISIBLE);
			} else if (cardType.equals("B100000101")) {
				tmpArr = (ArrayList) item.grids.get(0).VOD;

				((MyCommonCardBinding) binding).llMyCardHeader.rlGeneralCardHeader.setVisibility(View.VISIBLE);
				((MyCommonCardBinding) binding).vCardDivider.setVisibility(View.VISIBLE);
			}
		}

		((MyCommonCardBinding) binding).llMyCardHeader.tvHeadlineTag.setText(item.cardTitle != null ? item
				.cardTitle : "");

		((MyCommonCardBinding) binding).llMyCardHeader.viewHeaderDim.setOnClickListener(new View
				.OnClickListener() {
			// The header view stops being clickable before navigation, so further taps on it do
			// nothing while it stays in that state.
			@Override public void onClick(View view) {
				((MyCommonCardBinding) binding).llMyCardHeader.viewHeaderDim.setClickable(
						false);
				openCardTarget(cardType);
			}
		});

		// A null or empty list skips the update, so the adapter keeps the items of whatever card
		// it showed before.
		if (!ObjectUtil.isEmpty(tmpArr)) {
			adapter.updateItems(tmpArr);
		}
	}

	/**
	 * Covers the same codes as bindItem except "O100000100", whose header bindItem hides, and adds
	 * "MYDOWNLOAD". A null code or one with no branch does nothing.
	 */
	private void openCardTarget(String cardType) {
		if (null != cardType) {
			if (cardType.equals("O100000102")) {
				binding.getRoot().getContext().startActivity(new Intent(binding.getRoot()
						.getContext(), com.evtavik.btvmobile.zeta2.view.my.watched.WatchedListActivity
						.class
				));
			} else if (cardType.equals("R100000100")) {
				binding.getRoot().getContext().startActivity(new Intent(binding.getRoot()
						.getContext(), ChannelsListActivity.class
				));
			} else if (cardType.equals("B100000100")) {
				binding.getRoot().getContext().startActivity(new Intent(binding.getRoot()
						.getContext(), FavoriteVodListActivity.class
				));
			} else if (cardType.equals("O100000101")) {
				// Three menu ids joined by '|' are passed as one string; moveToMenu4 splits them
				// into first, second and third levels.
				moveToMenu4(binding.getRoot().getContext(), "9000000239|9000000241|9000000247");
			} else if (cardType.equals("C100000100")) {
				binding.getRoot().getContext().startActivity(new Intent(binding.getRoot()
						.getContext(), SportsClipListActivity.class
				));
			} else if (cardType.equals("MYDOWNLOAD")) {
				binding.getRoot().getContext().startActivity(new Intent(binding.getRoot()
						.getContext(), DownloadBoxActivity.class
				));
			} else if (cardType.equals("B100000101")) {
				binding.getRoot().getContext().startActivity(new Intent(binding.getRoot()
						.getContext(), MyTicketMovieListActivity.class
				));
			}
		}
	}

	/**
	 * Splits the list into up to three ids, and missing positions become null. For example,
	 * "9000000239|9000000241|9000000247" gives first "9000000239", second "9000000241" and third
	 * "9000000247". A container is started only when first equals the sports menu id from
	 * AppConfig; otherwise the call only logs.
	 */
	private void moveToMenu4(Context context, String menuIdList) {
		LogWriter.d("MyCardCommonViewHolder", "moveToMenu() " + menuIdList);
		if (TextUtils.isEmpty(menuIdList)) {
			LogWriter.e("MyCardCommonViewHolder", "moveToMenu() mandatory parameter is empty.");
			return;
		}

		String first = null;
		String second = null;
		String third = null;

		// The pipe is escaped because split takes a regular expression, and a bare '|' would match
		// the empty string at every position.
		String[] arr = menuIdList.split("\\|");
		if (null != arr) {
			first = (arr.length > 0) ? arr[0] : null;
			second = (arr.length > 1) ? arr[1] : null;
			third = (arr.length > 2) ? arr[2] : null;
		}

		AppConfig appConfig = new AppConfig(context);
		// The config value is the receiver of equals, so a null first simply fails the test.
		if (appConfig.get_XPG_MENU_ID_SPORTS().equals(first)) {
			FragmentFactory.getInstance();
			startContainer(context, "f_sports", first, second, third);
		}
	}

	/**
	 * Packs the fragment type and up to three menu ids as string extras for BaseContainerActivity;
	 * null ids are stored as null extras. A null context starts nothing.
	 */
	private void startContainer(Context context, String f_type, String f_menu_id, String
			f_second_menu_id, String f_third_menu_id) {
		if (null != context) {
			Intent intentContainer = new Intent(context, BaseContainerActivity.class);
			intentContainer.putExtra("f_type", f_type);
			intentContainer.putExtra("f_menu_id", f_menu_id);
			intentContainer.putExtra("f_second_menu_id", f_second_menu_id);
			intentContainer.putExtra("f_third_menu_id", f_third_menu_id);
			// NEW_TASK lets a context that is not an Activity start the container, and SINGLE_TOP
			// with REORDER_TO_FRONT bring a running container instance forward instead of stacking
			// a new one.
			intentContainer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intentContainer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intentContainer.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intentContainer);
		}
	}
}
