/*
 * Maps notification tags to display rules, that is, whether to show a notice and whether to play a
 * sound. Lookups are static and synchronized. An empty tag or any tag not in the table gets the
 * shared default rule, which turns both off. Tags in the table use the no-argument Rule, which
 * keeps both flags on, except two tags that show a notice without sound.
 */
package notification;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class NotificationRules {
    /**
     * One shared instance can be handed to every caller because Rule has no setters.
     */
    private static final Rule defaultRule = new Rule(false, false);
    private static Map<String, Rule> ruleMap = new HashMap<>(16);

    public static synchronized Rule getRule(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return defaultRule;
        }
        // The map is filled on the first lookup with a non-empty tag. It is static, filled under
        // the class lock, and nothing here clears it.
        if (ruleMap.isEmpty()) {
            ruleMap.put("notice_customer_info_admittance_network_failed", new Rule());
            ruleMap.put("notice_customer_info_admittance_mtr_failed", new Rule());
            ruleMap.put("notice_customer_info_user_in_black_list", new Rule());
            ruleMap.put("notice_customer_info_admittance", new Rule());

            ruleMap.put("notice_change_seat_type_to_transit_code_page", new Rule());
            ruleMap.put("notice_change_free_trip_to_transit_code_page", new Rule());
            ruleMap.put("notice_change_customer_info_to_transit_code_page", new Rule());
            ruleMap.put("notice_customer_info_ticket_type_change", new Rule(true, false));

            ruleMap.put("notice_customer_info_apim_key_failed", new Rule());
            ruleMap.put("notice_customer_info_deactivated", new Rule());
            ruleMap.put("notice_tap_supplement_success", new Rule(true, false));
            ruleMap.put("notice_customer_info_no_sign_or_no_payment_channel", new Rule());
            ruleMap.put("notice_customer_info_action_override", new Rule());
            ruleMap.put("notice_remote_message_task", new Rule());
            ruleMap.put("notice_paybind_result_embedded_view", new Rule());
            ruleMap.put("notice_refresh_code_text", new Rule());

        }

        // For example, a misspelled tag is not found and gets defaultRule, so it neither shows a
        // notice nor plays a sound.
        Rule rule = ruleMap.get(tag);
        if(rule == null) {
            rule = defaultRule;
        }

        return rule;
    }

    /**
     * Fixed once constructed: the fields are set only by the constructors and read only through
     * the two getters.
     */
    public static class Rule {
        private boolean showNotice = true;
        private boolean playSound = true;

        public boolean getShowNotice() {
            return showNotice;
        }

        public boolean getPlaySound() {
            return playSound;
        }

        public Rule() {

        }

        public Rule(boolean showNotice, boolean playSound) {
            this.showNotice = showNotice;
            this.playSound = playSound;
        }

    }
}
