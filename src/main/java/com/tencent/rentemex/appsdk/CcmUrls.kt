/*
 * Builds the request endpoints for the SDK from a switchable gateway root, plus fixed roots for
 * the support and ticket services. Endpoints under baseUrl declared with by lazy read baseUrl on
 * their first access, whereas plain vals are fixed when the object initializes. So assigning
 * baseUrl only reaches lazy endpoints that have not yet been read.
 */
package com.tencent.rentemex.appsdk

internal object CcmUrls {
    /**
     * Mutable and picked by SdkConstants.IS_TEST; it must stay declared first because later
     * property initializers read it in declaration order.
     */
    var baseUrl = if (SdkConstants.IS_TEST) {"https://test.gateway.example/cgi-bin"} else {"https://gateway.example/cgi-bin"}

    /**
     * Resolved once on first read; a later change to baseUrl does not refresh a value already
     * computed.
     */
    private val wxLoginUrl: String by lazy { "$baseUrl/app/ccm_app_wx_login.cgi" }
    private val phoneLoginUrl: String by lazy { "$baseUrl/app/ccm_app_phone_login.cgi" }
    private val sendCodeUrl: String by lazy { "$baseUrl/app/ccm_app_send_code.cgi" }
    private val wxRegisterUrl: String by lazy { "$baseUrl/app/ccm_app_wx_register.cgi" }
    private val queryCityUrl: String by lazy { "$baseUrl/app/ccm_app_query_city.cgi" }
    private val buttomTabUrl: String by lazy { "$baseUrl/app/ccm_app_buttom_tab.cgi" }
    private val locationUrl: String by lazy { "$baseUrl/app/ccm_app_location.cgi" }
    private val getNoticeUrl: String by lazy { "$baseUrl/app/ccm_app_get_notice.cgi" }
    private val verifyCodeUrl: String by lazy { "$baseUrl/app/ccm_app_verify_code.cgi" }
    private val updatePwdUrl: String by lazy { "$baseUrl/app/ccm_app_update_pwd.cgi" }
    private val closeUrl: String by lazy { "$baseUrl/app/ccm_app_close.cgi" }
    private val logoutUrl: String by lazy { "$baseUrl/app/ccm_app_logout.cgi" }
    private val riskQueryUrl: String by lazy { "$baseUrl/app/ccm_app_risk_query.cgi" }
    private val controlConfUrl: String by lazy { "$baseUrl/app/ccm_app_control_conf.cgi" }
    private val reportErrorUrl: String by lazy { "$baseUrl/app/ccm_app_report_error.cgi" }
    private val uiConfImageUrl: String by lazy { "https://images.example/qifang/wlx/wx/miniPro/ui_conf/"}
    private val cityYktListUrl: String by lazy { "$baseUrl/app/ccm_app_city_ykt_list.cgi" }
    /**
     * Returns the lazy controlConfUrl, so whichever baseUrl is current at the first access stays
     * fixed for this endpoint.
     */
    val controlConf: String
        get() {
            return controlConfUrl
        }

    val riskQuery: String
        get() {
            return riskQueryUrl
        }
    val loginInfoUrl = "$baseUrl/wx/hk/ccm_hk_mtr_app_get_login_info.cgi"
    @JvmField
    val deviceCertUrl = "$baseUrl/wx/hk/ccm_hk_mtr_app_device_cert.cgi"
    @JvmField
    val queryLoginUrl = "$baseUrl/wx/hk/ccm_hk_mtr_query_login_url.cgi"
    @JvmField
    val tipsUrl = "https://cdn.example/static/app/sdk/mtr/config/tips.json"

    /**
     * Not derived from baseUrl, so IS_TEST and assignments to baseUrl leave the order endpoints
     * unchanged; it must stay above its users because object properties initialize top to bottom.
     */
    private val ccmSupportBaseUrl = "https://test.support.example/cgi-bin/app/"
    @JvmField
    val orderListUrl = "$ccmSupportBaseUrl" + "ccm_app_order_list.cgi"
    @JvmField
    val orderDetailUrl = "$ccmSupportBaseUrl" + "ccm_app_order_detail.cgi"
    private val debtListUrl = "$ccmSupportBaseUrl" + "ccm_app_debt_list.cgi"
    private val fippBaseUrl = "https://tickets.example/cgi-bin/app/"
    @JvmField
    val fippTktListUrl = "$fippBaseUrl" + "fipp_app_user_tkt_list_qry.cgi"
    @JvmField
    val fippDeliverUrl = "$fippBaseUrl" + "fipp_app_common_deliver.cgi"
}
