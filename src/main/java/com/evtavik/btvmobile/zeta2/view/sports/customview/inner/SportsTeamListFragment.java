/*
 * Shows a dialog that lists team or league names for one sports type, highlights the currently
 * selected name, and reports a newly picked name and its code through SportsTeamListener.
 * setSportsTypeInfo has to be called before the dialog's activity is created, because
 * onActivityCreated runs setupContent, which reads sportsType, selectedTeam and teamList. Each row
 * carries its name as a tag. The shared click listener looks that name up in the data object that
 * matches sportsType, then notifies the listener and closes the dialog, but only when the name
 * differs from selectedTeam.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseDialogFragment;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;
import java.util.List;

public class SportsTeamListFragment extends BaseDialogFragment {

    private SportsTeamListAdapter adapter;
    @BindView(R.id.CARD_POPUP_TV_SPORTS_TEAM_TITLE)
    TextView mTVTitle;
    @BindView(R.id.CARD_POPUP_RL_SPORTS_TEAM_LIST_ITEM_AREA)
    View mRLSportsTeamListArea;
    @BindView(R.id.CARD_POPUP_RV_SPORTS_TEAM_LIST_ITEM)
    RecyclerView mRVSportsTeamListItemView;
    private String sportsType;
    private String selectedTeam;
    private LinearLayoutManager layoutManager;

    /**
     * Replaced by setSportsTypeInfo; its names are both the row labels and the keys used to look
     * up codes on click.
     */
    private List<String> teamList = new ArrayList<>();

    /**
     * setSportsTypeInfo sets only the field that matches sportsType; the others stay null.
     */
    private KboTeamList kboData = null;
    private TeamList mlbData = null;
    private EplTeamList eplData = null;
    private GolfTeamList golfData = null;
    private EspoTeamList espoData = null;
    private MmaTeamList mmaData = null;
    private CommonCodeList commonData = null;

    private SportsTeamListener listener;

    /**
     * Shared by every row's container; the row's name comes from the view tag set in
     * onBindViewHolder.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (sportsType != null) {
                if (sportsType.equals("KBO")) {
                    // The name is looked up in the KBO data with getTeamCode to get its code.
                    String selecTeamName = (String) v.getTag();
                    String selecTeamCode = kboData.getTeamCode(selecTeamName);
                    // Picking the name that is already selected neither notifies nor dismisses, so
                    // the dialog stays open.
                    if (!selecTeamName.equals(selectedTeam)) {
                        SportsTeamListFragment.this.listener.OnNoticeSportsType(sportsType, selecTeamCode, selecTeamName);
                        SportsTeamListFragment.this.dismiss();
                    }
                }
                else if (sportsType.equals("MLB")) {
                    String selecTeamName = (String) v.getTag();
                    String selecTeamCode = mlbData.getTeamCode(selecTeamName);
                    if (!selecTeamName.equals(selectedTeam)) {
                        SportsTeamListFragment.this.listener.OnNoticeSportsType(sportsType, selecTeamCode, selecTeamName);
                        SportsTeamListFragment.this.dismiss();
                    }
                }
                else if (sportsType.equals("EPL")) {
                    String selecTeamName = (String) v.getTag();
                    String selecTeamCode = eplData.getTeamCode(selecTeamName);
                    if (!selecTeamName.equals(selectedTeam)) {
                        SportsTeamListFragment.this.listener.OnNoticeSportsType(sportsType, selecTeamCode, selecTeamName);
                        SportsTeamListFragment.this.dismiss();
                    }
                }
                else if (sportsType.equals("GOLF")) {
                    String selecTeamName = (String) v.getTag();
                    // GOLF, ESPO, MMA and COMMON look names up with getCode rather than
                    // getTeamCode.
                    String selecTeamCode = golfData.getCode(selecTeamName);
                    if (!selecTeamName.equals(selectedTeam)) {
                        SportsTeamListFragment.this.listener.OnNoticeSportsType(sportsType, selecTeamCode, selecTeamName);
                        SportsTeamListFragment.this.dismiss();
                    }
                }
                else if (sportsType.equals("ESPO")) {
                    String selecTeamName = (String) v.getTag();
                    String selecTeamCode = espoData.getCode(selecTeamName);
                    if (!selecTeamName.equals(selectedTeam)) {
                        SportsTeamListFragment.this.listener.OnNoticeSportsType(sportsType, selecTeamCode, selecTeamName);
                        SportsTeamListFragment.this.dismiss();
                    }
                }
                else if (sportsType.equals("MMA")) {
                    String selecTeamName = (String) v.getTag();
                    String selecTeamCode = mmaData.getCode(selecTeamName);
                    if (!selecTeamName.equals(selectedTeam)) {
                        SportsTeamListFragment.this.listener.OnNoticeSportsType(sportsType, selecTeamCode, selecTeamName);
                        SportsTeamListFragment.this.dismiss();
                    }
                }
                else if (sportsType.equals("COMMON")) {
                    String selecTeamName = (String) v.getTag();
                    // CommonCodeList.getCode ignores case and returns null when the name is
                    // absent; that null is passed on to the listener as the code.
                    String selecTeamCode = commonData.getCode(selecTeamName);
                    if (!selecTeamName.equals(selectedTeam)) {
                        SportsTeamListFragment.this.listener.OnNoticeSportsType(sportsType, selecTeamCode, selecTeamName);
                        SportsTeamListFragment.this.dismiss();
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no title bar, the title is shown in mTVTitle instead.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because setupContent uses the dialog's window through getDialog(), which a
        // DialogFragment has by this callback.
        setupContent();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports_team_list;
    }

    @OnClick(R.id.CARD_POPUP_BTN_SPORTS_TEAM_CLOSE)
    void OnClick() {
        dismiss();
    }

    /**
     * type must not be null, since equals is called on it. selecTeam must not be null either,
     * because setupContent calls equals on it.
     */
    public void setSportsTypeInfo(Object data, List<String> list, String type, String selecTeam, SportsTeamListener lis) {

        // The cast has to match type, for example a KboTeamList for "KBO", or a ClassCastException
        // is thrown. With an unknown type no data is stored, and clicks on its rows do nothing.
        if (type.equals("KBO")) {
            this.kboData = (KboTeamList) data;
        }
        else if (type.equals("MLB")) {
            this.mlbData = (TeamList) data;
        }
        else if (type.equals("EPL")) {
            this.eplData = (EplTeamList) data;
        }
        else if (type.equals("GOLF")) {
            this.golfData = (GolfTeamList) data;
        }
        else if (type.equals("ESPO")) {
            this.espoData = (EspoTeamList) data;
        }
        else if (type.equals("MMA")) {
            this.mmaData = (MmaTeamList) data;
        }
        else if (type.equals("COMMON")) {
            this.commonData = (CommonCodeList) data;
        }
        // The list is kept by reference; its names must match the names in data, or the lookup on
        // click returns no code.
        this.teamList = list;
        this.sportsType = type;
        this.selectedTeam = selecTeam;
        this.listener = lis;
    }

    private void setupContent() {

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // 0.75 sets how strongly the content behind the dialog is darkened, on a scale from 0
        // (none) to 1 (black).
        params.dimAmount = 0.75f;

        // The list height is sized from sportsType before the adapter is attached.
        adjustListHeight();

        setTitle(this.sportsType);

        layoutManager = new LinearLayoutManager(getContext());

        // The adapter shares teamList by reference, and it attaches the same itemClickListener to
        // each row.
        adapter = new SportsTeamListAdapter(getContext(), teamList, itemClickListener);
        mRVSportsTeamListItemView.setLayoutManager(layoutManager);

        // When the search is skipped, setPos stays 0 and the first row is highlighted.
        int setPos = 0;

        // When the selected team is not in the list, the position ends past the last item
        if (!this.selectedTeam.equals("") && teamList != null && teamList.size() > 0) {
            for(setPos = 0; setPos < teamList.size(); setPos++) {
                if (teamList.get(setPos).equals(this.selectedTeam)) {
                    break;
                }
            }
        }

        // Set before setAdapter so the first bind already marks the right row. A position equal to
        // the list size matches no row, so nothing is marked.
        adapter.setCurrentPos(setPos);
        mRVSportsTeamListItemView.setAdapter(adapter);
        layoutManager.scrollToPosition(setPos);
    }

    // Caps the list area at 11 rows or the height available for the sports type, whichever is smaller
    private void adjustListHeight() {
        if (sportsType.equals("GOLF")) {
            // In dp terms, GOLF gets 220 minus 44 twice, which is 132dp or three 44dp rows; 11
            // rows would be 484dp, so the area height is used.
            int itemAreaHeight = MTVUtils.changeDP2Pixel(getContext(), 220) -  MTVUtils.changeDP2Pixel(getContext(), 44) - MTVUtils.changeDP2Pixel(getContext(), 44);
            int itemHeight = MTVUtils.changeDP2Pixel(getContext(), 44);

            // The height is written into the view's own LayoutParams object.
            ViewGroup.LayoutParams params = mRLSportsTeamListArea.getLayoutParams();

            if (itemHeight * 11 <= itemAreaHeight) {
                    params.height = itemHeight * 11;
            } else {
                    params.height = itemAreaHeight;
            }
        }
        else if (sportsType.equals("ESPO") || sportsType.equals("MMA")) {
            // ESPO and MMA get 264 minus 88, which is 176dp or four rows; that is still below
            // 484dp, so the area height is used.
            int itemAreaHeight = MTVUtils.changeDP2Pixel(getContext(), 264) -  MTVUtils.changeDP2Pixel(getContext(), 44) - MTVUtils.changeDP2Pixel(getContext(), 44);
            int itemHeight = MTVUtils.changeDP2Pixel(getContext(), 44);

            ViewGroup.LayoutParams params = mRLSportsTeamListArea.getLayoutParams();

            if (itemHeight * 11 <= itemAreaHeight) {
                params.height = itemHeight * 11;
            } else {
                params.height = itemAreaHeight;
            }
        }
        else {
            // Every other type gets 404 minus 88, which is 316dp or about seven rows; that is
            // below 484dp, so the area height is used.
            int itemAreaHeight = MTVUtils.changeDP2Pixel(getContext(), 404) -  MTVUtils.changeDP2Pixel(getContext(), 44) - MTVUtils.changeDP2Pixel(getContext(), 44);
            int itemHeight = MTVUtils.changeDP2Pixel(getContext(), 44);

            ViewGroup.LayoutParams params = mRLSportsTeamListArea.getLayoutParams();

            if (itemHeight * 11 <= itemAreaHeight) {
                params.height = itemHeight * 11;
            } else {
                params.height = itemAreaHeight;
            }
        }
    }

    /**
     * KBO, MLB and EPL get the team title and GOLF, ESPO, MMA and COMMON the league title; any
     * other type leaves the text that the layout sets.
     */
    private void setTitle(String sportsType) {
        if (sportsType.equals("KBO") || sportsType.equals("MLB") || sportsType.equals("EPL")) {
            mTVTitle.setText(getResources().getString(R.string.sports_team_popup_title));
        }
        else if (sportsType.equals("GOLF") ||  sportsType.equals("ESPO") || sportsType.equals("MMA") || sportsType.equals("COMMON")) {
            mTVTitle.setText(getResources().getString(R.string.sports_league_popup_title));
        }
    }

    /**
     * Shows each name of teamList as a row and marks the row at currentPos as selected.
     */
    public class SportsTeamListAdapter extends RecyclerView.Adapter<SportsTeamListAdapter.SportsTeamListViewHolder> {

        private int currentPos;
        private Context context;
        private LayoutInflater inflater;
        private List<String> teamList;
        private View.OnClickListener itemClickListener;

        public SportsTeamListAdapter(Context context, List<String> teamList, View.OnClickListener itemClickListener) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.teamList = teamList;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public SportsTeamListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.sports_team_list_item, parent, false);
            return new SportsTeamListViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(SportsTeamListViewHolder holder, int position) {
            // position is always below getItemCount, which is 0 for a null list, so get is never
            // called on null.
            String teamName = teamList.get(position);

            holder.sportsTeamName.setText(teamName);

            // Both branches set the state, because a recycled holder keeps the selected state of
            // the row it showed before.
            if (currentPos == position) {
                holder.container.setSelected(true);
                holder.sportsTeamName.setSelected(true);
            } else {
                holder.container.setSelected(false);
                holder.sportsTeamName.setSelected(false);
            }

            // The click listener reads this tag to find the name, and from it the code.
            holder.container.setTag(teamList.get(position));
        }

        @Override
        public int getItemCount() {
            if (teamList != null && teamList.size() > 0) {
                return teamList.size();
            }
            else {
                return 0;
            }
        }

        public class SportsTeamListViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.CONTAINER_SPORTS_TEAM_LIST_ITEM)
            View container;
            @BindView(R.id.CARD_POPUP_TV_SPORTS_TEAM_ITEM)
            TextView sportsTeamName;

            public SportsTeamListViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

                // Set once per holder rather than on every bind; the tag tells the listener which
                // name the row shows now.
                container.setOnClickListener(itemClickListener);
            }
        }

        /**
         * The adapter is not notified here, so the change shows only on rows bound afterwards.
         */
        public void setCurrentPos(int pos) {
            this.currentPos = pos;
        }
    }

    /**
     * Receives the sports type key, the code found for the picked name (which can be null), and
     * the name itself.
     */
    public interface SportsTeamListener {
        void OnNoticeSportsType(String key, String code, String name);
    }
}
