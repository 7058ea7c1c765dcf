/*
 * Draws one selectable baseball-team row. The constructor inflates the row layout into this
 * LinearLayout and binds its logo, name and selector views. After that, setTeam fills the logo and
 * name from a BaseballTeam value, and setCheck swaps the selector between its checked and
 * unchecked backgrounds. The two DUMMY values give an invisible, non-clickable placeholder row
 * instead of a team.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardtype;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CardMyTeamItem extends LinearLayout {

    /**
     * Ten team values each map to one logo drawable and one name string in setTeam; DUMMY_1 and
     * DUMMY_2 map to no team and share one branch as blank fillers.
     */
    public enum BaseballTeam {
        SK,
        KIA,
        NENXEN,
        DOOSAN,
        LOTTE,
        SAMSUNG,
        NC,
        LG,
        KT,
        HANWHA,
        DUMMY_1,
        DUMMY_2
    }
    @Bind(R.id.MY_BASEBALL_TEAM_IV_TEAM_LOGO)
    ImageView mIvTeamLogo;
    @Bind(R.id.MY_BASEBALL_TEAM_TV_TEAM_NAME)
    TextView mTvTeamName;
    @Bind(R.id.MY_BASEBALL_TEAM_IB_SELECT)
    ImageView mIvTeamSelector;

    /**
     * Kept so initView can inflate with the same Context that was given to the constructor.
     */
    private Context context;

    /**
     * Passes null attributes, so rows built in code and rows inflated from XML share one setup
     * path.
     */
    public CardMyTeamItem(Context context) {
        this(context, null);
    }

    public CardMyTeamItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up required ids inside
     * the views just added; in the reverse order the lookup fails. The layout params give full
     * parent width, content height and zero weight.
     */
    private void initView() {
        inflate(context, R.layout.card_content_my_baseball_team_item, this);
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));

        ButterKnife.bind(this, this);
    }

    public void setCheck(boolean checked) {
        if(checked) {
            this.mIvTeamSelector.setBackgroundResource(R.drawable.checkbox_sports_on);
        } else {
            this.mIvTeamSelector.setBackgroundResource(R.drawable.checkbox_sports_off);
        }
    }

    /**
     * Team cases set the logo as the view's background, not as its image content, and set the name
     * from a string resource.
     */
    public void setTeam(BaseballTeam team) {
        switch (team) {
            case SK:
                mIvTeamLogo.setBackgroundResource(R.drawable.big_sk);
                mTvTeamName.setText(R.string.team_sk);
                break;
            case KIA:
                mIvTeamLogo.setBackgroundResource(R.drawable.big_kia);
                mTvTeamName.setText(R.string.team_kia);
                break;
            case NENXEN:
                mIvTeamLogo.setBackgroundResource(R.drawable.big_nexon);
                mTvTeamName.setText(R.string.team_nexen);
                break;
            case DOOSAN:
                mIvTeamLogo.setBackgroundResource(R.drawable.big_doosan);
                mTvTeamName.setText(R.string.team_doosan);
                break;
            case LOTTE:
                mIvTeamLogo.setBackgroundResource(R.drawable.big_lotte);
                mTvTeamName.setText(R.string.team_lotte);
                break;
            case SAMSUNG:
                mIvTeamLogo.setBackgroundResource(R.drawable.big_samsung);
                mTvTeamName.setText(R.string.team_samsung);
                break;
            case NC:
                mIvTeamLogo.setBackgroundResource(R.drawable.big_nc);
                mTvTeamName.setText(R.string.team_nc);
                break;
            case LG:
                mIvTeamLogo.setBackgroundResource(R.drawable.big_lg);
                mTvTeamName.setText(R.string.team_lg);
                break;
            case KT:
                mIvTeamLogo.setBackgroundResource(R.drawable.big_kt);
                mTvTeamName.setText(R.string.team_kt);
                break;
            case HANWHA:
                mIvTeamLogo.setBackgroundResource(R.drawable.big_hanwha);
                mTvTeamName.setText(R.string.team_hanwha);
                break;
            case DUMMY_1:
            case DUMMY_2:
                // INVISIBLE rather than GONE keeps the row's space in the layout, so a placeholder
                // still fills its slot next to real teams.
                setClickable(false);
                mIvTeamLogo.setVisibility(View.INVISIBLE);
                mTvTeamName.setVisibility(View.INVISIBLE);
                mIvTeamSelector.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
