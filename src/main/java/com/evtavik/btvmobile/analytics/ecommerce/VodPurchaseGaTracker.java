/*
 * Reports a tap on the purchase button of a VOD detail screen to Google Analytics as two hits on
 * the shared tracker. The synopsis decides between movie and TV replay, which sets the URL path,
 * the page title prefix, the product variant and the episode dimension. A page hit is sent first.
 * Then an event in category APP_AND_상세시놉 with action 결제하기 goes out, carrying the sale price both
 * on the product and as the event value. Any failure in the single try block is printed and stops
 * the remaining sends.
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
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Has no state; it holds only the static sender.
 */
public class VodPurchaseGaTracker extends GaEventBase
{
    private static final String TAG = "d";

    /**
     * vod 결제하기 GA 이벤트 로그
     *
     * @param sy
     *            vod상세 synopsis
     * @param customDimens20
     *            cd20 값
     */
    public static void sendVodPurchaseByNewGA(ResponseNSMXPG_003.Content sy, String customDimens20, String reserved)
    {
        try
        {
            // A sale_prc of 5500 gives a price of 5500, and a null sale_prc gives 0. A non-numeric
            // or decimal value throws NumberFormatException, which the outer catch handles, so
            // neither hit is sent.
            int price = 0;
            if (sy.sale_prc != null)
            {
                price = Integer.parseInt(sy.sale_prc);
            }

            String path = "";
            String no = "No";
            // A movie_yn of Y, in any case, selects the path movie and the variant No. Any other
            // value, including null, selects the path vod and uses no_broad as the variant.
            if ("Y".equalsIgnoreCase(sy.movie_yn))
            {
                path = "movie";
                no = "No";
            }
            else
            {
                path = "vod";
                no = sy.no_broad;
            }

            Product productData = new Product().setId(sy.con_id)
                                               .setName(sy.title)
                                               .setCategory(sy.genre_nm)
                                               .setBrand(sy.broad_nm)
                                               .setVariant(no)
                                               .setPrice(price)
                                               .setQuantity(1);

            ProductAction pa = new ProductAction("detail");

            HitBuilders.EventBuilder productDetailAction = new HitBuilders.EventBuilder().addProduct(productData)
                                                                                         .setProductAction(pa);

            Tracker gaTracker = TrackerManager.getInstance(Btvmobile.getInstance())
                                              .getTracker();

            // Repeats the movie test to choose the cd9 episode value and the section header, 영화 or
            // TV다시보기, used in the page title and cd19.
            String broadNo = "";
            String header = "";
            if ("Y".equalsIgnoreCase(sy.movie_yn))
            {
                broadNo = "No";
                header = "영화";
            }
            else
            {
                broadNo = sy.no_broad;
                header = "TV다시보기";
            }

            // The query always carries content=con_id and no=no_broad, even for movies, whose
            // variant and cd9 say No. A null no_broad is appended as the text null.
            String pageUrl = "https://www.ott.example/app/and/" + path + "?content=" + sy.con_id + "&no=" + sy.no_broad;

            // The page title is header>title>episode; for example, episode 3 of a replay gives
            // TV다시보기>title>3. This hit is sent before the event is built.
            gaTracker.send(new HitBuilders.d().set("&t", "pageview").set("&dl", pageUrl)
                                                                     .set("&dt", header + ">" + sy.title + ">" + sy.no_broad)
                                                                     .build());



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

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date date = null;
            String dateStr = "";
            String weekStr = "";
            // The showing date takes priority over the televise date. dateStr is set before
            // parsing, so after a ParseException cd15 is still filled but weekStr stays empty.
            // When both dates are null, dateStr and weekStr both stay empty.
            if (sy.dd_showing != null || sy.dd_televise != null)
            {
                try
                {
                    if (sy.dd_showing != null)
                    {
                        dateStr = sy.dd_showing;
                        date = dateFormat.parse(sy.dd_showing.replace(".", ""));
                    }
                    else if (sy.dd_televise != null)
                    {
                        dateStr = sy.dd_televise;
                        date = dateFormat.parse(sy.dd_televise.replace(".", ""));
                    }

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
            }

            // cd1 is the tracker's client id read back under &cid, and cd4 turns an age of 15 into
            // 15세 이용가. cd12 carries the rating level, cd13 the director, cd14 the cast and cd17
            // the star rating. cd15 is the chosen date reformatted by DateTimeUtils. Unlike the
            // clip and live senders, this event is not marked non-interaction, and it carries the
            // parsed price as its value.
            Map<String, String> customEventParamters = productDetailAction.set("&dl", pageUrl)
                                                                          .set("&dt", header + ">" + sy.title + ">" + sy.no_broad)
                                                                          .set("&cd1", gaTracker.get("&cid"))
                                                                          .set("&cd2", Btvmobile.getESSLoginInfo().mobileUserNumber)
                                                                          .set("&cd3", genderTitle)
                                                                          .set("&cd4", ageTitle + "세 이용가")
                                                                          .set("&cd5", "")
                                                                          .set("&cd6", "APP_AND")
                                                                          .set("&cd7", sy.broad_nm)
                                                                          .set("&cd8", sy.title)
                                                                          .set("&cd9", broadNo)
                                                                          .set("&cd10", sy.yn_fre) // 무료 여부
                                                                          .set("&cd11", sy.genre_nm)
                                                                          .set("&cd12", sy.level)
                                                                          .set("&cd13", sy.director)
                                                                          .set("&cd14", sy.starr)
                                                                          .set("&cd15",
                                                                               DateTimeUtils.convertDateWithSlashForGa(dateStr))
                                                                          .set("&cd16", weekStr)
                                                                          .set("&cd17", sy.st_rat)
                                                                          .set("&cd18", "")
                                                                          .set("&cd19", header)
                                                                          .set("&cd20", customDimens20)
                                                                          .setCategory("APP_AND_상세시놉")
                                                                          .setAction("결제하기")
                                                                          .setLabel(sy.title)
                                                                          .setValue(price)
                                                                          .build();

            // The complete parameter map is written to the debug log before sending.
            LogWriter.debug(TAG, "Purchase : " + customEventParamters.toString());

            // Sends the second hit, the purchase event.
            gaTracker.send(customEventParamters);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
