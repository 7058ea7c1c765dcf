package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * Image set for the UWV card: one main and two sub images for each resolution tier, from UHD down
 * to LD.
 */
public class ResponseAPIPUWVGrids extends CardDto{
   /** UHD메인 이미지*/
    public String uhdMain;
    /** UHD서브 이미지1*/
    public String uhdSub1;
    /** UHD서브 이미지2*/
    public String uhdSub2;
    /** FHD메인 이미지*/
    public String fhdMain;
    /** FHD서브 이미지1*/
    public String fhdSub1;
    /** FHD서브 이미지2*/
    public String fhdSub2;
    /** HD메인 이미지*/
    public String hdMain;
    /** HD서브 이미지1*/
    public String hdSub1;
    /** HD서브 이미지2*/
    public String hdSub2;
    /** LD메인 이미지*/
    public String ldMain;
    /** LD서브 이미지1*/
    public String ldSub1;
    /** LD서브 이미지2*/
    public String ldSub2;

}
