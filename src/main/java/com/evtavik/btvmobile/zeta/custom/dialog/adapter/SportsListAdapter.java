/*
 * Shows a list of team names as tappable rows and marks one row as the current one. Each row is
 * inflated from a single layout. Its holder binds the container and name view and attaches the one
 * shared click listener. Binding a row writes the name, the selected state and a tag. Callers
 * change the highlighted row through setCurrentPos, but that setter does not notify the adapter,
 * so the caller must trigger the redraw itself.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

import java.util.List;

public class SportsListAdapter extends RecyclerView.Adapter<SportsListAdapter.SportsTeamListViewHolder>
{
    private Context context;
    private LayoutInflater inflater;
    private List<String> teams;
    private View.OnClickListener clickListener;

    /**
     * Index of the highlighted team; it starts at 0, so the first row shows as selected until
     * setCurrentPos changes it.
     */
    private int currentPos;

    /**
     * SportsListAdapter 객체 생성자.
     * @param context
     * @param teams
     * @param clickListener
     */
    public SportsListAdapter(Context context, List<String> teams, View.OnClickListener clickListener)
    {
        this.context = context;
        // The inflater is fetched once here and reused by every onCreateViewHolder call.
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.teams = teams;
        this.clickListener = clickListener;
    }

    @Override
    public SportsTeamListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets its layout params.
        View view = inflater.inflate(R.layout.sports_team_list_item, parent, false);
        return new SportsTeamListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SportsTeamListViewHolder holder, int position)
    {
        String teamName = teams.get(position);
        holder.sportsTeamName.setText(teamName);
        // Both branches set the state explicitly because holders are recycled: a holder that
        // showed the current row at position 2 and is reused for position 5 must lose its
        // highlight.
        if (currentPos == position) {
            holder.container.setSelected(true);
            holder.sportsTeamName.setSelected(true);
        } else {
            holder.container.setSelected(false);
            holder.sportsTeamName.setSelected(false);
        }
        // The tag lets the shared clickListener read the team name from the clicked container
        // alone, since that listener is not told the position.
        holder.container.setTag(teams.get(position));
    }

    @Override
    public int getItemCount()
    {
        // A null or empty list gives zero rows, so onBindViewHolder never calls teams.get in that
        // case.
        if (teams != null && teams.size() > 0) {
            return teams.size();
        }
        return 0;
    }

    /**
     * 현재 선택된 팀의 포지션값을 셋팅한다.
     * @param currentPos 현재 선택된 팀의 List 에서의 포지션값.
     */
    public void setCurrentPos(int currentPos) 
    {
        this.currentPos = currentPos;
    }
    
    /**
     * An inner class rather than a static one, so that each holder can reach the adapter's
     * clickListener when it is built.
     */
    public class SportsTeamListViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.CONTAINER_SPORTS_TEAM_LIST_ITEM)
        View container;

        @BindView(R.id.CARD_POPUP_TV_SPORTS_TEAM_ITEM)
        TextView sportsTeamName;

        public SportsTeamListViewHolder(View itemView) 
        {    
            super(itemView);    
            ButterKnife.bind(this, itemView);

            // The same listener instance goes on every row container; it can tell rows apart only
            // through the tag set in onBindViewHolder.
            container.setOnClickListener(clickListener);
        } 
    }
}
