/*
 * Bundles a list of PrivilegePromotion items with a PrivilegePromotionPagerAdapter in public
 * fields.
 */
package app.model.loyalty;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;

import app.search.binding.PrivilegePromotionPagerAdapter;

import java.util.List;

public class PrivilegesHolder {
   public List<PrivilegePromotion> privileges;
   public PrivilegePromotionPagerAdapter details;
}
