/*
 * Builds AlertBanner models for the ticket alert banner list from traffic messages, customised
 * banners, or two fixed cases. Each list converter walks its input in order and makes one banner
 * per item. A null or empty input gives an empty list. Traffic messages supply their own colours
 * and a type that picks the adapter's icon. Customised banners get fixed colours and carry a link
 * type and mobile function. The walk-interchange banner sets only type 1 and leaves msg empty, and
 * LSTicketAlertBannerAdapter shows that combination with its separate walk layout.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter

import com.cp.mtrapi.`object`.CyraNia
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileFunction

class AlertBanner{
    /**
     * LSTicketAlertBannerAdapter reads type to pick the left icon. Type 1 with an empty msg also
     * switches the item to the walk layout.
     */
    var type = 0 //1 : 步行
    var msg : String? = ""
    var url : String? = ""
    var colorStr : String? = ""
    var textColorStr : String? = ""
    /**
     * url, linkType and mobileFunction together decide, through DeepLinkHandler, whether the
     * adapter shows the right-hand arrow.
     */
    var linkType : String? = null
    var mobileFunction : MobileFunction? = null
    companion object {
        //红绿灯概况公告
        @JvmStatic
        fun covertByTrafficMessage(data: List<CyraNia.TrafficMessage>?): List<AlertBanner>{
            var result = ArrayList<AlertBanner>()
            if(!data.isNullOrEmpty()){
                for (item in data){
                    result.add(covertByTrafficMessage(item))
                }
            }
            return result
        }



        // 转换成红绿灯概况 公告
        @JvmStatic
        fun covertByTrafficMessage(data: CyraNia.TrafficMessage): AlertBanner {
            var alertBanner = AlertBanner()
            alertBanner.msg = data.getMsgText()
            alertBanner.url = data.getUrlm()
            alertBanner.colorStr = data.getBgColor()
            alertBanner.textColorStr = data.getFontColor()
            // The message's banner value becomes type, so it decides which icon the adapter draws
            // for this item.
            alertBanner.type = data.getBanner().toInt()
            return  alertBanner
        }

        @JvmStatic
        fun covertByCustomisedBanner(data: List<HRMobileTicketingContent.CustomisedBanner>?): List<AlertBanner>{
            var result = ArrayList<AlertBanner>()
            if(!data.isNullOrEmpty()){
                for (item in data){
                    result.add(covertByCustomisedBanner(item))
                }
            }
            return result
        }

        // 转换成自定Banner
        @JvmStatic
        fun covertByCustomisedBanner(data: HRMobileTicketingContent.CustomisedBanner)  : AlertBanner{
            // type stays 0 here, so the adapter's getImage falls through to its default icon.
            var alertBanner = AlertBanner()
            alertBanner.msg = data.message
            alertBanner.url = data.url
            alertBanner.mobileFunction = data.getMobileFunction()
            alertBanner.colorStr = "#FCEBB7"
            alertBanner.textColorStr = "#000000"
            alertBanner.linkType = data.linkType
            return  alertBanner
        }


        @JvmStatic
        fun createLastTrainOfAllLineDepartedBanner(): AlertBanner{
            val alertBanner = AlertBanner()
            // type stays 0 and url stays empty, so this banner takes the normal layout and shows
            // no arrow unless DeepLinkHandler accepts an empty link.
            alertBanner.msg = MTRMobileApplication.getInstance().getLocalizedString(R.string.ls_trcket_purchase_all_trains_departed_banner)
            alertBanner.colorStr = "#CBE5FE"
            alertBanner.textColorStr = "#000000"
            return  alertBanner
        }

        @JvmStatic
        fun createWalkInterchangeAlterBanner() :AlertBanner{
            val alertBanner = AlertBanner()
            // msg is left as the empty string, which is what makes the adapter choose the walk
            // layout and its localized default text.
            alertBanner.type = 1
            return  alertBanner
        }

    }
}
