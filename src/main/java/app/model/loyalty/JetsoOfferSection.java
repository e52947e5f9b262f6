/*
 * Holds a titled, categorised list of JetsoOffer items with a JetsoOfferPagerAdapter2; getSubtitle
 * always returns an empty string.
 */
package app.model.loyalty;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer;

import app.search.binding.JetsoOfferPagerAdapter2;

import java.util.List;

public class JetsoOfferSection extends LabeledText {
    public List<JetsoOffer> offers;
    public JetsoOfferPagerAdapter2 extras;

    public String getSubtitle() {
        return "";
    }


}
