/*
 * Renders a placeholder card for a "my" section with nothing to show, choosing its message and
 * visibility from cardGroup. The header and the message area both get click listeners that store
 * no destination. Instead they compare the message currently on screen with the two static texts,
 * so where a tap goes follows whatever text the last bind set. Only those two texts lead anywhere,
 * so taps on any other message do nothing.
 */
package com.evtavik.btvmobile.zeta2.view.mycard.holders;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.databinding.MyDummyCardTypeBinding;
import com.evtavik.btvmobile.ui.download.DownloadBoxActivity;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter.BaseViewHolder;
import com.evtavik.btvmobile.zeta2.view.card.detail.CardInfoDto;
import com.evtavik.btvmobile.zeta2.view.my.watched.WatchedListActivity;

public class MyCardNoContentsViewHolder extends BaseViewHolder<CardInfoDto, MyDummyCardTypeBinding> {
	/**
	 * Each text serves both as the shown message and as the key the click handlers compare
	 * against, so changing one changes both.
	 */
	private static String watchEmptyText = "시청 중인 영상이 없습니다.";
	private static String downloadEmptyText = "다운로드 내역이 없습니다.";

	public MyCardNoContentsViewHolder(View view) {
		super(view);
		binding = DataBindingUtil.bind(view);
	}

	@Override protected void bindItem(int position, CardInfoDto data) {
		if(null == data) {
			return;
		}
		binding.setItem(data);

		((MyDummyCardTypeBinding) binding).llMyCardHeader.tvHeadlineMore.setVisibility(View.GONE);
		((MyDummyCardTypeBinding) binding).llMyCardHeader.tvHeadlineTag.setText(data.cardTitle != null ? data.cardTitle : "");
		((MyDummyCardTypeBinding) binding).llMyCardHeader.viewHeaderDim.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(final View v) {
				// The text is read at click time, so this listener can be set before the message
				// below is assigned.
				if (watchEmptyText.equals(((MyDummyCardTypeBinding) binding).tvNoContents.getText())) {
					((MyDummyCardTypeBinding) binding).llMyCardHeader.viewHeaderDim.setClickable(false);
					binding.getRoot().getContext().startActivity(new Intent(binding.getRoot().getContext(),
							com.evtavik.btvmobile.zeta2.view.my.watched.WatchedListActivity.class
					));
				} else if (downloadEmptyText.equals(((MyDummyCardTypeBinding)binding).tvNoContents.getText())) {
					((MyDummyCardTypeBinding) binding).llMyCardHeader.viewHeaderDim.setClickable(false);
					binding.getRoot().getContext().startActivity(new Intent(binding.getRoot().getContext(), DownloadBoxActivity.class));
				}
			}
		});

		((MyDummyCardTypeBinding) binding).llNoContents.setOnClickListener(new View.OnClickListener() {
			// Runs the same text check as the header listener, but disables the message area
			// instead of the header.
			@Override public void onClick(final View v) {
				if (watchEmptyText.equals(((MyDummyCardTypeBinding) binding).tvNoContents.getText())) {
					((MyDummyCardTypeBinding) binding).llNoContents.setClickable(false);
					binding.getRoot().getContext().startActivity(new Intent(binding.getRoot().getContext(),
							com.evtavik.btvmobile.zeta2.view.my.watched.WatchedListActivity.class
					));
				} else if (downloadEmptyText.equals(((MyDummyCardTypeBinding) binding).tvNoContents.getText())) {
					((MyDummyCardTypeBinding) binding).llNoContents.setClickable(false);
					binding.getRoot().getContext().startActivity(new Intent(binding.getRoot().getContext(),
							DownloadBoxActivity.class));
				}

			}
		});




		// A null group or one not listed here leaves the message and visibility from the previous
		// bind. The channel message matches neither static text, so its taps open nothing.
		// "MYRESERVATION" hides both the header and the message area.
		if(data.cardGroup != null) {
			if(data.cardGroup.equals("MYWATCH")) {
				((MyDummyCardTypeBinding)binding).tvNoContents.setText(watchEmptyText);
				((MyDummyCardTypeBinding)binding).llMyCardHeader.rlGeneralCardHeader.setVisibility(View.VISIBLE);
				((MyDummyCardTypeBinding)binding).llNoContents.setVisibility(View.VISIBLE);
			}
			else if(data.cardGroup.equals("MYCHANNEL")) {
				((MyDummyCardTypeBinding)binding).tvNoContents.setText("즐겨찾기 채널이 없습니다.");
				((MyDummyCardTypeBinding)binding).llMyCardHeader.rlGeneralCardHeader.setVisibility(View.VISIBLE);
				((MyDummyCardTypeBinding)binding).llNoContents.setVisibility(View.VISIBLE);
			}
			else if(data.cardGroup.equals("MYDOWNLOADITEM")) {
				((MyDummyCardTypeBinding)binding).tvNoContents.setText(downloadEmptyText);
				((MyDummyCardTypeBinding)binding).llMyCardHeader.rlGeneralCardHeader.setVisibility(View.VISIBLE);
				((MyDummyCardTypeBinding)binding).llNoContents.setVisibility(View.VISIBLE);
			}
			else if(data.cardGroup.equals("MYRESERVATION")) {

				((MyDummyCardTypeBinding)binding).llMyCardHeader.rlGeneralCardHeader.setVisibility(View.GONE);
				((MyDummyCardTypeBinding)binding).llNoContents.setVisibility(View.GONE);
			}
		}
	}
}
