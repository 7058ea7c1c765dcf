/*
 * Fills a team card for the user's saved baseball team and opens that team's information page in
 * an in-app browser when the card's dim layer is tapped. bindData reads the saved team code from
 * shared preferences, maps it to a short team name, and picks a team colour and full display name
 * from a fixed chain of name comparisons. The code is kept in a field so the click listener
 * created in the same bind can build the page URL from it. The team image comes from the bound
 * item, not from the saved team.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.basic;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.ViewMyTeamItemBinding;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPSportsGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseViewHolder;
import com.evtavik.btvmobile.zeta2.view.sports.customview.KboTeamType;

/**
 * @class desc 구단 정보 Holder
 */

public class TeamInfoHolder extends BaseViewHolder<ResponseAPIPSportsGrids, ViewMyTeamItemBinding> {

    /**
     * Saved team code from the latest bind. The click listener reads it to build the tcode query
     * value.
     */
    private String teamCode;
    /**
     * Short team name derived from teamCode. It is used only to choose the colour bar and the
     * label.
     */
    private String teamName;

    public TeamInfoHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void bindData(int pos, final ResponseAPIPSportsGrids item) {
        if (item == null) {
            return;
        }

        binding.setItem(item);

        //마이 구단 정보를 가져온다.
        teamCode = (String) MTVUtils.getSharedPreferences(binding.getRoot().getContext(), "STRING_MY_KBO_TEAM_CODE");
        // The code is read again on every bind, so a change to the saved team shows the next time
        // the row is bound.
        teamName = KboTeamType.getTeamName(teamCode);

        // sports - team info
        if (!AppUtils.isEmpty(item.teamImg)) {
            String url = ImageLoader.makePosterUrl(item.teamImg, 4, "");
            ImageLoader.loadImage(((ViewMyTeamItemBinding) binding).ivTeamImage, url, R.drawable.img_default_thumb_1xn);
        }

        // Each branch compares the short name case-insensitively and sets both the colour bar and
        // the full name, so "kt" or "KT" both match the kt branch. A null, unknown or unmatched
        // name takes the final else, which shows the same colour and name as the SK branch.
        if (teamName != null && teamName.equalsIgnoreCase("한화")) {
            ((ViewMyTeamItemBinding) binding).vTeamColor.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.c_fe7d3b));
            ((ViewMyTeamItemBinding) binding).tvTeamName.setText("한화 이글스");
        } else if (teamName != null && teamName.equalsIgnoreCase("두산")) {
            ((ViewMyTeamItemBinding) binding).vTeamColor.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.c_414055));
            ((ViewMyTeamItemBinding) binding).tvTeamName.setText("두산 베어스");
        } else if (teamName != null && teamName.equalsIgnoreCase("KIA")) {
            ((ViewMyTeamItemBinding) binding).vTeamColor.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.c_c4404f));
            ((ViewMyTeamItemBinding) binding).tvTeamName.setText("KIA 타이거즈");
        } else if (teamName != null && teamName.equalsIgnoreCase("kt")) {
            ((ViewMyTeamItemBinding) binding).vTeamColor.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.c_333333));
            ((ViewMyTeamItemBinding) binding).tvTeamName.setText("kt 위즈");
        } else if (teamName != null && teamName.equalsIgnoreCase("LG")) {
            ((ViewMyTeamItemBinding) binding).vTeamColor.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.c_ca385f));
            ((ViewMyTeamItemBinding) binding).tvTeamName.setText("LG 트윈스");
        } else if (teamName != null && teamName.equalsIgnoreCase("롯데")) {
            ((ViewMyTeamItemBinding) binding).vTeamColor.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.c_e97b4f));
            ((ViewMyTeamItemBinding) binding).tvTeamName.setText("롯데 자이언츠");
        } else if (teamName != null && teamName.equalsIgnoreCase("NC")) {
            ((ViewMyTeamItemBinding) binding).vTeamColor.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.c_bc0e22));
            ((ViewMyTeamItemBinding) binding).tvTeamName.setText("NC 다이노스");
        } else if (teamName != null && teamName.equalsIgnoreCase("키움")) {
            ((ViewMyTeamItemBinding) binding).vTeamColor.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.c_a55261));
            ((ViewMyTeamItemBinding) binding).tvTeamName.setText("키움 히어로즈");
        } else if (teamName != null && teamName.equalsIgnoreCase("삼성")) {
            ((ViewMyTeamItemBinding) binding).vTeamColor.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.c_3385c2));
            ((ViewMyTeamItemBinding) binding).tvTeamName.setText("삼성 라이온즈");
        } else if (teamName != null && teamName.equalsIgnoreCase("SK")) {
            ((ViewMyTeamItemBinding) binding).vTeamColor.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.c_ff3351));
            ((ViewMyTeamItemBinding) binding).tvTeamName.setText("SK 와이번스");
        } else {
            ((ViewMyTeamItemBinding) binding).vTeamColor.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.c_ff3351));
            ((ViewMyTeamItemBinding) binding).tvTeamName.setText("SK 와이번스");
        }

        // 구단 정보 데이터 클릭 시 - 웹
        ((ViewMyTeamItemBinding) binding).dimMyTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is appended directly after the configured base address and "tcode=". A
                // null code is concatenated as the text null.
                String url = new AppConfig(((ViewMyTeamItemBinding) binding).getRoot().getContext()).get_CONFIG_SPORTS_KBO_TEAM_INFORMATION() + "tcode=" + teamCode;
                Intent intent = new Intent(((ViewMyTeamItemBinding) binding).getRoot().getContext(), WebBrowserActivity.class);
                // The browser screen receives its title and page address as the "title" and "url"
                // extras.
                intent.putExtra("title", "구단 정보");
                intent.putExtra("url", url);
                ((ViewMyTeamItemBinding) binding).getRoot().getContext().startActivity(intent);
                // Screen tracking and the analytics screen and event are recorded after the
                // browser is started.
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SPORT_CLUB_LOGO);
                GaHelper.screen(GaNames.ScreenName.Teaminfo);
                GaHelper.event(GaNames.EventCategory.sportui, GaNames.EventAction.Teaminfo);
            }
        });
    }
}
