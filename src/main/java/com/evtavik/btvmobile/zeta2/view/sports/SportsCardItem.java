/*
 * Carries one card of the sports list: a view type fixed at construction plus loose extra
 * parameters, including a lazily created map of team objects looked up by string key.
 */
package com.evtavik.btvmobile.zeta2.view.sports;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.HashMap;
import java.util.Map;

public class SportsCardItem extends CardDto {

    /**
     * View type codes passed to the constructor; each value is distinct, so a card's kind can be
     * told from its view type alone.
     */
    public static final int TYPE_TEAM_SETTING = 2520001;
    public static final int TYPE_KOREAN_PLAYER_NOTIFICATION = 2520002;
    public static final int TYPE_SCHEDULE_CARD = 2520003;
    public static final int TYPE_SCHEDULE_CARD_TODAY_ONLY = 2520004;
    public static final int TYPE_DATE_SELECTOR_CARD = 2520005;
    public static final int TYPE_KBO_RANKING_FRAGMENT = 2520006;
    public static final int TYPE_MLB_RANKING_FRAGMENT = 2520007;
    public static final int TYPE_KBL_RANKING_FRAGMENT = 2520008;
    public static final int TYPE_KBO_TEXTING_FRAGMENT = 2520009;
    public static final int TYPE_EMPTY_CARD = 2520010;

    /**
     * Keys used with putTeamDtoToItem and refineTeamDtoFromItem; each key holds at most one
     * object.
     */
    public static final String MAP_KEY_KBO_TEAM_DTO = "MAP_KEY_KBO_TEAM_DTO";
    public static final String MAP_KEY_MLB_TEAM_DTO = "MAP_KEY_MLB_TEAM_DTO";
    public static final String MAP_KEY_KBL_TEAM_DTO = "MAP_KEY_KBL_TEAM_DTO";
    public static final String MAP_KEY_EPL_TEAM_DTO = "MAP_KEY_EPL_TEAM_DTO";
    public static final String MAP_KEY_ESPORTS_TEAM_DTO = "MAP_KEY_ESPORTS_TEAM_DTO";
    public static final String MAP_KEY_GOLF_TEAM_DTO = "MAP_KEY_GOLF_TEAM_DTO";
    public static final String MAP_KEY_MMA_TEAM_DTO = "MAP_KEY_MMA_TEAM_DTO";
    public static final String MAP_KEY_COMMON_TEAM_DTO = "MAP_KEY_COMMON_TEAM_DTO";

    public static final String MAP_KEY_SUPPORT_KBO_TEAM_CD = "MAP_KEY_SUPPORT_KBO_TEAM_CD";

    /**
     * Raw map, null until the first successful putTeamDtoToItem; it is public, so callers may also
     * replace it directly.
     */
    public Map paramMap;
    public int paramInt;
    public String paramString1;
    public String paramString2;

    public SportsCardItem(int viewType) {
        setViewType(viewType);
    }

    public Object refineTeamDtoFromItem(final String key) {
        // Returns null both when no map exists and when the key has no entry, so callers can't
        // tell these cases apart.
        if (paramMap != null) {
            return paramMap.get(key);
        } else {
            return null;
        }
    }

    public void putTeamDtoToItem(final String key, final Object team) {
        // Null keys or values are dropped silently, so this method never creates the map for them
        // or stores a null.
        if (key == null || team == null) {
            return;
        }
        if (paramMap == null) {
            paramMap = new HashMap();
        }
        paramMap.put(key, team);
    }
}
