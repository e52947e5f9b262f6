/*
 * Maps notification type keys to two flags: whether a notice shows a pop-up alert and whether it
 * shows a fixed on-page message. The static table is filled on the first lookup with a non-empty
 * type and afterwards only read. The method is synchronized, so filling and lookups never
 * interleave across threads. Empty, null or unlisted types fall back to a config with both flags
 * off.
 */
package tcm.notification;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class NoticeConfigManager {

    private static Map<String, NoticeConfig> configs = new HashMap<>(16);

    /**
     * Both flags are false here, unlike the no-argument constructor, which leaves both true. This
     * object is returned for empty and unrecognized types.
     */
    private static final NoticeConfig defaultConfig = new NoticeConfig(false, false);

    public static synchronized NoticeConfig getNoticeConfig(String noticeType) {

        if (TextUtils.isEmpty(noticeType)) {
            return defaultConfig;
        }

        // Emptiness serves as the first-use marker, because nothing removes entries afterwards.
        if (configs.isEmpty()) {

            configs.put("notice_customer_info_admittance_network_failed", new NoticeConfig());

            configs.put("notice_customer_info_admittance_mtr_failed", new NoticeConfig());

            // 黑名单
            configs.put("notice_customer_info_user_in_black_list", new NoticeConfig());

            configs.put("notice_customer_info_admittance", new NoticeConfig());

            configs.put("notice_change_seat_type_to_transit_code_page", new NoticeConfig());

            configs.put("notice_change_free_trip_to_transit_code_page", new NoticeConfig());

            configs.put("notice_change_customer_info_to_transit_code_page", new NoticeConfig());

            // This type gets the alert without the fixed page message, whereas entries built with
            // the no-argument constructor get both.
            configs.put("notice_customer_info_ticket_type_change", new NoticeConfig(true, false));

            // 获取apim key 失败
            configs.put("notice_customer_info_apim_key_failed", new NoticeConfig());

            // 已销户
            configs.put("notice_customer_info_deactivated", new NoticeConfig());

            // 完成补差价
            configs.put("notice_tap_supplement_success", new NoticeConfig(true, false));

            configs.put("notice_customer_info_no_sign_or_no_payment_channel", new NoticeConfig());

            // customer info action override
            configs.put("notice_customer_info_action_override", new NoticeConfig());

            // remote message task
            configs.put("notice_remote_message_task", new NoticeConfig());

            // embedded view the result of paybind
            configs.put("notice_paybind_result_embedded_view", new NoticeConfig());

            // refresh the code text
            configs.put("notice_refresh_code_text", new NoticeConfig());
        }

        NoticeConfig config = configs.get(noticeType);

        // For example, "notice_tap_supplement_success" yields alert true and sticky false, while a
        // key not in the table gets the all-off default.
        return (config == null) ? defaultConfig : config;
    }

    public static class NoticeConfig {

        /**
         * 是否显示弹出错误提示
         */
        private boolean alert = true;

        /**
         * 是否显示页面固定错误提示
         */
        private boolean sticky = true;

        public NoticeConfig() {
        }

        public NoticeConfig(boolean alert, boolean sticky) {
            this.alert = alert;
            this.sticky = sticky;
        }

        public boolean isAlert() {
            return alert;
        }

        public boolean isSticky() {
            return sticky;
        }
    }
}
