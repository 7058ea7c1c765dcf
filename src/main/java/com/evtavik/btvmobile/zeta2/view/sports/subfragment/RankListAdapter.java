/*
 * Gives a RecyclerView one card per ranking category, where each element of rankLists is the list
 * of Rank rows for one category. onBindViewHolder takes the card title from the first row's pb_gb
 * and rank_gb. It then formats each row's result and passes rank, team, player and value to a
 * KboPlayerRankItem, using the first rank-1 row for the player image. getItemViewType returns the
 * position, so holders are only reused for the same position.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_018;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner.KboPlayerRankItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends RecyclerView.Adapter<RankListAdapter.RankViewHolder> {

    private static final String TAG = "a";
    /**
     * Outer list holds one category per adapter item and inner lists hold the rows; the caller's
     * list object is stored, so clearItems empties that same list.
     */
    private ArrayList<List<ResponseNSMXPG_018.Rank>> rankLists;
    /**
     * pb_gb codes are "P" for pitcher and "H" for batter; rank_gb selects the statistic within
     * each.
     */
    private final String pitcherType = "P";
    private final String pitcherRankFirst = "1";
    private final String pitcherRankSecond = "2";
    private final String pitcherRankFifth = "5";
    private final String batterType = "H";
    private final String batterRankFirst = "1";
    private final String batterRankSecond = "2";
    private final String batterRankThird = "3";
    private Context appContext;
    public class RankViewHolder extends RecyclerView.ViewHolder {

        public KboPlayerRankItem mPlayerRankItem;
        public RankViewHolder(KboPlayerRankItem playerRankItem) {
            super(playerRankItem);
            mPlayerRankItem = playerRankItem;
        }
    }

    public RankListAdapter(ArrayList<List<ResponseNSMXPG_018.Rank>> rankLists) {
        appContext = Btvmobile.getInstance().getApplicationContext();
        this.rankLists = rankLists;
    }


    /**
     * Only replaces the reference; the caller must notify the adapter for the change to be drawn.
     */
    public void setRankList(ArrayList<List<ResponseNSMXPG_018.Rank>> rankLists) {
        this.rankLists = rankLists;

    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        KboPlayerRankItem playerRankItem = new KboPlayerRankItem(parent.getContext());
        RankViewHolder rankViewHolder = new RankViewHolder(playerRankItem);
        return rankViewHolder;
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {

        LogWriter.debug(TAG, "onBindViewHolder() " + position);
        // "0.###" shows up to three decimals and drops trailing zeros, so 15.0 becomes "15", while
        // "0.000" always shows three, so 0.3 becomes "0.300".
        DecimalFormat decimalFormat = new DecimalFormat("0.###");
        DecimalFormat decimalFormatThird = new DecimalFormat("0.000");
        String batterAverage;
        int rank;
        String teamNameShort;
        String playerName;

         // Clears what an earlier bind left in the card before new rows are set.
         holder.mPlayerRankItem.resetOtherRankViews();

        // 타이틀 처리
        if(rankLists.get(position).get(0).pb_gb.equals(pitcherType)) {

            if(rankLists.get(position).get(0).rank_gb.equals(pitcherRankFirst)) {
                holder.mPlayerRankItem.setTitle(appContext.getString(R.string.player_average_error));
            } else if(rankLists.get(position).get(0).rank_gb.equals(pitcherRankSecond)) {
                holder.mPlayerRankItem.setTitle(appContext.getString(R.string.player_wins));
            } else if(rankLists.get(position).get(0).rank_gb.equals(pitcherRankFifth)) {
                holder.mPlayerRankItem.setTitle(appContext.getString(R.string.player_strikeout));
            }
        } else {
            if(rankLists.get(position).get(0).rank_gb.equals(batterRankFirst)) {
                holder.mPlayerRankItem.setTitle(appContext.getString(R.string.player_hit_rate));
            } else if(rankLists.get(position).get(0).rank_gb.equals(batterRankSecond)){
                holder.mPlayerRankItem.setTitle(appContext.getString(R.string.player_homerun));
            } else if(rankLists.get(position).get(0).rank_gb.equals(batterRankThird)){
                holder.mPlayerRankItem.setTitle(appContext.getString(R.string.player_hit_score));
            }
        }

        // With tied first places, only the first rank-1 row supplies the player image.
        boolean isTopOne = false;
        for (int i = 0; i < rankLists.get(position).size(); i++ ) {
            // rank and result are parsed from strings, so a non-numeric value throws
            // NumberFormatException.
            rank = Integer.valueOf(rankLists.get(position).get(i).rank);
            teamNameShort = rankLists.get(position).get(i).team_name_short;
            playerName = rankLists.get(position).get(i).p_name;

            // 타자 타율은 소수점 셋째 자리까지 표시
            boolean decimalThird = false;
            if(rankLists.get(position).get(i).pb_gb.equals(batterType)) {
                // Rank code "1" for either a batter or a pitcher uses three fixed decimals, e.g. a
                // pitcher result of "2.5" shows as "2.500".
                decimalThird = "1".equals(rankLists.get(position).get(i).rank_gb);
            }

            // 투수의 자책점 처리
            if(rankLists.get(position).get(i).pb_gb.equals(pitcherType)) {
                decimalThird = "1".equals(rankLists.get(position).get(i).rank_gb);
            }

            if(decimalThird) {
                batterAverage = decimalFormatThird.format(Double.valueOf(rankLists.get(position).get(i).result));
            } else {
                batterAverage = decimalFormat.format(Double.valueOf(rankLists.get(position).get(i).result));
            }
            if (rank == 1 && !isTopOne) {
                isTopOne = true;
                holder.mPlayerRankItem.setPlayerImage(teamNameShort, rankLists.get(position).get(i).img_1, rankLists.get(position).get(i).img_2);
            }

            // Rows in the pitcher wins category pass 0 as the last argument, and all other rows
            // pass -1.
            if(rankLists.get(position).get(i).pb_gb.equals(pitcherType) && rankLists.get(position).get(i).rank_gb.equals(pitcherRankSecond)) {
                holder.mPlayerRankItem.setPlayerRankInfo(i + 1, rank , teamNameShort, playerName, batterAverage, 0);
                // Below Android M the loop stops after the first row, so only one row is set per
                // card.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                    break;
                }
            }  else {
                holder.mPlayerRankItem.setPlayerRankInfo(i + 1, rank , teamNameShort, playerName, batterAverage, -1);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                    break;
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        if(rankLists == null || rankLists.isEmpty()) {
            return 0;
        } else {
            return rankLists.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type.
        return position;
    }

    /**
     * Empties the list without notifying the adapter.
     */
    public void clearItems() {
        if(rankLists != null) {
            rankLists.clear();
        }

    }

}
