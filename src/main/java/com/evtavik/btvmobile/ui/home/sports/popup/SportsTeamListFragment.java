/*
 * Shows a dialog that lists team or league names for one sports type and reports the user's pick
 * through a callback. The caller first passes the names, the type string, the currently selected
 * name, a lookup object and the listener through setSportsTypeInfo. When the activity is created,
 * initView sizes the list area, sets the title and builds an adapter that highlights the selected
 * row. Each row's container carries its name as a tag, and the shared click listener resolves that
 * name to a code through the lookup object for the type, notifies the listener and closes the
 * dialog.
 */
package com.evtavik.btvmobile.ui.home.sports.popup;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseDialogFragment;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.CommonCodeList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.EplTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.EspoTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GolfTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.KboTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.TeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.MmaTeamList;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;
import java.util.List;

public class SportsTeamListFragment extends BaseDialogFragment {
    private SportsTeamListAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Bind(R.id.CARD_POPUP_TV_SPORTS_TEAM_TITLE)
    TextView mTVTitle;

    @Bind(R.id.CARD_POPUP_RL_SPORTS_TEAM_LIST_ITEM_AREA)
    View mRLSportsTeamListArea;

    @Bind(R.id.CARD_POPUP_RV_SPORTS_TEAM_LIST_ITEM)
    RecyclerView mRVSportsTeamListItemView;

    /**
     * Names shown as rows, in display order; setSportsTypeInfo replaces this with the caller's
     * list object, and the adapter then holds that same object.
     */
    private List<String> teamList = new ArrayList<>();
    private String sportsType;
    /**
     * Name of the entry already chosen; initView calls equals on it, so it has to be set before
     * the dialog is shown, and an empty string means no row is searched for.
     */
    private String selectedTeam;
    private SportsTeamListFragment.SportsTypeListener  listener;
    /**
     * One lookup object per type; setSportsTypeInfo fills only the one matching the type, and the
     * click listener reads only that one, so the others stay null.
     */
    private KboTeamList kboTeamInfo = null;
    private TeamList mlbTeamInfo = null;
    private EplTeamList eplTeamInfo = null;
    private GolfTeamList golfLeagueInfo = null;
    private EspoTeamList espoLeagueInfo = null;
    private MmaTeamList mmaLeagueInfo = null;
    private CommonCodeList commonLeagueInfo = null;

