/*
 * Reports a clip detail view to Google Analytics as two hits on the shared tracker from
 * TrackerManager. The first hit carries only a page URL and a title built from the clip id and
 * title. The second is an ecommerce event with a detail ProductAction that describes the clip as a
 * zero-priced product. It fills custom dimensions cd1 to cd20 from the clip, the signed-in user's
 * gender and age group, and the broadcast date with its weekday. Everything after the first debug
 * log runs in one try block, so a failure is printed and the remaining steps are skipped.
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
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Holds only a static sender; its base class GaEventBase has no members.
 */
public class ClipGaTracker extends GaEventBase
{
    private static final String TAG = "b";

    /**
     * 클립 상세 화면 GA 이벤트 로그
     *
     * @param clipSyn
     *            클립 상세 정보
     * @param customDimens20
     *            cd20 값
     */
    public static void sendClipSynopByNewGA(ResponseNSMXPG_015.Content clipSyn, String customDimens20, String reserved)
    {
        LogWriter.debug(TAG, "sendVodSynopByNewGA() : " + clipSyn.toString());

        try
        {
            // The clip is one unit with price 0 and variant No; the channel name fills the brand
            // and the genre fills the category.
            Product productData = new Product().setId(clipSyn.clip_id)
                                               .setName(clipSyn.clip_title)
                                               .setCategory(clipSyn.nm_genre)
                                               .setBrand(clipSyn.clip_chnl_nm)
                                               .setVariant("No")
                                               .setPrice(0)
                                               .setQuantity(1);

            ProductAction pa = new ProductAction("detail");

            HitBuilders.EventBuilder productDetailAction = new HitBuilders.EventBuilder().addProduct(productData)
                                                                                         .setProductAction(pa);

            Tracker gaTracker = TrackerManager.getInstance(Btvmobile.getInstance())
                                              .getTracker();

            // Sets &t to pageview, &dl to the clip page URL with the clip id, and &dt to the title
            // with a 클립> prefix. This hit is sent before the event is built, so it is still
            // recorded if a later step throws.
            gaTracker.send(new HitBuilders.d().set("&t", "pageview").set("&dl", "https://www.ott.example/app/and/clip?content=" + clipSyn.clip_id)
                                                                     .set("&dt", "클립>" + clipSyn.clip_title)
                                                                     .build());

            // Gender is coded MALE to 10 and FEMALE to 20, ignoring case. Any other value, or
            // missing check info, leaves it empty; the age text comes from the same info.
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

            // The dots are removed from dd_broad before parsing it as yyyyMMdd, so a value shaped
            // like yyyy.MM.dd parses. A ParseException leaves weekStr empty. A null dd_broad
            // throws past this inner catch instead and ends the whole send after the page hit.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String weekStr = "";
            try
            {
                Date date = dateFormat.parse(clipSyn.dd_broad.replace(".", ""));
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                // The Calendar weekday is mapped to its one-character Korean name, from 월 for
                // Monday through 일 for Sunday.
                int dayNum = cal.get(Calendar.DAY_OF_WEEK);
                switch (dayNum)
                {
                    case Calendar.MONDAY:
                        weekStr = "월";
                        break;
                    case Calendar.TUESDAY:
                        weekStr = "화";
                        break;
                    case Calendar.WEDNESDAY:
                        weekStr = "수";
                        break;
                    case Calendar.THURSDAY:
                        weekStr = "목";
                        break;
                    case Calendar.FRIDAY:
                        weekStr = "금";
                        break;
                    case Calendar.SATURDAY:
                        weekStr = "토";
                        break;
                    case Calendar.SUNDAY:
                        weekStr = "일";
                        break;
                }
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

            // Adds the page URL and title to the product hit. cd1 copies the client id read back
            // from the tracker under &cid. cd4 appends the viewing-age suffix to ageTitle, so an
            // age of 15 becomes 15세 이용가, and with no check info only the suffix is sent. cd15 is
            // dd_broad reformatted by DateTimeUtils, whether or not the weekday parse succeeded.
            // The event is marked non-interaction, so Google Analytics does not count it toward
            // bounce rate.
            Map<String, String> customEventParamters = productDetailAction.set("&dl", "https://www.ott.example/app/and/clip?content=" + clipSyn.clip_id)
                                                                          .set("&dt", "클립>" + clipSyn.clip_title)
                                                                          .set("&cd1", gaTracker.get("&cid"))
                                                                          .set("&cd2", Btvmobile.getESSLoginInfo().mobileUserNumber)
                                                                          .set("&cd3", genderTitle)
                                                                          .set("&cd4", ageTitle + "세 이용가")
                                                                          .set("&cd5", "")
                                                                          .set("&cd6", "APP_AND")
                                                                          .set("&cd7", clipSyn.clip_chnl_nm) // 채널명
                                                                          .set("&cd8", clipSyn.clip_title)
                                                                          .set("&cd9", "")
                                                                          .set("&cd10", "Y") // 클립은 무조건 Y
                                                                          .set("&cd11", clipSyn.nm_genre)
                                                                          .set("&cd12", clipSyn.age_cd)
                                                                          .set("&cd13", "")
                                                                          .set("&cd14", clipSyn.actor)
                                                                          .set("&cd15",
                                                                               DateTimeUtils.convertDateWithSlashForGa(clipSyn.dd_broad))
                                                                          .set("&cd16", weekStr)
                                                                          .set("&cd17", "") // 별점(클립은 없음)
                                                                          .set("&cd18", "")
                                                                          .set("&cd19", "클립")
                                                                          .set("&cd20", customDimens20)
                                                                          .setCategory("ecommerce")
                                                                          .setAction("detail")
                                                                          .setLabel(clipSyn.clip_title)
                                                                          .setNonInteraction(true)
                                                                          .build();

            // The complete parameter map is written to the debug log before sending.
            LogWriter.debug(TAG, "Clip : " + customEventParamters.toString());

            // Sends the second hit, the ecommerce detail event.
            gaTracker.send(customEventParamters);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
