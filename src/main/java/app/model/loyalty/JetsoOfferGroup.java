/*
 * Holds a titled, categorised list of JetsoOffer items with a carousel adapter; getSubtitle always
 * returns an empty string.
 */
package app.model.loyalty;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer;

import app.search.binding.JetsoOfferCarouselAdapter;

import java.util.List;

public class JetsoOfferGroup extends LabeledText {
    public List<JetsoOffer> offers;
    public JetsoOfferCarouselAdapter extras;

    public String getSubtitle() {
        return "";
    }
}