    /**
     * Receives the type, the resolved code and the displayed name, but only when the user picks an
     * entry other than the current one.
     */
    public interface SportsTypeListener{
        public void OnNoticeSportsType(String sportsType, String teamCode, String teamName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports_team_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes the dialog's title bar and keeps the current theme.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView runs here because it needs the bound views and the dialog window, and it relies
        // on setSportsTypeInfo having already supplied the type and selected name.
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * sportsTypeInfo must be the class that matches type, for example a GolfTeamList for "GOLF",
     * or the cast throws ClassCastException. A type outside the seven names stores no lookup
     * object but still stores the list, type, name and listener.
     */
    public void setSportsTypeInfo(Object sportsTypeInfo, List<String> list, String type, String team, SportsTypeListener lis){

        if(type.equals("KBO")){
            kboTeamInfo = (KboTeamList)sportsTypeInfo;
        } else if( type.equals("MLB")) {
            mlbTeamInfo = (TeamList)sportsTypeInfo;
        } else if( type.equals("EPL")) {
            eplTeamInfo = (EplTeamList)sportsTypeInfo;
        } else if(type.equals("GOLF")) {
            golfLeagueInfo = (GolfTeamList) sportsTypeInfo;
        } else if(type.equals("ESPO")) {
            espoLeagueInfo = (EspoTeamList) sportsTypeInfo;
        } else if(type.equals("MMA")) {
            mmaLeagueInfo = (MmaTeamList) sportsTypeInfo;
        } else if(type.equals("COMMON")) {
            commonLeagueInfo = (CommonCodeList) sportsTypeInfo;
        }

        teamList = list;
        sportsType = type;
        selectedTeam = team;
        listener = lis;
    }


    @Override
    protected void initViews() {

    }

    private void initView() {
        // Dims the screen behind the dialog at 0.75.
        getDialog().getWindow().getAttributes().dimAmount = 0.75f;
        adjustListHeight();
        updateTitle(sportsType);
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new SportsTeamListAdapter(getContext(), teamList, teamClickListener);
        mRVSportsTeamListItemView.setLayoutManager(layoutManager);

        // if the selected team is not in the list, the position ends up past the last item
        int selectPos = 0;
        if(!selectedTeam.equals("") && teamList != null && teamList.size() > 0){
            for(selectPos=0; selectPos < teamList.size(); selectPos++){
                if(teamList.get(selectPos).equals(selectedTeam)) {
                    break;
                }
            }
        }
        // Set before setAdapter so that the first bind already highlights the chosen row; with
        // ["A","B","C"] and selectedTeam "B" the loop stops at 1, and an empty selectedTeam keeps
        // 0.
        adapter.setCurrentPos(selectPos);
        mRVSportsTeamListItemView.setAdapter(adapter);
        layoutManager.scrollToPosition(selectPos);
    }

    /**
     * Sets the list area's pixel height to a type-specific cap: 220, 264 or 404 dp minus two 44 dp
     * bands, compared with eleven 44 dp rows. At one pixel per dp, GOLF gives 220 − 88 = 132,
     * which is below 11 × 44 = 484, so the area is 132 tall; ESPO and MMA get 176 and every other
     * type gets 316.
     */
    private void adjustListHeight() {
        if(sportsType.equals("GOLF")){
            int maxLayoutHeight = (MTVUtils.changeDP2Pixel(getContext(), 220)) - (MTVUtils.changeDP2Pixel(getContext(), 44)) - (MTVUtils.changeDP2Pixel(getContext(), 44));
            int teamListItem = MTVUtils.changeDP2Pixel(getContext(), 44);
            int teamListLayoutHeight = (teamListItem * 11) <= maxLayoutHeight ? teamListItem * 11 : maxLayoutHeight;
            mRLSportsTeamListArea.getLayoutParams().height = teamListLayoutHeight;

        }else if(sportsType.equals("ESPO") || sportsType.equals("MMA") ){
            int maxLayoutHeight = (MTVUtils.changeDP2Pixel(getContext(), 264)) - (MTVUtils.changeDP2Pixel(getContext(), 44)) - (MTVUtils.changeDP2Pixel(getContext(), 44));
            int teamListItem = MTVUtils.changeDP2Pixel(getContext(), 44);
            int teamListLayoutHeight = (teamListItem * 11) <= maxLayoutHeight ? teamListItem * 11 : maxLayoutHeight;
            mRLSportsTeamListArea.getLayoutParams().height = teamListLayoutHeight;

        } else {
            int maxLayoutHeight = (MTVUtils.changeDP2Pixel(getContext(), 404)) - (MTVUtils.changeDP2Pixel(getContext(), 44)) - (MTVUtils.changeDP2Pixel(getContext(), 44));
            int teamListItem = MTVUtils.changeDP2Pixel(getContext(), 44);
            int teamListLayoutHeight = (teamListItem * 11) <= maxLayoutHeight ? teamListItem * 11 : maxLayoutHeight;
            mRLSportsTeamListArea.getLayoutParams().height = teamListLayoutHeight;
        }
        
    }

    /**
     * Uses the team title for KBO, MLB and EPL and the league title for the other four types; any
     * other type leaves the layout's own text in place.
     */
    private void updateTitle(String sportsType) {
        if(sportsType.equals("KBO") || sportsType.equals("MLB") || sportsType.equals("EPL")){
            mTVTitle.setText(getResources().getString(R.string.sports_team_popup_title));
        } else if(sportsType.equals("GOLF") || sportsType.equals("ESPO") 
                || sportsType.equals("MMA") || sportsType.equals("COMMON")){
            mTVTitle.setText(getResources().getString(R.string.sports_league_popup_title));
        } 
    }

    @OnClick(R.id.CARD_POPUP_BTN_SPORTS_TEAM_CLOSE)
    void OnClick(){
        SportsTeamListFragment.this.dismiss();
    }

    /**
     * Every row's container shares this listener. Team types resolve the code through getTeamCode
     * and league types through getCode, and the listener is told before the dialog is dismissed.
     */
    View.OnClickListener teamClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(sportsType != null) {
                if (sportsType.equals("KBO")) {
                    // The tag is the name stored by onBindViewHolder for this row.
                    String teamName = (String) v.getTag();
                    String teamCode = kboTeamInfo.getTeamCode(teamName);
                    // Tapping the already selected name does nothing and leaves the dialog open.
                    if (!teamName.equals(selectedTeam)) {
                        listener.OnNoticeSportsType(sportsType, teamCode, teamName);
                        dismiss();
                    }
                } else if (sportsType.equals("MLB")) {
                    String teamName = (String) v.getTag();
                    String teamCode = mlbTeamInfo.getTeamCode(teamName);
                    if (!teamName.equals(selectedTeam)) {
                        listener.OnNoticeSportsType(sportsType, teamCode, teamName);
                        dismiss();
                    }
                } else if (sportsType.equals("EPL")) {
                    String teamName = (String) v.getTag();
                    String teamCode = eplTeamInfo.getTeamCode(teamName);
                    if (!teamName.equals(selectedTeam)) {
                        listener.OnNoticeSportsType(sportsType, teamCode, teamName);
                        dismiss();
                    }
                } else if (sportsType.equals("GOLF")) {
                    String teamName = (String) v.getTag();
                    String teamCode = golfLeagueInfo.getCode(teamName);
                    if (!teamName.equals(selectedTeam)) {
                        listener.OnNoticeSportsType(sportsType, teamCode, teamName);
                        dismiss();
                    }
                } else if (sportsType.equals("ESPO")) {
                    String teamName = (String) v.getTag();
                    String teamCode = espoLeagueInfo.getCode(teamName);
                    if (!teamName.equals(selectedTeam)) {
                        listener.OnNoticeSportsType(sportsType, teamCode, teamName);
                        dismiss();
                    }
                } else if (sportsType.equals("MMA")) {
                    String teamName = (String) v.getTag();
                    String teamCode = mmaLeagueInfo.getCode(teamName);
                    if (!teamName.equals(selectedTeam)) {
                        listener.OnNoticeSportsType(sportsType, teamCode, teamName);
                        dismiss();
                    }
                }else if (sportsType.equals("COMMON")) {
                    String teamName = (String) v.getTag();
                    String teamCode = commonLeagueInfo.getCode(teamName);
                    if (!teamName.equals(selectedTeam)) {
                        listener.OnNoticeSportsType(sportsType, teamCode, teamName);
                        dismiss();
                    }
                }
            }
        }
    };

