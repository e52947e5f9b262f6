/*
 * Builds every backend endpoint from one host that EnvUtil returns for the SDK's context, and
 * picks the two agreement pages by whether the test environment is active.
 */
package app.ccm;

import com.tencent.rentemex.appsdk.SdkRuntime;

import env.EnvUtil;

public interface ServerUrls {
    /**
     * Evaluated once, when the interface is first initialised, using SdkRuntime's context at that
     * moment; later host changes do not reach these constants.
     */
    final String baseUrl = EnvUtil.getHost(SdkRuntime.getContext());

    // 登录url
    public static final String loginUrl = baseUrl + "/ccm_partner_app/ccm_login.cgi?";

    // 开通校验url
    public static final String openCheckUrl = baseUrl + "/ccm_partner_app/ccm_open_check.cgi?";
    
    // 开通url
    public static final String openUrl = baseUrl + "/ccm_partner_app/ccm_open.cgi?";

    // 短信验证码重发url
    public static final String smsResendUrl = baseUrl + "/ccm_partner_app/ccm_sms_resend.cgi?";

    // 设备证书url
    public static final String hkDeviceCertUrl = baseUrl + "/wx/hk/ccm_hk_mtr_app_device_cert.cgi?";

    // 卡片刷新url
    public static final String hkCardRefreshUrl = baseUrl + "/wx/hk/ccm_hk_app_cc_refresh.cgi?";

    // sdk请求server时间url
    public static final String timeUrl = baseUrl + "/wx/common/wlx_wx_time.cgi?";

    // 前端错误码url
    public static final String frontErrUrl = baseUrl + "/ccm_partner_app/ccm_front_err.cgi?";

    // 扫码查询url
    public static final String scanQueryUrl = baseUrl + "/app/ccm_app_scan_qry.cgi?";

    //app卡片数据查询后台接口url
    public static final String cardDataQueryUrl = baseUrl + "/app/ccm_app_qry_card_data.cgi?";

    // 协议
    public static final String agreementUrl = EnvUtil.isTestEnv() ? "https://test.pay.example/agreement/ccm_agreement.shtml"
            : "http://static.cdn.example/html/metro/ccm_agreement.html";

    // 用户授权协议
    public static final String userAuthAgreementUrl = EnvUtil.isTestEnv() ?
            "https://test.pay.example/agreement/user_auth_agreement.shtml"
            : "http://static.cdn.example/html/metro/user_auth_agreement.html";
}
