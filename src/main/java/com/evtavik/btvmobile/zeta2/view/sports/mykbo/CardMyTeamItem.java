/*
 * Shows a team cell as a compound LinearLayout. The cell inflates its layout into itself, binds a
 * logo, a name and a selector image with ButterKnife, and keeps its checked state as the view's
 * selected flag. It can be filled in two ways. setTeam(TeamType, TeamSupportType) records the team
 * and support type, picks the cheer or interest checkbox drawable, and looks up the name and logo
 * through KboTeamType by index. setTeam(KboTeam) maps each enum constant to a fixed drawable and
 * string and turns the two dummy constants into blank, non-clickable placeholders.
 */
package com.evtavik.btvmobile.zeta2.view.sports.mykbo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.sports.customview.KboTeamType;

public class CardMyTeamItem extends LinearLayout {
    private Context context;

    /**
     * Chooses which checkbox drawable the selector image shows.
     */
    public enum TeamSupportType {
        CHEER,
        INTEREST
    }

    private KboTeamType.TeamType team;
    private TeamSupportType type;

    @BindView(R.id.team_logo)
    ImageView mIvTeamLogo;
    @BindView(R.id.team_select)
    ImageView mIvTeamSelector;
    @BindView(R.id.team_name)
    TextView mTvTeamName;

    public CardMyTeamItem(Context context) {
        this(context, null);
    }

    public CardMyTeamItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    private void init() {
        inflate(context, R.layout.card_content_my_baseball_team_item, this);
        // Width fills the parent, height wraps the content, and weight is 0, so the cell takes no
        // extra space in a weighted parent.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));
        // Must run after inflate, because the bound views only exist once the layout is attached
        // to this view.
        ButterKnife.bind(this, this);
    }


    /**
     * Checked means the view's selected flag; a ViewGroup passes that flag on to its children, so
     * state-dependent drawables in the cell follow it.
     */
    public void setCheck(boolean check) {
        setSelected(check);
    }

    public boolean getCheck() {
        return isSelected();
    }

    /**
     * Replaces the selector background; a later call to the two-argument setTeam puts back the
     * cheer or interest drawable.
     */
    public void setDim() {
        mIvTeamSelector.setBackgroundResource(R.drawable.checkbox_sports_cheer_dim);
    }

    public KboTeamType.TeamType getTeam() {
        return team;
    }

    public TeamSupportType getType() {
        return type;
    }

    /**
     * Only this overload stores team and type, so getTeam and getType return null for a cell
     * filled only through setTeam(KboTeam).
     */
    public void setTeam(KboTeamType.TeamType team, TeamSupportType type) {
        this.team = team;
        this.type = type;
        if (type == TeamSupportType.CHEER) {
            mIvTeamSelector.setBackgroundResource(R.drawable.checkbox_sports_cheer);

        } else {
            mIvTeamSelector.setBackgroundResource(R.drawable.checkbox_sports_interest);
        }

        // team must not be null; its index drives both the name lookup and the logo lookup.
        mTvTeamName.setText(KboTeamType.getTeamName(team.getIndex()));
        mIvTeamLogo.setBackgroundResource(KboTeamType.getTeamLogo(team.getIndex()));
    }


    public void setTeam(KboTeam team) {
        switch (team) {
            case SK:
                mIvTeamLogo.setBackgroundResource(R.drawable.sk);
                mTvTeamName.setText(R.string.team_sk);
                break;
            case KIA:
                mIvTeamLogo.setBackgroundResource(R.drawable.kia);
                mTvTeamName.setText(R.string.team_kia);
                break;
            case NENXEN:
                mIvTeamLogo.setBackgroundResource(R.drawable.nexon);
                mTvTeamName.setText(R.string.team_nexen);
                break;
            case DOOSAN:
                mIvTeamLogo.setBackgroundResource(R.drawable.doosan);
                mTvTeamName.setText(R.string.team_doosan);
                break;
            case LOTTE:
                mIvTeamLogo.setBackgroundResource(R.drawable.lotte);
                mTvTeamName.setText(R.string.team_lotte);
                break;
            case SAMSUNG:
                mIvTeamLogo.setBackgroundResource(R.drawable.samsung);
                mTvTeamName.setText(R.string.team_samsung);
                break;
            case NC:
                mIvTeamLogo.setBackgroundResource(R.drawable.nc);
                mTvTeamName.setText(R.string.team_nc);
                break;
            case LG:
                mIvTeamLogo.setBackgroundResource(R.drawable.lg);
                mTvTeamName.setText(R.string.team_lg);
                break;
            case KT:
                mIvTeamLogo.setBackgroundResource(R.drawable.kt);
                mTvTeamName.setText(R.string.team_kt);
                break;
            case HANWHA:
                mIvTeamLogo.setBackgroundResource(R.drawable.hanwha);
                mTvTeamName.setText(R.string.team_hanwha);
                break;

            // Placeholders keep their space in the layout because INVISIBLE, unlike GONE, still
            // takes part in layout. Clickability is turned off here and is not turned back on by
            // any other branch.
            case DUMMY_1:
            case DUMMY_2:
                setClickable(false);
                mIvTeamLogo.setVisibility(INVISIBLE);
                mTvTeamName.setVisibility(INVISIBLE);
                mIvTeamSelector.setVisibility(INVISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Covers ten teams plus two placeholder values, used to pad a row of cells.
     */
    public enum KboTeam {
        SK,
        KIA,
        NENXEN,
        DOOSAN,
        LOTTE,
        SAMSUNG,
        NC,         // NC
        LG,
        KT,         // KT
        HANWHA,
        DUMMY_1,
        DUMMY_2
    }


}
