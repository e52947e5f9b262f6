/*
 * Holds the endpoint addresses the SDK calls, built from a switchable CGI host, a few fixed hosts
 * and a static config file. Most paths under baseUrl are lazy, so each one captures whatever
 * baseUrl holds when it is first read. The plain vals are fixed when the object initializes, and
 * the const values never depend on baseUrl or the test flag. Any change to baseUrl must therefore
 * happen before the lazy addresses are first read.
 */
package com.tencent.rentemex.appsdk

object CcmAppUrls {

    // CGI 基础地址，测试包指向测试环境，可由外部修改
    var baseUrl = if (SdkConstants.IS_TEST)
        "https://test-api.example/cgi-bin"
    else
        "https://api.example/cgi-bin"

    // ==================== 登录相关 ====================

    private val wxLoginUrl by lazy { "$baseUrl/app/ccm_app_wx_login.cgi" }
    private val phoneLoginUrl by lazy { "$baseUrl/app/ccm_app_phone_login.cgi" }
    private val sendCodeUrl by lazy { "$baseUrl/app/ccm_app_send_code.cgi" }
    private val wxRegisterUrl by lazy { "$baseUrl/app/ccm_app_wx_register.cgi" }
    private val cityQueryUrl by lazy { "$baseUrl/app/ccm_app_query_city.cgi" }

    // ==================== 基础信息 ====================

    private val bottomTabUrl by lazy { "$baseUrl/app/ccm_app_buttom_tab.cgi" }
    private val locationUrl by lazy { "$baseUrl/app/ccm_app_location.cgi" }
    private val noticeUrl by lazy { "$baseUrl/app/ccm_app_get_notice.cgi" }
    private val verifyCodeUrl by lazy { "$baseUrl/app/ccm_app_verify_code.cgi" }
    private val updatePwdUrl by lazy { "$baseUrl/app/ccm_app_update_pwd.cgi" }
    private val closeUrl by lazy { "$baseUrl/app/ccm_app_close.cgi" }
    private val logoutUrl by lazy { "$baseUrl/app/ccm_app_logout.cgi" }

    // ==================== 乘车码 ====================

    val riskQueryUrl by lazy { "$baseUrl/app/ccm_app_risk_query.cgi" }
    val controlConfUrl by lazy { "$baseUrl/app/ccm_app_control_conf.cgi" }
    private val reportErrorUrl by lazy { "$baseUrl/app/ccm_app_report_error.cgi" }
    /**
     * Fixed image host: it is lazy but does not use baseUrl.
     */
    private val uiConfImageBaseUrl by lazy { "https://img.example/qifang/wlx/wx/miniPro/ui_conf/" }

    private val cityYktListUrl by lazy { "$baseUrl/app/ccm_app_city_ykt_list.cgi" }
    /**
     * Computed during object initialization, so it always uses the initial baseUrl, because
     * assigning baseUrl from outside first initializes the object.
     */
    val loginInfoUrl = "$baseUrl/wx/hk/ccm_hk_mtr_app_get_login_info.cgi"
    @JvmField
    val deviceCertUrl = "$baseUrl/wx/hk/ccm_hk_mtr_app_device_cert.cgi"
    @JvmField
    val queryLoginUrl = "$baseUrl/wx/hk/ccm_hk_mtr_query_login_url.cgi"
    @JvmField
    var tipsUrl = "https://cdn.example/static/app/sdk/mtr/config/tips.json"

    // ==================== 订单 ====================

    private const val ccmAppBaseUrl = "https://test-support.example/cgi-bin/app/"
    const val orderListUrl = "${ccmAppBaseUrl}ccm_app_order_list.cgi"
    const val orderDetailUrl = "${ccmAppBaseUrl}ccm_app_order_detail.cgi"
    private const val debtListUrl = "${ccmAppBaseUrl}ccm_app_debt_list.cgi"

    // ==================== FIPP ====================

    private const val fippBaseUrl = "https://fipp.example/cgi-bin/app/"
    const val fippUserTktListUrl = "${fippBaseUrl}fipp_app_user_tkt_list_qry.cgi"
    const val fippCommonDeliverUrl = "${fippBaseUrl}fipp_app_common_deliver.cgi"

}
