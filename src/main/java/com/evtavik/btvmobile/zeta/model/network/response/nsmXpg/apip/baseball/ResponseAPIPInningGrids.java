package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * 이닝별 기록
 */
public class ResponseAPIPInningGrids extends CardDto {
    /** 팀이름 */
    public String teamName;
    /** 1회 스코어 */
    public String inningScore1;
    /** 2회 스코어 */
    public String inningScore2;
    /** 3회 스코어 */
    public String inningScore3;
    /** 4회 스코어 */
    public String inningScore4;
    /** 5회 스코어 */
    public String inningScore5;
    /** 6회 스코어 */
    public String inningScore6;
    /** 7회 스코어 */
    public String inningScore7;
    /** 8회 스코어 */
    public String inningScore8;
    /** 9회 스코어 */
    public String inningScore9;
    /** 10회 스코어 */
    public String inningScore10;
    /** 11회 스코어 */
    public String inningScore11;
    /** 12회 스코어 */
    public String inningScore12;
    /** 13회 스코어 */
    public String inningScore13;
    /** 14회 스코어 */
    public String inningScore14;
    /** 15회 스코어 */
    public String inningScore15;
    /** 타점 */
    public String run;
    /** 안타 */
    public String hit;
    /** 실책 */
    public String err;
    /** 볼넷 */
    public String bb;
    /** 홈런 */
    public String bhome;
}