    /**
     * Renders each name as a row and marks the row at currentPos as selected.
     */
    public class SportsTeamListAdapter extends RecyclerView.Adapter<SportsTeamListAdapter.SportsTeamListViewHolder> {
        private Context context;
        private List<String> teams = null;
        private LayoutInflater inflater;
        private View.OnClickListener clickListener;
        private int currentPos;

        public SportsTeamListAdapter(Context c, List<String> list, View.OnClickListener clickListener) {
            this.context = c;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            teams = list;
            this.clickListener = clickListener;
        }

        @Override
        public SportsTeamListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.sports_team_list_item, parent, false);
            SportsTeamListViewHolder gvh = new SportsTeamListViewHolder(itemView);
            return gvh;
        }

        @Override
        public void onBindViewHolder(SportsTeamListViewHolder holder, int position) {
            String teamName = teams.get(position);
            holder.sportsTeamName.setText(teamName);

            // Both branches set the state explicitly because holders are reused; without the else
            // branch, a recycled row would keep an old highlight.
            if(currentPos == position){
                holder.container.setSelected(true);
                holder.sportsTeamName.setSelected(true);
            } else {
                holder.container.setSelected(false);
                holder.sportsTeamName.setSelected(false);
            }
            // The name goes into the tag so the shared click listener can tell which row was
            // tapped without knowing its position.
            holder.container.setTag(teams.get(position));
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero rows.
            return (teams == null || teams.size() <= 0) ? 0 : teams.size();
        }

        /**
         * Affects only rows bound after this call, because nothing here triggers a rebind.
         */
        public void setCurrentPos(int pos){
            currentPos = pos;
        }

        public class SportsTeamListViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.CARD_POPUP_TV_SPORTS_TEAM_ITEM)
            TextView sportsTeamName;

            @Bind(R.id.CONTAINER_SPORTS_TEAM_LIST_ITEM)
            View container;

            public SportsTeamListViewHolder(View view) {
                super(view);
                // Binding has to come before the listener is attached, because container stays
                // null until this call fills it.
                ButterKnife.bind(this, view);

                container.setOnClickListener(clickListener);
            }
        }
    }
}
