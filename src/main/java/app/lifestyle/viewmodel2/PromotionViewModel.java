/*
 * Builds the data for a promotions page from two CMS feeds, the latest-promotion offer types and
 * the privilege promotions, plus a paged, audience-filtered promotion query. Raw resources pass
 * through static extract functions into plain lists, which combine2 pairs up. Offer types become
 * empty sections, privilege entries and paged results are concatenated, and buildSections fills
 * each section with its visible promotions sorted by display order while also picking hero
 * banners. Several steps branch on the login state read from SessionManager at the moment they
 * run. Field initializers read fields declared above them, so their textual order matters.
 */
package app.lifestyle.viewmodel2;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;
import app.common.time.LiveDataCombiner;
import app.model.loyalty.LabeledText;
import app.model.loyalty.PointEarningSection;
import app.model.loyalty.PrivilegePromotionSection;
import app.search.binding.PrivilegePagerAdapter;

import util.CollectionFilter;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLatestPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPrivilegePromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberPrivilegePromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NewsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class PromotionViewModel extends ViewModel {
    public CmsResourceMapper<LSCMSLatestPromotionResponse> latestPromotions = new CmsResourceMapper<>();
    public CmsResourceMapper<LSCMSPrivilegePromotionResponse> privilegePromotions = new CmsResourceMapper<>();
    public CmsResourceMapper<LSCMSPrivilegePromotionResponse> privilegePromotionsSource = new CmsResourceMapper<>();
    public ResourceMediator<List<PrivilegePromotion>> allPromotions = new ResourceMediator<>();
    public MutableLiveData<PointEarningSection> messages = new MutableLiveData<>();
    public MutableLiveData<Integer> page = new MutableLiveData<>();

    public MergedResource combinedState = MergedResource.from(new LiveData[]{latestPromotions, privilegePromotions});

    /**
     * Title and short description fall back to an empty string whenever no entries are present.
     * Unlike the list extractors they do not check for SUCCESS, so any status that carries data
     * shows it.
     */
    public LiveData<String> title = Transformations.map(latestPromotions, PromotionViewModel::extractTitle);
    public LiveData<String> shortDescription = Transformations.map(latestPromotions, PromotionViewModel::extractShortDescription);
    private LiveData<List<LSCMSLatestPromotionResponse.OfferType>> offerTypes = Transformations.map(latestPromotions, PromotionViewModel::extractOfferTypes);
    private LiveData<List<LSCMSLatestPromotionResponse.OfferType>> offerTypesAlt = Transformations.map(latestPromotions, PromotionViewModel::extractOfferTypesAlt);
    private LiveData<List<PrivilegePromotion>> privilegeEntries = Transformations.map(privilegePromotions, PromotionViewModel::extractPrivilegeEntries);
    private LiveData<List<PrivilegePromotion>> privilegeEntriesAlt = Transformations.map(privilegePromotions, PromotionViewModel::extractPrivilegeEntriesAlt);
    public LiveData<List<PrivilegePromotionSection>> sections = LiveDataCombiner.combine2(offerTypes, privilegeEntries, PromotionViewModel::buildOfferSections);
    public MutableLiveData<List<PrivilegePromotion>> heroPromotions = new MutableLiveData<>();

    private static List mergePrivilegePromotions(Pair<List<LSCMSLatestPromotionResponse.OfferType>, List<PrivilegePromotion>> pair) {
        if (pair.first != null && pair.second != null) {
            List<LSCMSLatestPromotionResponse.OfferType> offerTypeList = pair.first;
            List<PrivilegePromotion> privilegePromotionList = pair.second;

            List<PrivilegePromotion> list = new ArrayList<>();

            return list;
        }
        return new ArrayList<>(0);
    }

    public LiveData<List<PrivilegePromotion>> mergedPromotions = LiveDataCombiner.combine2(offerTypes, privilegeEntries, PromotionViewModel::mergePrivilegePromotions);

    /**
     * Reads isLoggedIn from SessionManager rather than the emitted loginState. Returning null for
     * a logged-out user leaves the switchMap result with no source, so it emits nothing new until
     * a later login state maps to a request.
     */
    private static LiveData<Resource2<LSMemberPrivilegePromotionResponse>> memberPrivilegeSource(SessionManager.LoginState loginState) {
        if (SessionManager.getInstance().isLoggedIn()) {
            return NewsService.getInstance().getMemberPrivilegePromotion();
        }
        return null;
    }

    public LiveData<Resource2<LSMemberPrivilegePromotionResponse>> memberPrivilegeResult = Transformations.switchMap(SessionManager.getInstance().loginState, PromotionViewModel::memberPrivilegeSource);

    /**
     * Yields the category list only for a successful response with every level present. A loading
     * or failed response gives null, which buildOfferSections treats as not yet arrived.
     */
    private static List extractOfferTypes(Resource2<LSCMSLatestPromotionResponse> result) {
        return (result != null && result.status == Resource2.Status.SUCCESS && result.data != null && result.data.getEntries() != null && result.data.getEntries().categories != null) ? result.data.getEntries().categories.category : null;
    }

    private static List extractOfferTypesAlt(Resource2<LSCMSLatestPromotionResponse> result) {
        return (result != null && result.status == Resource2.Status.SUCCESS && result.data != null && result.data.getEntries() != null && result.data.getEntries().categories != null) ? result.data.getEntries().categories.category : null;
    }

    private static String extractTitle(Resource2<LSCMSLatestPromotionResponse> result) {
        return (result != null && result.data != null && result.data.getEntries() != null) ? result.data.getEntries().title : "";
    }

    private static String extractShortDescription(Resource2<LSCMSLatestPromotionResponse> result) {
        return (result != null && result.data != null && result.data.getEntries() != null) ? result.data.getEntries().short_description : "";
    }

    public ResourceMediator<List<PrivilegePromotion>> pagingResult = new ResourceMediator<>();
    public MutableLiveData<List<PrivilegePromotion>> displayedPromotions = new MutableLiveData<>();
    /** The number of promotions the page shows (null until the list is published). */
    public LiveData<Integer> promotionCount = Transformations.map(displayedPromotions, list -> list == null ? null : list.size());
    /**
     * Success with data passes the list through. An error becomes an empty list so the merge below
     * can still publish. Null and other statuses give null, which mergeAndPublish treats as not
     * yet arrived.
     */
    private static List extractPromotions(Resource2<List<PrivilegePromotion>> result) {
        if (result != null && result.status == Resource2.Status.SUCCESS && result.data != null)
            return result.data;
        if (result != null && result.status == Resource2.Status.ERROR)
            return new ArrayList<>();
        return null;
    }

    public LiveData<List<PrivilegePromotion>> pagedPromotions = Transformations.map(pagingResult, PromotionViewModel::extractPromotions);

    /**
     * Concatenates the CMS privilege entries first and the paged results second, and returns that
     * list to filteredPromotions. It also publishes to displayedPromotions, but only once the half
     * that matters for the current login state is non-null: the paged half when logged in, the CMS
     * half when logged out. For example, a logged-out user with three CMS entries and no page yet
     * gets those three published.
     */
    private List mergeAndPublish(Pair<List<PrivilegePromotion>, List<PrivilegePromotion>> pair) {
        List<PrivilegePromotion> list = new ArrayList<>();
        if (pair.first != null)
            list.addAll(pair.first);
        if (pair.second != null)
            list.addAll(pair.second);

        if (SessionManager.getInstance().isLoggedIn()) {
                if (pair.second != null)
                    displayedPromotions.setValue(list);
        } else {
            if (pair.first != null)
                displayedPromotions.setValue(list);
        }

        return list;
    }

    private static boolean isVisible(Object value) {
        return !((PrivilegePromotion)value).hiddenPromotion;
    }

    /**
     * Uses an instance method reference because mergeAndPublish writes to displayedPromotions. It
     * must be declared after privilegeEntries and pagedPromotions, which are read when this
     * initializer runs.
     */
    public LiveData<List<PrivilegePromotion>> filteredPromotions = LiveDataCombiner.combine2(privilegeEntries, pagedPromotions, this::mergeAndPublish);

    /**
     * Both comparators put the higher displayOrder first, so orders 1, 3, 2 sort to 3, 2, 1.
     */
    private class ByDisplayOrderComparator implements Comparator<PrivilegePromotion> {
        @Override
        public int compare(PrivilegePromotion lhs, PrivilegePromotion rhs) {
            return Integer.compare(rhs.displayOrder, lhs.displayOrder);
        }
    }

    private class ByDisplayOrderDescComparator implements Comparator<PrivilegePromotion> {
        @Override
        public int compare(PrivilegePromotion lhs, PrivilegePromotion rhs) {
            return Integer.compare(rhs.displayOrder, lhs.displayOrder);
        }
    }

    // Groups the promotions into their offer-type sections and publishes up to five hero banners.
    private List buildSections(Pair<List<PrivilegePromotionSection>, List<PrivilegePromotion>> pair) {
        // pair.first is the list from buildOfferSections, whose section objects can be the same
        // ones an earlier run filled. pair.second is the merged promotion list, copied here so
        // that sorting leaves the caller's list untouched.
        List<PrivilegePromotionSection> sections = pair.first;
        List<PrivilegePromotion> promotions = new ArrayList<>();
        if (pair.second != null)
            promotions.addAll(pair.second);

        List<PrivilegePromotionSection> result = new ArrayList<>();
        List<PrivilegePromotion> heroBannerList = new ArrayList<>();
        // Keys hero banners by uid, so a promotion matched by more than one section counts only
        // once toward the limit of five.
        HashMap<String, PrivilegePromotion> sortedResult = new HashMap<>();

        // Filling runs only when there are both promotions and sections. Otherwise heroPromotions
        // keeps its previous value, and the sections go on to the second pass as last filled.
        if (promotions.size() > 0 && sections != null) {
            Collections.sort(promotions, new ByDisplayOrderComparator());

            // A scratch section used only to hold the promotion's first offer type for comparison
            // with each section title.
            LabeledText check = new PrivilegePromotionSection();

            // sections is non-null here, because this block waits until sections arrive; the
            // empty-list fallback only runs after this block.
            for (PrivilegePromotionSection section : sections) {
                // Emptying both collections first stops a rerun on reused section objects from
                // piling up promotions left over from the previous run.
                if(section.promotions != null)
                    section.promotions.clear();
                if(section.promotionsByCode != null)
                    section.promotionsByCode.clear();
            }

            for (PrivilegePromotion promotion : promotions) {
                // Only the first category decides placement. A promotion with null or empty
                // categories gets null and matches no section, since equals(null) is false.
                check.category = promotion.categories != null && promotion.categories.categories.size() > 0 ? promotion.categories.categories.get(0).offerType : null;

                for (PrivilegePromotionSection section : sections) {
                    if (section.title.equals(check.category)) {
                        if (section.promotions == null)
                            section.promotions = new ArrayList<>();

                        if (section.promotionsByCode == null)
                            section.promotionsByCode = new HashMap<>();

                        if (promotion.isHeroBanner) {
                            // A hero banner is taken only if fewer than five are held, its uid is
                            // new and it is not hidden. Because promotions are already sorted, the
                            // five with the highest displayOrder win.
                            if(heroBannerList.size()<5 && !sortedResult.containsKey(promotion.uid) && !promotion.hiddenPromotion) {
                                sortedResult.put(promotion.uid, promotion);
                                heroBannerList.add(promotion);
                            }
                        }

                        // Make sure a promotion is not added to a section more than once.
                        if (!section.promotionsByCode.containsKey(promotion.uid)) {
                            section.promotionsByCode.put(promotion.uid, promotion);
                            section.promotions.add(promotion);
                        }
                    }
                }
            }

            // Published on every filled run, even when empty, replacing any earlier banners.
            heroPromotions.setValue(heroBannerList);
        }

        if (sections == null)
            sections = new ArrayList<>();

        if (sections.size() > 0) {
            for (PrivilegePromotionSection section : sections) {
                if (section.promotions != null && section.promotions.size() > 0) {
                    CollectionFilter.filter(section.promotions, PromotionViewModel::isVisible);
                    Collections.sort(section.promotions, new ByDisplayOrderDescComparator());

                    // A section left empty by the filter also has its code map cleared and is left
                    // out of the result. Only sections with at least one visible promotion are
                    // returned, each given a fresh PrivilegePagerAdapter.
                    if (section.promotions.size() == 0) {
                        section.promotionsByCode.clear();
                        continue;
                    }

                    section.extras = new PrivilegePagerAdapter();
                    result.add(section);
                }
            }
        }

        return result;
    }

    private static List extractPrivilegeEntries(Resource2<LSCMSPrivilegePromotionResponse> result) {
        return result != null && result.status == Resource2.Status.SUCCESS && result.data != null ? result.data.entries : null;
    }

    private static List extractPrivilegeEntriesAlt(Resource2<LSCMSPrivilegePromotionResponse> result) {
        return result != null && result.status == Resource2.Status.SUCCESS && result.data != null ? result.data.entries : null;
    }

    /**
     * When logged in, offer types alone are enough. When logged out, the privilege entries must
     * also have arrived, though only their presence is checked. Each offer type yields one section
     * whose title and category are both offer_type; before then an empty list is returned.
     */
    private static List buildOfferSections(Pair<List<LSCMSLatestPromotionResponse.OfferType>, List<PrivilegePromotion>> pair) {
        boolean b = false;
        if (SessionManager.getInstance().isLoggedIn()) {
            b = pair.first != null;
        } else {
            b = pair.first != null && pair.second != null;
        }
        if (b) {
            List<LSCMSLatestPromotionResponse.OfferType> offerTypeList = pair.first;
            List<PrivilegePromotion> privilegePromotionList = pair.second;

            List<PrivilegePromotionSection> list = new ArrayList<>();

            for (LSCMSLatestPromotionResponse.OfferType offerType : offerTypeList) {
                PrivilegePromotionSection section = new PrivilegePromotionSection();
                section.title = offerType.offer_type;
                section.category = section.title;
                section.extras = new PrivilegePagerAdapter();
                list.add(section);
            }

            return list;
        }
        return new ArrayList<>(0);
    }

    public void fetchLatestPromotions() {
        CmsResult<LSCMSLatestPromotionResponse> result = LifestyleCmsService.getInstance().getLatestPromotions();
        latestPromotions.load(result);
    }

    /**
     * Only logged-out users load this feed; logged-in users get their promotions through the
     * paged, audience-filtered query in loadData instead.
     */
    public void fetchPrivilegePromotions() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            CmsResult<LSCMSPrivilegePromotionResponse> result = LifestyleCmsService.getInstance().getPrivilegePromotionsForNonMembers(-1);
            privilegePromotions.load(result);
        }
    }

    /**
     * Runs after all field initializers, so page starts at 0 with every LiveData chain already
     * built.
     */
    public PromotionViewModel() {
        page.setValue(0);
    }

    private static CmsResult<LSCMSPrivilegePromotionResponse> requestPage(List<String> audienceCodes, LifestyleCmsService service, int pageNumber) {
        return service.queryPrivilegePromotionsForAudience(audienceCodes, pageNumber);
    }

    public void loadData(List<String> audienceCodes) {
        // Hands the paging manager a function that requests a given page for the same audience
        // codes; pagingResult then follows that loading source.
        pagingResult.setLoadingSource(LSCMSPagingManager.getInstance().getServiceList((service, pageNumber) -> requestPage(audienceCodes, service, pageNumber)));
    }

    /**
     * Declared last because its initializer reads sections and filteredPromotions; placed earlier,
     * it would combine fields that are still null.
     */
    public LiveData<List<? extends LabeledText>> sectionsWithPromotions = LiveDataCombiner.combine2(sections, filteredPromotions, PromotionViewModel.this::buildSections);
}
