/*
 * Picks the member card skin to show a signed-in user. Skins are sorted by display order, highest
 * first. The first skin that applies to all members wins, as does the first targeted skin whose
 * promotion id appears in the user's promotions; if neither kind matches, no skin is chosen.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty;

import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MemberCardSkin;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class MemberCardSkinSelector {

    public static final MemberCardSkinSelector INSTANCE = new MemberCardSkinSelector();

    private MemberCardSkinSelector() {
    }

    /**
     * Returns null when the user is not authenticated, when skins is null or empty, or when no
     * skin qualifies. A null promotions list counts as empty, so targeted skins then never match.
     * Example: order 3 (targeted, promotion not held) and order 1 (all members) yields the order-1
     * skin.
     */
    public final MemberCardSkin selectMemberCardSkin(List skins, List promotions, boolean isAuthenticated) {
        if (!isAuthenticated) {
            return null;
        }
        Collection collection = skins;
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        // Highest display order first
        List sortedSkins = CollectionsKt.sortedWith(skins, new DisplayOrderComparator());
        if (promotions == null) {
            promotions = CollectionsKt.emptyList();
        }
        Iterator iterator = sortedSkins.iterator();
        while (iterator.hasNext()) {
            MemberCardSkin skin = (MemberCardSkin) iterator.next();
            if (skin.isAllMember()) {
                return skin;
            }
            if (skin.isTargetedMember()) {
                String offerId = skin.getPromotionUid();
                if (offerId != null && offerId.length() != 0 && promotions.contains(offerId)) {
                    return skin;
                }
            }
        }
        return null;
    }

    private static final class DisplayOrderComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            // Arguments are swapped so larger display orders sort first; compareValues ranks null
            // as smallest, so null orders end up last.
            return ComparisonsKt.compareValues(((MemberCardSkin) o2).getDisplayOrder(), ((MemberCardSkin) o1).getDisplayOrder());
        }
    }
}
