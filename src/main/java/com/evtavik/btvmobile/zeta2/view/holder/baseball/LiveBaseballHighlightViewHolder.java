/*
 * Binds a baseball highlight card. The header shows a section title, chosen by whether the section
 * is the current stadium's classic scenes, plus the card title. Below it, the first grid's CLIP
 * items appear in a horizontal list. The adapter and layout manager are set up in the constructor,
 * while the spacing decoration is created on the first bind that has data and is kept from then
 * on. Tapping the dimmed header opens the full highlight screen through MenuManager, using the
 * bound item's call object, team code and date.
 */
package com.evtavik.btvmobile.zeta2.view.holder.baseball;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.databinding.HighlightCardTypeBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_115;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.common.SpacingItemDecoration;

import java.util.ArrayList;

public class LiveBaseballHighlightViewHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseNSMXPG_115.RootGrids, HighlightCardTypeBinding> {

    private CommonRecyclerViewAdapter cardAdapter;
    /**
     * Created once, on the first bind that gets past the early return, and never replaced. Its
     * span count therefore reflects the first item bound to this holder.
     */
    private SpacingItemDecoration itemDecoration;

    public LiveBaseballHighlightViewHolder(View itemView) {
        super(itemView);
        LogWriter.debug("LiveBaseballHighlightViewHolder", "LiveBaseballHighlightViewHolder");

        binding = DataBindingUtil.bind(itemView);

        // Always null here, so this block runs once per holder.
        if (cardAdapter == null) {
            Context context = binding.getRoot().getContext();
            cardAdapter = new CommonRecyclerViewAdapter(context, getAdapterModel(), binding.commonRecyclerView);
            binding.commonRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            binding.commonRecyclerView.setAdapter(cardAdapter);

            // headerClickListener is assigned by its field initializer, which runs after super()
            // and before this line, so a non-null listener is attached.
            binding.highlightHeaderDim.setOnClickListener(headerClickListener);

        }
    }

    @Override
    protected void onBind(int position, ResponseNSMXPG_115.RootGrids source) {
        // With no item, no grids or no CLIP list on the first grid, the bind returns early and the
        // views keep their previous state.
        if (source == null || source.grids == null || source.grids.get(0).CLIP == null) {
            return;
        }

        binding.setItem(source);
        Context context = binding.getRoot().getContext();

        if (itemDecoration == null) {
            itemDecoration = new SpacingItemDecoration(context);

            // The span count is at least 2. With 0 or 1 clips it stays 2, and with 5 clips it
            // becomes 5. Items get 8dp between them and 11dp of horizontal padding.
            int spanCount = 2;
            if (source.grids != null
                    && source.grids.get(0) != null
                    && source.grids.get(0).CLIP != null
                    && source.grids.get(0).CLIP.size() >= 2) {
                spanCount = source.grids.get(0).CLIP.size();
            }
            itemDecoration.setupSpanCount(spanCount);
            itemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
            itemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 11));
            binding.commonRecyclerView.addItemDecoration(itemDecoration);
        }

        // Only positions 0 and 1 leave the section label as laid out; any later position hides it.
        if (position > 1) {
            binding.sectionType.setVisibility(View.GONE);
        }

        // HEADLINE 설정
        binding.generalHeader.headline.setPadding(DisplayUtils.changeDP2Pixel(context, 11), 0, DisplayUtils.changeDP2Pixel(context, 11), 0);
        // 현재 구장 명장면 여부
        boolean isMyTeamClassicScene = source.section.equals("NOWSTADIUMCLASSICSCENE");
        // 명장면 타이틀 표기
        binding.sectionTitle.setText(isMyTeamClassicScene ? "현재 구장 명장면" : "타구장 명장면");
        // HEADLINE 제거
        binding.generalHeader.tvHeadlineTag.setVisibility(View.GONE);
        // 카드 TITLE 설정
        binding.generalHeader.tvHeadlineTitle.setText((source.cardTitle != null ? source.cardTitle : ""));

        if (source.grids != null && source.grids.get(0) != null) {
            cardAdapter.updateItems((ArrayList) source.grids.get(0).CLIP);
        }

        // 타구장 명장면에서는 지정된 dividerHeight을 사용하고, 그 외에는 첫 항목이 아니면 구분선을 숨긴다.
        if (!isMyTeamClassicScene && source.dividerHeight > 0) {
            ViewGroup.LayoutParams params = binding.viewCardDivider.getLayoutParams();
            params.height = source.dividerHeight;
            binding.viewCardDivider.setLayoutParams(params);
        } else if (position != 0) {
            binding.viewCardDivider.setVisibility(View.GONE);
        }

        cardAdapter.notifyDataChanged();
    }

    /**
     * 명장면 전체보기 선택시
     */
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses whatever item was bound last. Before any successful bind, getItem is null and
            // the tap does nothing.
            if (binding != null && binding.getItem() != null) {
                ResponseNSMXPG_115.RootGrids grids = binding.getItem();
                MenuManager.getInstance().moveToBaseballHighlight(v.getContext(), grids.callObject, grids.myTeamCd, grids.spoDt);
            }
        }
    };
}
