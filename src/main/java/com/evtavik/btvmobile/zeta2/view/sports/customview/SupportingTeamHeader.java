/*
 * Shows a sports header card for the signed-in user's supported KBO team, or an empty prompt when
 * there is no such team. Signed-in users go through two chained requests: the user's team info
 * gives the supported team and interest teams, and then the team list request returns that team's
 * record for the banner. refreashTeamHeader instead reads the team code stored in shared
 * preferences and reloads, rebinds or clears the header. The nested adapter draws a horizontal
 * banner with the supported team, each interest team and a change button. All loading state,
 * errors and navigation URLs go out through HeaderListener, which is called without a null check
 * before each request, so setListener must come before initTeamHeader or refreashTeamHeader.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.config.ConfigManager;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_177;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;
import com.evtavik.btvmobile.zeta2.view.sports.mykbo.InterestTeamManager;

import java.util.ArrayList;

public class SupportingTeamHeader extends LinearLayout {

    /**
     * Read by team index: bindInterestHolder uses TeamType.getIndex() and bindCheerHolder uses
     * KboTeamType.getTeamIndexByTeamCode. Each position must line up with that index, and
     * teamBackgrounds is read with the same index.
     */
    private static ArrayList<Integer> teamLogos = new ArrayList<Integer>() {
        {
            add(R.drawable.s_sk_60x60);
            add(R.drawable.s_ht_60x60);
            add(R.drawable.s_wo_60x60);
            add(R.drawable.s_ob_60x60);
            add(R.drawable.s_lt_60x60);
            add(R.drawable.s_ss_60x60);
            add(R.drawable.s_nc_60x60);
            add(R.drawable.s_lg_60x60);
            add(R.drawable.s_kt_60x60);
            add(R.drawable.s_hh_60x60);
        }
    };

    /**
     * Read in updateHeaderView with currentTeam.getIndex(), so its order must match teamLogos and
     * the KboTeamType indices.
     */
    private static ArrayList<Integer> teamBackgrounds = new ArrayList<Integer>() {
        {
            add(R.drawable.bg_team_sk);
            add(R.drawable.bg_team_kia);
            add(R.drawable.bg_team_nexen);
            add(R.drawable.bg_team_doosan);
            add(R.drawable.bg_team_lotte);
            add(R.drawable.bg_team_samsung);
            add(R.drawable.bg_team_nc);
            add(R.drawable.bg_team_lg);
            add(R.drawable.bg_team_kt);
            add(R.drawable.bg_team_eagles);
        }
    };

    private LinearLayout existTeamContainer;
    private LinearLayout emptyTeamContainer;
    private RecyclerView bannerRecyclerView;
    private ImageButton teamSettingButton;

    private Context context = null;
    private HeaderListener listener;
    private ConfigManager config;
    /**
     * DUMMY means "no supported team", and updateHeaderView then shows the empty container
     * whatever flag it is given.
     */
    private KboTeamType.TeamType currentTeam = KboTeamType.TeamType.DUMMY;
    /**
     * Interest teams taken from InterestTeamManager; the adapter treats null or empty as having no
     * interest items.
     */
    private ArrayList<KboTeamType.TeamType> selectedTeams;

    private InterestTeamManager myKboManager;
    /**
     * First team entry of the last successful team list response; bindCheerHolder leaves the cheer
     * item unbound while this is null.
     */
    private ResponseNSMXPG_017.Kbo kboTeam;

    public SupportingTeamHeader(Context context) {
        this(context, null);
    }

    /**
     * Only inflates the layout and wires the views; no data is requested until initTeamHeader or
     * refreashTeamHeader is called.
     */
    public SupportingTeamHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.card_content_header_sports_supporting_team, this);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        this.context = context;
        this.config = new ConfigManager(context);
        if (null == this.myKboManager) {
            this.myKboManager = new InterestTeamManager(context, false);
        }
        initViews();
    }

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    /**
     * Signed-in users start the team info request; anyone else gets the empty header straight
     * away.
     */
    public void initTeamHeader() {
        if (Btvmobile.getIsLogin()) {
            requestMyTeamInfo();
        } else {
            updateHeaderView(true);
        }
    }

    /**
     * The adapter reads the outer fields only when binding, so it can be attached before any data
     * has arrived. The empty container and the setting button share clickListener, which tells
     * them apart by view identity.
     */
    private void initViews() {
        existTeamContainer = (LinearLayout) findViewById(R.id.container_exist_team);

        bannerRecyclerView = (RecyclerView) findViewById(R.id.sports_banner_recycler_view);
        bannerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bannerRecyclerView.setAdapter(new TeamBannerAdapter());

        emptyTeamContainer = (LinearLayout) findViewById(R.id.container_empty_team);
        emptyTeamContainer.setOnClickListener(clickListener);

        teamSettingButton = (ImageButton) findViewById(R.id.btn_team_setting);
        teamSettingButton.setOnClickListener(clickListener);
    }

    /**
     * The empty view wins if either the flag is set or currentTeam is DUMMY, so
     * updateHeaderView(false) still shows the empty container when no team is known. The
     * background is looked up by the current team's index.
     */
    private void updateHeaderView(boolean isEmpty) {
        if (isEmpty || currentTeam == KboTeamType.TeamType.DUMMY) {
            emptyTeamContainer.setVisibility(VISIBLE);
            existTeamContainer.setVisibility(GONE);
        } else {
            emptyTeamContainer.setVisibility(GONE);
            existTeamContainer.setVisibility(VISIBLE);
            existTeamContainer.setBackgroundResource(teamBackgrounds.get(currentTeam.getIndex()));
            bannerRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void refreshBanner() {
        bannerRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Compares the team code stored in shared preferences with currentTeam. A different, real team
     * reloads the interest teams and the team list. A DUMMY code clears the header. With the same
     * team, only the banner is refreshed, and only if the interest selection changed.
     */
    public void refreashTeamHeader() {
        if (Btvmobile.getIsLogin()) {
            String newTeamCode = (String) MTVUtils.getSharedPreferences(getContext(), "STRING_MY_KBO_TEAM_CODE");

            // getTeamType is called up to three times with the same code in this check and
            // assignment; each call maps the stored string to a TeamType.
            if (currentTeam != KboTeamType.getTeamType(newTeamCode) && KboTeamType.getTeamType(newTeamCode) != KboTeamType.TeamType.DUMMY) {
                currentTeam = KboTeamType.getTeamType(newTeamCode);

                if (null == this.myKboManager) {
                    this.myKboManager = new InterestTeamManager(context, false);
                }
                this.myKboManager.updateSelectedTeam();
                // selectedTeams is fetched from the manager only when it is still null; otherwise
                // the existing reference is kept after updateSelectedTeam.
                if (null == selectedTeams) {
                    selectedTeams = this.myKboManager.getSelectedTeams();
                }
                requestTeamList(newTeamCode);
            } else if (KboTeamType.getTeamType(newTeamCode) == KboTeamType.TeamType.DUMMY) {
                currentTeam = KboTeamType.TeamType.DUMMY;
                updateHeaderView(true);
            } else if (isTeamSelectionChanged()) {
                refreshBanner();
            } else if (KboTeamType.getTeamType(newTeamCode) == KboTeamType.TeamType.DUMMY) {
                currentTeam = KboTeamType.TeamType.DUMMY;
                updateHeaderView(true);
            }
        } else {
            updateHeaderView(true);
        }
    }

    /**
     * Returns false when nothing has been loaded yet. The snapshot is copied before
     * updateSelectedTeam runs, so it holds the previous selection. A change is reported when the
     * sizes differ or any position holds a team with another index, e.g. [1, 4] then [4, 1] counts
     * as changed.
     */
    private boolean isTeamSelectionChanged() {
        boolean isChanged = false;
        if (selectedTeams == null) {
            return isChanged;
        }
        ArrayList<KboTeamType.TeamType> teams = new ArrayList<>();
        for (int i = 0; i < selectedTeams.size(); ++i) {
            teams.add(selectedTeams.get(i));
        }
        this.myKboManager.updateSelectedTeam();
        if (teams.size() != selectedTeams.size()) {
            isChanged = true;
        } else {
            for (int i = 0; i < teams.size(); i++) {
                if (teams.get(i).getIndex() != selectedTeams.get(i).getIndex()) {
                    isChanged = true;
                    break;
                }
            }
        }
        return isChanged;
    }

    /**
     * Every loadStart here is matched by loadEnd in either callback of teamListListener.
     */
    private void requestTeamList(String currentTeamCode) {
        listener.loadStart();
        ContentManager.getInstance(context).loadSportsTeamList(teamListListener, "KBO", currentTeamCode);
    }

    /**
     * Answered by myTeamInfoListener, which closes the loading state and may chain into
     * requestTeamList.
     */
    private void requestMyTeamInfo() {
        listener.loadStart();
        ContentManager.getInstance(context).loadMyTeamNotyInfo(myTeamInfoListener);
    }

    /**
     * loadEnd is called first, so the loading state closes even when the result is null and
     * nothing else happens. A real supported team updates currentTeam, sets the interest teams
     * from intrst_team_cd, and then requests that team's record. A DUMMY code leaves currentTeam
     * as it is and shows the empty header.
     */
    private final DataLoader<ResponseNSESS_177> myTeamInfoListener = new DataLoader<ResponseNSESS_177>() {
        @Override
        public void onDataChanged(ResponseNSESS_177 result) {
            listener.loadEnd();
            if (null == result) {
                return;
            }
            if (KboTeamType.getTeamType(result.support_team_cd) == KboTeamType.TeamType.DUMMY) {
                updateHeaderView(true);
            } else {
                currentTeam = KboTeamType.getTeamType(result.support_team_cd);
                if (null == myKboManager) {
                    myKboManager = new InterestTeamManager(context, false);
                }
                myKboManager.setSelectedTeam(result.intrst_team_cd);
                selectedTeams = myKboManager.getSelectedTeams();

                requestTeamList(result.support_team_cd);
            }
        }

        // On failure the loading state is closed before the error is passed on, and the header
        // views are left as they were.
        @Override
        public void onDataChangeFailed(LoaderException e) {
            listener.loadEnd();
            listener.sendError(e);
        }
    };

    /**
     * Only the first KBO entry is used. A missing list, a null first entry or a code that maps to
     * DUMMY all show the empty header, and kboTeam keeps its earlier value.
     */
    DataLoader<ResponseNSMXPG_017> teamListListener = new DataLoader<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 result) {
            listener.loadEnd();
            if (result == null) {
                return;
            }

            if (result.KBO == null || result.KBO.get(0) == null || KboTeamType.getTeamType(result.KBO.get(0).team_code) == KboTeamType.TeamType.DUMMY) {
                updateHeaderView(true);
            } else {
                kboTeam = result.KBO.get(0);
                // Passing false shows the team view only if currentTeam is not DUMMY. It also
                // rebinds the banner so the cheer item picks up the new kboTeam.
                updateHeaderView(false);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            listener.loadEnd();
            listener.sendError(e);
        }
    };

    /**
     * Position 0 is the supported team, the last position is the change button, and the positions
     * in between are interest teams. For example, three interest teams give five items, and
     * positions 1 to 3 map to selectedTeams 0 to 2.
     */
    private class TeamBannerAdapter extends RecyclerView.Adapter {

        private final int CHEER_TYPE = 0;
        private final int INTEREST_TYPE = 1;
        private final int CHANGE_TYPE = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            if (viewType == CHEER_TYPE) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sports_banner_cheer_team, parent, false);
                viewHolder = new CheerTeamHolder(v);
            } else if (viewType == INTEREST_TYPE) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sports_banner_interest_team, parent, false);
                viewHolder = new InterestTeamHolder(v);
            } else if (viewType == CHANGE_TYPE) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sports_banner_change_team, parent, false);
                viewHolder = new ChangeTeamHolder(v);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == CHEER_TYPE) {
                bindCheerHolder((CheerTeamHolder) holder);
            } else if (type == INTEREST_TYPE) {
                bindInterestHolder((InterestTeamHolder) holder, getTeamAt(position));
            } else if (type == CHANGE_TYPE) {
                bindChangeHolder((ChangeTeamHolder) holder);
            }
        }

        /**
         * Position 0 is tested first, so with only two items position 1 is the change button and
         * no interest item is produced.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return CHEER_TYPE;
            } else if (position == getItemCount() - 1) {
                return CHANGE_TYPE;
            }
            return INTEREST_TYPE;
        }

        /**
         * Even with no interest teams there are two items: the cheer item and the change button.
         */
        @Override
        public int getItemCount() {
            if (null == selectedTeams || selectedTeams.size() == 0) {
                return 2;
            }
            //응원팀 1개 + 관심팀 개수 + 변경 1개
            return selectedTeams.size() + 2;
        }

        /**
         * Subtracts one to skip the cheer item at position 0; only valid for interest positions.
         */
        private KboTeamType.TeamType getTeamAt(int position) {
            return selectedTeams.get(position - 1);
        }

        private class CheerTeamHolder extends RecyclerView.ViewHolder {

            private LinearLayout cheerTeamContainer;
            private ImageView cheerTeamLogo;
            private LinearLayout cheerTeamInfoContainer;
            private TextView cheerTeamName;
            private TextView cheerTeamRanking;
            private TextView cheerTeamRecord;
            private View cheerTeamSpace;

            private CheerTeamHolder(View view) {
                super(view);
                cheerTeamContainer = view.findViewById(R.id.container_cheer_team);
                cheerTeamLogo = view.findViewById(R.id.cheer_team_logo);
                cheerTeamInfoContainer = view.findViewById(R.id.container_cheer_team_info);
                cheerTeamName = view.findViewById(R.id.cheer_team_name);
                cheerTeamRanking = view.findViewById(R.id.cheer_team_ranking);
                cheerTeamRecord = view.findViewById(R.id.cheer_team_record);
                cheerTeamSpace = view.findViewById(R.id.cheer_team_space);

            }
        }

        private class InterestTeamHolder extends RecyclerView.ViewHolder {

            private ImageView interestTeamLogo;

            private InterestTeamHolder(View view) {
                super(view);
                interestTeamLogo = view.findViewById(R.id.interest_team_logo);
            }
        }

        private class ChangeTeamHolder extends RecyclerView.ViewHolder {
            private ImageButton changeTeamButton;

            private ChangeTeamHolder(View view) {
                super(view);
                changeTeamButton = view.findViewById(R.id.change_team);
            }
        }

        /**
         * Picks the first non-empty name among full, plain and short, and leaves the previous text
         * when all three are empty. The logo comes from kboTeam's code, but the click URL uses
         * currentTeam's code. The spacer is sized to fill the screen width left after the info
         * block, the cheer logo and every interest logo.
         */
        private void bindCheerHolder(CheerTeamHolder cheerTeamHolder) {
            if (null == kboTeam) {
                return;
            }

            if (!TextUtils.isEmpty(kboTeam.team_name_full)) {
                cheerTeamHolder.cheerTeamName.setText(kboTeam.team_name_full);
            } else if (!TextUtils.isEmpty(kboTeam.team_name)) {
                cheerTeamHolder.cheerTeamName.setText(kboTeam.team_name);
            } else if (!TextUtils.isEmpty(kboTeam.team_name_short)) {
                cheerTeamHolder.cheerTeamName.setText(kboTeam.team_name_short);
            }

            int logoLayoutId = teamLogos.get(KboTeamType.getTeamIndexByTeamCode(kboTeam.team_code));
            cheerTeamHolder.cheerTeamLogo.setBackgroundResource(logoLayoutId);

            String ranking = kboTeam.rank + context.getString(R.string.banner_rank);
            cheerTeamHolder.cheerTeamRanking.setText(ranking);

            String record = kboTeam.win + context.getString(R.string.win) + " "
                    + kboTeam.draw + context.getString(R.string.tie) + " "
                    + kboTeam.lose + context.getString(R.string.lose);
            cheerTeamHolder.cheerTeamRecord.setText(record);

            cheerTeamHolder.cheerTeamContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null == config) {
                        config = new ConfigManager(context);
                    }
                    // The URL is the configured team information address followed by "tcode=" and
                    // the code for currentTeam's index.
                    listener.onClick(config.get_CONFIG_SPORTS_KBO_TEAM_INFORMATION() + "tcode=" + KboTeamType.getTeamCode(currentTeam.getIndex()));
                }
            });

            // Width example: if the screen is 1440 px, the measured info is 300 px, and 77, 67 and
            // 63 dp convert to 231, 201 and 189 px, then two interest teams give 1440 - 531 - 201
            // - 378 = 330 px of space.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            // Measured here so its content width is known before the item is laid out.
            cheerTeamHolder.cheerTeamInfoContainer.measure(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);

            int infoWidth = cheerTeamHolder.cheerTeamInfoContainer.getMeasuredWidth() + MTVUtils.changeDP2Pixel(context, 77);
            int cheerWidth = MTVUtils.changeDP2Pixel(context, 67);
            int spaceWidth;
            if (null == selectedTeams || selectedTeams.size() == 0) {
                spaceWidth = metrics.widthPixels - infoWidth - cheerWidth;
            } else {
                int interestWidth = MTVUtils.changeDP2Pixel(context, 63);
                spaceWidth = metrics.widthPixels - infoWidth - cheerWidth - interestWidth * selectedTeams.size();
            }
            LayoutParams params = new LayoutParams(spaceWidth, LayoutParams.MATCH_PARENT);
            cheerTeamHolder.cheerTeamSpace.setLayoutParams(params);
        }

        /**
         * Returns without binding when the team is null or has a negative index, which teamLogos
         * could not look up. The click opens the information page for this interest team's own
         * code.
         */
        private void bindInterestHolder(InterestTeamHolder interestTeamHolder, final KboTeamType.TeamType team) {
            if (null == team || team.getIndex() < 0) {
                return;
            }
            int logoLayoutId = teamLogos.get(team.getIndex());
            interestTeamHolder.interestTeamLogo.setBackgroundResource(logoLayoutId);

            interestTeamHolder.interestTeamLogo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null == config) {
                        config = new ConfigManager(context);
                    }
                    listener.onClick(config.get_CONFIG_SPORTS_KBO_TEAM_INFORMATION() + "tcode=" + KboTeamType.getTeamCode(team.getIndex()));
                }
            });
        }

        /**
         * The no-argument onClick is the same callback the team setting button uses.
         */
        private void bindChangeHolder(ChangeTeamHolder changeTeamHolder) {
            changeTeamHolder.changeTeamButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onClick();
                    }
                }
            });
        }
    }

    /**
     * The setting button asks the host to change teams. The empty container always opens the team
     * information page with the fixed code SK and logs a tracking screen event. Clicks are ignored
     * while no listener is set.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null == listener) {
                return;
            }
            if (view == teamSettingButton) {
                listener.onClick();
            } else if (view == emptyTeamContainer) {
                if (null == config) {
                    config = new ConfigManager(context);
                }
                listener.onClick(config.get_CONFIG_SPORTS_KBO_TEAM_INFORMATION() + "tcode=SK");

                BtvCodeEnums.TrackingScreen action = BtvCodeEnums.TrackingScreen.SPORT_CLUB_LOGO;
                AppLogger.logging(context, action);
            }
        }
    };

    /**
     * Callback to the hosting screen. onClick() asks for team settings, onClick(url) opens a team
     * information page, loadStart and loadEnd bracket each request, and sendError reports a failed
     * load.
     */
    public interface HeaderListener {
        void onClick();

        void onClick(String url);

        void loadStart();

        void loadEnd();

        void sendError(LoaderException e);
    }
}
