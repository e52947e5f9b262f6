package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * One button of a digital coupon's popup: its call to action and the link config its link_name
 * names (null when none matches). The list keeps the order of the call-to-action buttons.
 */
public class DigitalCouponPopupCallToAction {
    public final CallToAction callToAction;
    public final LinkConfig linkConfig;

    private DigitalCouponPopupCallToAction(CallToAction callToAction, LinkConfig linkConfig) {
        this.callToAction = callToAction;
        this.linkConfig = linkConfig;
    }

    public static List<DigitalCouponPopupCallToAction> create(List<CallToAction> callToActionList, List<LinkConfig> linkList) {
        List<DigitalCouponPopupCallToAction> result = new ArrayList<>();
        if (callToActionList == null) {
            return result;
        }
        for (CallToAction callToAction : callToActionList) {
            LinkConfig match = null;
            if (callToAction != null && linkList != null) {
                for (LinkConfig linkConfig : linkList) {
                    if (linkConfig.name != null && linkConfig.name.equals(callToAction.link_name)) {
                        match = linkConfig;
                        break;
                    }
                }
            }
            result.add(new DigitalCouponPopupCallToAction(callToAction, match));
        }
        return result;
    }
}
