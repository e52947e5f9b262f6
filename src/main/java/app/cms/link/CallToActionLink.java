/*
 * Pairs the first call-to-action in a list with the link config whose name matches its link_name,
 * and holds both in final fields. create is the only way to build one, and a null field means no
 * action was given or no matching link was found.
 */
package app.cms.link;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.List;

public class CallToActionLink {
    public final CallToAction action;
    public final LinkConfig linkConfig;

    private CallToActionLink(CallToAction callToAction, LinkConfig linkConfig) {
        this.action = callToAction;
        this.linkConfig = linkConfig;
    }

    /**
     * Only the first action is used. For example, actions [A with link_name "x", B] and links [y,
     * x] give (A, x). A null or empty action list gives (null, null), and a null link list keeps
     * the action with no config.
     */
    public static CallToActionLink create(List<CallToAction> callToActionList, List<LinkConfig> linkList) {
        CallToAction callToAction = null;
        if (callToActionList != null && callToActionList.size() > 0) {
            callToAction = callToActionList.get(0);
        }

        if (callToAction == null) {
            return new CallToActionLink(null, null);
        } else if (linkList == null) {
            return new CallToActionLink(callToAction, null);
        }

        for (LinkConfig linkConfig : linkList) {
            // The first config whose name equals link_name wins, so a later config with the same
            // name is never reached.
            if (linkConfig.name.equals(callToAction.link_name)) {
                return new CallToActionLink(callToAction, linkConfig);
            }
        }

        return new CallToActionLink(callToAction, null);
    }
}
