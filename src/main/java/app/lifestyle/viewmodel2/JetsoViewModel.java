/*
 * Turns two CMS results, jetso promotions and jetso offers, into offer lists the UI observes. The
 * promotion resource is split into hero and middle promotion lists, and each is combined with the
 * offer list so promotions are ordered by display_order and replaced by the offers they reference.
 * The middle result and the full offer list then form sections: a carousel group followed by a
 * paged section. loadPromotions and loadOffers feed the two sources, and the hero and middle lists
 * come out empty until both have succeeded.
 */
package app.lifestyle.viewmodel2;

import android.os.Build;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;
import app.common.time.LiveDataCombiner;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSJetsoOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSJetsoPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import app.search.binding.JetsoOfferCarouselAdapter;
import app.search.binding.JetsoOfferPagerAdapter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.model.loyalty.JetsoOfferGroup;
import app.model.loyalty.JetsoOfferSection;
import app.model.loyalty.LabeledText;

public class JetsoViewModel extends ViewModel {
    /**
     * Receives the promotion CmsResult through setResult; heroPromotions and middlePromotions are
     * both mapped from what it emits.
     */
    public CmsResourceMapper<LSCMSJetsoPromotionResponse> promotionSource = new CmsResourceMapper<>();
    public CmsResourceMapper<LSCMSJetsoOfferResponse> offerSource = new CmsResourceMapper<>();
    public LiveData<List<JetsoOffer>> heroJetsoOffers;
    public LiveData<List<JetsoOffer>> middleJetsoOffers;
    public LiveData<List<? extends LabeledText>> sections;
    /**
     * Tab index set to 0 in the constructor; nothing else in this class reads or writes it.
     */
    public MutableLiveData<Integer> selectedTab = new MutableLiveData<>();

    public MergedResource combinedResult;

    private LiveData<List<LSCMSJetsoPromotionResponse.HeroJetsoOffer>> heroPromotions;
    private LiveData<List<LSCMSJetsoPromotionResponse.HeroJetsoOffer>> middlePromotions;
    private LiveData<List<JetsoOffer>> offersSource;

    public JetsoViewModel(){
        selectedTab.setValue(0);
        // Wraps both sources in one MergedResource, the promotion source first, for observers that
        // follow both loads together.
        this.combinedResult = MergedResource.from(new LiveData[]{promotionSource, offerSource});
        this.heroPromotions = Transformations.map(promotionSource, resource -> {
            return heroOffersOf(resource);
        });
        this.middlePromotions = Transformations.map(promotionSource, resource -> {
            return middleOffersOf(resource);
        });
        this.offersSource = Transformations.map(offerSource, resource -> {
            return jetsoOffersOf(resource);
        });

        // Both sorted lists share offersSource, so one offer response feeds the hero and the
        // middle ordering.
        this.heroJetsoOffers = LiveDataCombiner.combine2(heroPromotions, this.offersSource, pair -> {
            return sortHeroOffers(pair);
        });
        this.middleJetsoOffers = LiveDataCombiner.combine2(middlePromotions, this.offersSource, pair -> {
            return sortMiddleOffers(pair);
        });

        // The first input here is middleJetsoOffers, so the carousel group in sections shows the
        // offers referenced by the middle promotions.
        this.sections = LiveDataCombiner.combine2(middleJetsoOffers, this.offersSource, pair -> {
            return buildSections(pair);
        });
    }

    /**
     * Null unless the resource succeeded and carries hero_jetso_offer entries, so loading, failed
     * or empty-bodied responses all count as having no hero promotions.
     */
    private static List heroOffersOf(Resource2<LSCMSJetsoPromotionResponse> resource){
        if(resource != null &&
                resource.status == Resource2.Status.SUCCESS &&
                resource.data != null &&
                resource.data.getEntries() != null &&
                resource.data.getEntries().hero_jetso_offer != null){
            return resource.data.getEntries().hero_jetso_offer;
        }else return null;
    }

