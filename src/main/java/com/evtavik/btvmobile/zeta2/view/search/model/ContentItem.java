/*
 * Wraps a Content in a subclass that adds a content_type string, copying the listed fields one by
 * one from the given object. The implicit super() call runs the superclass's no-argument
 * constructor before any copy is made.
 */
package com.evtavik.btvmobile.zeta2.view.search.model;

import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;

public class ContentItem extends Content {

    public String content_type;

    /**
     * Each assignment copies the field value, so reference-typed fields end up shared with data
     * rather than cloned. Any Content field not listed here keeps the value the superclass
     * constructor gives it, and content_type stays null until the caller sets it. A null data
     * throws NullPointerException at the first read.
     */
    public ContentItem(Content data) {
        this.idx = data.idx;
        this.level = data.level;
        this.title = data.title;
        this.chat_flag = data.chat_flag;
        this.categoryNm = data.categoryNm;
        this.guest = data.guest;

        this.al_code = data.al_code;
        this.channelId = data.channelId;
        this.channelNm = data.channelNm;
        this.eventId = data.eventId;
        this.masterId = data.masterId;
        this.igsImg = data.igsImg;
        this.chnImg = data.chnImg;
        this.mainGenre = data.mainGenre;
        this.subGenre = data.subGenre;
        this.fgResolu = data.fgResolu;
        this.fgResoluNew = data.fgResoluNew;
        this.onAirDay = data.onAirDay;
        this.startTime = data.startTime;
        this.endTime = data.endTime;
        this.pkgecd = data.pkgecd;
        this.channel_extr_cd = data.channel_extr_cd;

        this.summary = data.summary;
        this.conId = data.conId;
        this.MID = data.MID;
        this.subTitle = data.subTitle;
        this.img = data.img;
        this.categoryCd = data.categoryCd;
        this.genre = data.genre;
        this.genreCd = data.genreCd;
        this.price = data.price;
        this.nScreenFlag = data.nScreenFlag;
        this.isHDFlag = data.isHDFlag;
        this.series_id = data.series_id;
        this.isUHDFlag = data.isUHDFlag;
        this.openDy = data.openDy;
        this.avgPnt = data.avgPnt;
        this.con_id = data.con_id;
        this.clip_id = data.clip_id;
        this.clip_title = data.clip_title;
        this.poster = data.poster;
        this.poster2 = data.poster2;
        this.runtime = data.runtime;
        this.view_count = data.view_count;
        this.clip_type = data.clip_type;
        this.clip_type_cd = data.clip_type_cd;
        this.vr_cd = data.vr_cd;
        this.dimn_cd = data.dimn_cd;
        this.adlt_cd = data.adlt_cd;
        this.broad_date = data.broad_date;
        this.skbCid = data.skbCid;

        this.personId = data.personId;
        this.nameKor = data.nameKor;
        this.realName = data.realName;
        this.photoImg = data.photoImg;
        this.occupation = data.occupation;
        this.birth = data.birth;

    }
}
