package rentemex;

import env.EnvUtil;
import com.tencent.rentemex.appsdk.SdkRuntime;

/**
 * Interface constants built from a host that EnvUtil resolves through SdkRuntime's context.
 * Because host comes from a method call, every field is computed once, when the interface is first
 * initialized. SdkRuntime therefore needs its context before any field is read, and the values
 * stay fixed for the rest of the process.
 */
public interface RentemexUrls {

    String host = EnvUtil.getHost(SdkRuntime.getContext());
    /**
     * Each endpoint ends in '?', so a query string can be appended directly.
     */
    String loginUrl = host + "/ccm_partner_app/ccm_login.cgi?";
    String openCheckUrl = host + "/ccm_partner_app/ccm_open_check.cgi?";
    String openUrl = host + "/ccm_partner_app/ccm_open.cgi?";
    String smsResendUrl = host + "/ccm_partner_app/ccm_sms_resend.cgi?";
    String deviceCertUrl = host + "/wx/hk/ccm_hk_mtr_app_device_cert.cgi?";
    String cardRefreshUrl = host + "/wx/hk/ccm_hk_app_cc_refresh.cgi?";
    String timeUrl = host + "/wx/common/wlx_wx_time.cgi?";
    String frontErrUrl = host + "/ccm_partner_app/ccm_front_err.cgi?";
    String scanQueryUrl = host + "/app/ccm_app_scan_qry.cgi?";
    String cardQueryUrl = host + "/app/ccm_app_qry_card_data.cgi?";

    /**
     * Test or production pages are chosen by EnvUtil.isTestEnv, evaluated once along with the
     * other fields.
     */
    String agreementUrl = EnvUtil.isTestEnv() ? "https://test-wlx.tenpay.com/agreement/ccm_agreement.shtml" :
            "http://mqq-imgcache.gtimg.cn/qifang/wlx/wx/miniPro/html/xian_metro/ccm_agreement.html";
    String userAuthAgreementUrl = EnvUtil.isTestEnv() ? "https://test-wlx.tenpay.com/agreement/user_auth_agreement.shtml" :
            "http://mqq-imgcache.gtimg.cn/qifang/wlx/wx/miniPro/html/xian_metro/user_auth_agreement.html";

}