    private static List middleOffersOf(Resource2<LSCMSJetsoPromotionResponse> resource){
        if(resource != null &&
                resource.status == Resource2.Status.SUCCESS &&
                resource.data != null &&
                resource.data.getEntries() != null &&
                resource.data.getEntries().middle_jetso_offer != null){
            return resource.data.getEntries().middle_jetso_offer;
        }else return null;
    }

    /**
     * Null for anything but a successful resource with data, which the sort methods turn into an
     * empty list and buildSections treats as no offers.
     */
    private static List jetsoOffersOf(Resource2<LSCMSJetsoOfferResponse> resource){
        if(resource != null &&
                resource.status == Resource2.Status.SUCCESS &&
                resource.data != null){
            return resource.data.getEntries();
        }
        else return null;
    }

    /**
     * Key for the comparingInt path; compareHeroDisplayOrder gives the same ascending order on the
     * older path.
     */
    private static int heroDisplayOrder(LSCMSJetsoPromotionResponse.HeroJetsoOffer heroJetsoOffer) {
        return heroJetsoOffer.display_order;
    }

    private static int compareHeroDisplayOrder(LSCMSJetsoPromotionResponse.HeroJetsoOffer first, LSCMSJetsoPromotionResponse.HeroJetsoOffer second)
    {
        return Integer.compare(first.display_order, second.display_order);
    }

    private static int middleDisplayOrder(LSCMSJetsoPromotionResponse.HeroJetsoOffer heroJetsoOffer) {
        return heroJetsoOffer.display_order;
    }

    private static int compareMiddleDisplayOrder(LSCMSJetsoPromotionResponse.HeroJetsoOffer first, LSCMSJetsoPromotionResponse.HeroJetsoOffer second)
    {
        return Integer.compare(first.display_order, second.display_order);
    }

