/*
 * Bundles a list of JetsoOffer items with a JetsoOfferPagerAdapter in public fields.
 */
package app.model.loyalty;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer;

import app.search.binding.JetsoOfferPagerAdapter;

import java.util.List;

public class OffersHolder {
    public List<JetsoOffer> offers;
    public JetsoOfferPagerAdapter extraInfo;
}
