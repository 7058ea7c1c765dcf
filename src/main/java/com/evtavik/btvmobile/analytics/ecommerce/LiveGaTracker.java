/*
 * Reports the detail view of a live channel's current program to Google Analytics as two hits on
 * the shared tracker. A page hit with a URL and the program name goes out first. Then an ecommerce
 * detail event describes the program as a zero-priced product. Its custom dimensions come from the
 * program, the channel, the viewer's gender and age group, and whether the channel is free. Both
 * hits are built and sent in one try block, so a failure at any step is printed and the hits not
 * yet sent are skipped.
 */
package com.evtavik.btvmobile.analytics.ecommerce;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.evtavik.btvmobile.analytics.tracker.TrackerManager;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.util.Map;

/**
 * Has no state; it holds only the static sender.
 */
public class LiveGaTracker extends GaEventBase
{
    private static final String TAG = "c";


    /**
     * 실시간tv 상세 페이지 GA view log
     * @param currentProgram
     * @param currentChannel
     * @param customDimens20
     */
    public static void sendLiveSynopByNewGA(LiveProgram currentProgram, LiveChannel currentChannel, String customDimens20, String reserved)
    {
        try
        {
            // The program is one unit with price 0, variant No and an empty brand; its main genre
            // fills the category.
            Product productData = new Product().setId(currentProgram.programId)
                                               .setName(currentProgram.programName)
                                               .setCategory(currentProgram.mainGenreName)
                                               .setBrand("")
                                               .setVariant("No")
                                               .setPrice(0)
                                               .setQuantity(1);

            ProductAction pa = new ProductAction("detail");

            HitBuilders.EventBuilder productDetailAction = new HitBuilders.EventBuilder().addProduct(productData)
                                                                                         .setProductAction(pa);

            Tracker gaTracker = TrackerManager.getInstance(Btvmobile.getInstance())
                                              .getTracker();

            // The page hit is sent before the event is built. Its title is the bare program name,
            // with no section prefix.
            gaTracker.send(new HitBuilders.d().set("&t", "pageview").set("&dl", "https://www.ott.example/app/and/live?content=" + currentProgram.programId)
                                                                     .set("&dt", currentProgram.programName)
                                                                     .build());


            // Holds the free-channel flag from LiveUtils.isFreeChannel. The event below sends this
            // value under &cd10, and sends the &cd5 key itself empty.
            String cd5 = "";
            if (LiveUtils.isFreeChannel(currentChannel))
            {
                // 무료 채널 -> Y
                cd5 = "Y";
            }
            else
            {
                // 유료 채널 -> N
                cd5 = "N";
            }

            // Gender is coded MALE to 10 and FEMALE to 20, ignoring case; otherwise it is empty.
            // ageTitle stays empty when there is no check info.
            CastCheckInfo castCheckInfo = Btvmobile.getMTVCheckCastInfo();
            String genderTitle = "";
            String ageTitle = "";
            if (castCheckInfo != null)
            {
                if ("MALE".equalsIgnoreCase(castCheckInfo.genderTitle))
                {
                    genderTitle = "10";
                }
                else if ("FEMALE".equalsIgnoreCase(castCheckInfo.genderTitle))
                {
                    genderTitle = "20";
                }

                ageTitle = castCheckInfo.ageTitle;
            }

            // cd1 is the tracker's client id read back under &cid. cd4 turns an age of 12 into 12세
            // 이용가. cd7 is the channel name and cd12 the channel's chRank. cd13 through cd18 are
            // sent empty, and cd19 is fixed to 실시간TV. The event is marked non-interaction, so it
            // does not count toward bounce rate.
            Map<String, String> customEventParamters = productDetailAction.set("&dl", "https://www.ott.example/app/and/live?content=" + currentProgram.programId)
                                                                          .set("&dt", currentProgram.programName)
                                                                          .set("&cd1", gaTracker.get("&cid"))
                                                                          .set("&cd2", Btvmobile.getESSLoginInfo().mobileUserNumber)
                                                                          .set("&cd3", genderTitle)
                                                                          .set("&cd4", ageTitle + "세 이용가")
                                                                          .set("&cd5", "")
                                                                          .set("&cd6", "APP_AND")
                                                                          .set("&cd7", currentChannel.channelName)
                                                                          .set("&cd8", currentProgram.programName)
                                                                          .set("&cd9", "")
                                                                          .set("&cd10", cd5)
                                                                          .set("&cd11", currentProgram.mainGenreName)
                                                                          .set("&cd12", currentChannel.chRank)
                                                                          .set("&cd13", "")
                                                                          .set("&cd14", "")
                                                                          .set("&cd15", "")
                                                                          .set("&cd16", "")
                                                                          .set("&cd17", "")
                                                                          .set("&cd18", "")
                                                                          .set("&cd19", "실시간TV")
                                                                          .set("&cd20", customDimens20)
                                                                          .setCategory("ecommerce")
                                                                          .setAction("detail")
                                                                          .setLabel(currentProgram.programName)
                                                                          .setNonInteraction(true)
                                                                          .build();

            // The complete parameter map is written to the debug log before sending.
            LogWriter.debug(TAG, "Live : " + customEventParamters.toString());

            // Sends the second hit, the ecommerce detail event.
            gaTracker.send(customEventParamters);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