    // Sorts the promotions by display order and resolves each one's first reference to a jetso offer
    private static List sortHeroOffers(Pair pair){
        List heroOffers = null;
        List jetsoOffers = null;

        if(pair.first != null && pair.second != null){
            heroOffers = (List) pair.first;
            jetsoOffers = (List) pair.second;
            // Comparator.comparingInt needs API 24 (N), so older devices use an explicit
            // comparator with the same ascending display_order; Collections.sort is stable, so
            // promotions with equal display_order keep their response order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Sorts in place, so the list held inside the promotion response is reordered as
                // well.
                Collections.sort(heroOffers, Comparator.comparingInt((c) -> {
                    LSCMSJetsoPromotionResponse.HeroJetsoOffer cItem = (LSCMSJetsoPromotionResponse.HeroJetsoOffer) c;
                    return heroDisplayOrder(cItem);
                }));
            } else {
                Collections.sort(heroOffers, (c1, c2) -> {
                    LSCMSJetsoPromotionResponse.HeroJetsoOffer cItem1 = (LSCMSJetsoPromotionResponse.HeroJetsoOffer) c1;
                    LSCMSJetsoPromotionResponse.HeroJetsoOffer cItem2 = (LSCMSJetsoPromotionResponse.HeroJetsoOffer) c2;
                    return compareHeroDisplayOrder(cItem1, cItem2);
                });
            }



            List<JetsoOffer> result = new ArrayList<>();


            // Example: promotions with display_order 2 referencing uid B and 1 referencing uid A
            // sort to A, B, and offers [B, A, C] give [A, B]. Only each promotion's first
            // reference counts, a promotion without references adds nothing, and every offer whose
            // uid matches is added.
            for (LSCMSJetsoPromotionResponse.HeroJetsoOffer offer : (List<LSCMSJetsoPromotionResponse.HeroJetsoOffer>) heroOffers) {
                if (offer.reference != null && offer.reference.size() > 0) {
                    LSCMSJetsoPromotionResponse.HeroJetsoOfferReference reference = offer.reference.get(0);

                    for (JetsoOffer item : (List<JetsoOffer>) jetsoOffers) {
                        if (item.uid.equals(reference.uid)) {
                            result.add(item);
                        }
                    }
                }
            }

            return result;
        }else return new ArrayList(0);
    }

    /**
     * Same steps as sortHeroOffers for the middle promotions: ascending display_order, first
     * reference resolved against offers by uid, and an empty list when either input is null.
     */
    private static List sortMiddleOffers(Pair pair){
        List middleOffers = null;
        List jetsoOffers = null;

        if(pair.first != null && pair.second != null){
            middleOffers = (List) pair.first;
            jetsoOffers = (List) pair.second;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collections.sort(middleOffers, Comparator.comparingInt((c) -> {
                    LSCMSJetsoPromotionResponse.HeroJetsoOffer cItem = (LSCMSJetsoPromotionResponse.HeroJetsoOffer) c;
                    return middleDisplayOrder(cItem);
                }));
            } else {
                Collections.sort(middleOffers, (c1, c2) -> {
                    LSCMSJetsoPromotionResponse.HeroJetsoOffer cItem1 = (LSCMSJetsoPromotionResponse.HeroJetsoOffer) c1;
                    LSCMSJetsoPromotionResponse.HeroJetsoOffer cItem2 = (LSCMSJetsoPromotionResponse.HeroJetsoOffer) c2;
                    return compareMiddleDisplayOrder(cItem1, cItem2);
                });
            }



            List<JetsoOffer> result = new ArrayList<>();


            for (LSCMSJetsoPromotionResponse.HeroJetsoOffer offer : (List<LSCMSJetsoPromotionResponse.HeroJetsoOffer>) middleOffers) {
                if (offer.reference != null && offer.reference.size() > 0) {
                    LSCMSJetsoPromotionResponse.HeroJetsoOfferReference reference = offer.reference.get(0);

                    for (JetsoOffer item : (List<JetsoOffer>) jetsoOffers) {
                        if (item.uid.equals(reference.uid)) {
                            result.add(item);
                        }
                    }
                }
            }
            return result;
        }else return new ArrayList(0);
    }

    /**
     * Each non-empty input adds one entry, the group before the section; for example 3 middle
     * offers and no offers give a list holding only the group, and two empty inputs give an empty
     * list.
     */
    private static List buildSections(Pair pair){
        List<JetsoOffer> heroOffers = (List<JetsoOffer>) pair.first;
        List<JetsoOffer> jetsoOffers = (List<JetsoOffer>) pair.second;

        List<LabeledText> result = new ArrayList<>();

        if(heroOffers != null && heroOffers.size() > 0){
            JetsoOfferGroup jetsoOfferGroup = new JetsoOfferGroup();
            // A new adapter goes into extras on every build, so each emission of sections carries
            // fresh adapter instances.
            jetsoOfferGroup.extras = new JetsoOfferCarouselAdapter();
            jetsoOfferGroup.offers = heroOffers;
            result.add(jetsoOfferGroup);
        }

        if(jetsoOffers != null && jetsoOffers.size() > 0){
            JetsoOfferSection jetsoOfferSection = new JetsoOfferSection();
            jetsoOfferSection.extras = new JetsoOfferPagerAdapter2();
            jetsoOfferSection.offers = jetsoOffers;
            result.add(jetsoOfferSection);
        }

        return result;
    }

    /**
     * Requests promotions from the shared LifestyleCmsService and passes the CmsResult to
     * promotionSource, whose output drives heroPromotions and middlePromotions.
     */
    public void loadPromotions() {
        CmsResult<LSCMSJetsoPromotionResponse> promotions = LifestyleCmsService.getInstance().getJetsoPromotions();
        this.promotionSource.setResult(promotions);
    }

    /**
     * offersSource, both sorted lists and sections all depend on the result handed over here.
     */
    public void loadOffers() {
        CmsResult<LSCMSJetsoOfferResponse> offers = LifestyleCmsService.getInstance().getJetsoOffers();

        this.offerSource.setResult(offers);
    }
}
