/*
 * Drives a news detail screen from a single MemberNews stream. handleArguments is the entry point.
 * It reads the deep-link flag and wires the bookmark, reaction and rating sources. It then fills
 * memberNewsSource from saved state, from the arguments or by fetching an id, or it hands out a
 * stored native ad instead. memberNews unwraps that resource, and newsContent, isTargeted,
 * isLoggedOutMember and suggestions are all derived from it; newsContent and isLoggedOutMember are
 * also recomputed when the login state changes. hasSuggestions takes its first value from the
 * loaded suggestions and is then steered by setShowSuggestions.
 */
package app.newsfeed.viewmodel;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.nativead.NativeAd;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.Suggestion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.NewsInteractionStore;

import java.util.List;

import app.common.time.LiveDataCombiner;

public class NewsDetailViewModel extends ViewModel {

    // Observance
    // [1] Argument (News/ID)
    // [2] Session State
    // [3] isTargeted
    // [4] Show Status bar

    public ResourceMediator<MemberNews> memberNewsSource;
    /**
     * Built with MergedResource.from over memberNewsSource, so it follows the same fetch that
     * feeds memberNews.
     */
    public MergedResource newsState;

    /**
     * Unwrapped data of memberNewsSource; null whenever the resource or its data is null.
     */
    public LiveData<MemberNews> memberNews;
    /**
     * Audience-filtered news: null when there is no content, and null for member-only content
     * while the user is not logged in.
     */
    public LiveData<News> newsContent;
    public LiveData<Boolean> isTargeted;

    /**
     * True only for a logged-out user looking at content whose audience includes member but not
     * non_member.
     */
    public LiveData<Boolean> isLoggedOutMember;
    /**
     * Set from AppUtils.isEnglish in handleArguments.
     */
    public MutableLiveData<Boolean> showHeader;

    /**
     * These three are fed either by the content manager's live status streams or by fields of
     * memberNews, depending on the branch taken in observeStatuses.
     */
    public MediatorLiveData<LSCMSContentTypeManager.BookmarkStatus> bookmarkStatus;
    public MediatorLiveData<LSCMSContentTypeManager.ReactionStatus> reactionStatus;
    public MediatorLiveData<Integer> ratingCount;

    /**
     * Captured once at construction from the login state; a later login or logout does not change
     * it.
     */
    public final boolean isDiscover;
    /**
     * Set from the arguments in handleArguments; it picks which status sources are used and is
     * passed on to the news fetch.
     */
    private boolean isFromDeepLink;

    /**
     * Receives the application's stored native ad when the arguments say the screen was opened
     * from a GAM ad.
     */
    public MutableLiveData<NativeAd> gamAd;

    /**
     * Suggestions
     */

    public LiveData<List<Suggestion>> suggestions;
    /**
     * Starts from the first loaded suggestions; after that only setShowSuggestions changes it.
     */
    public MediatorLiveData<Boolean> hasSuggestions;

    //==============================================================================================
    // Constructor
    //==============================================================================================

    public NewsDetailViewModel() {
        
        memberNewsSource = new ResourceMediator<>();
        newsState = MergedResource.from(memberNewsSource);

        memberNews = Transformations.map(memberNewsSource, NewsDetailViewModel::extractNews);
        // switchMap builds a fresh map over memberNews for each login state value, so
        // filterNewsByAudience runs again on login or logout as well as on each new news value.
        newsContent = Transformations.switchMap(SessionManager.getInstance().loginState, state -> Transformations.map(memberNews, this::filterNewsByAudience));
        showHeader = new MutableLiveData<>();
        // Gives false whenever newsContent is null, including member-only news hidden from a
        // guest.
        isTargeted = Transformations.map(newsContent, NewsDetailViewModel::isTargetedCampaign);

        // Pairs the login state (first) with the unfiltered news content (second) for isLoggedOutMemberOnly.
        isLoggedOutMember = LiveDataCombiner.combine2(
                SessionManager.getInstance().loginState, Transformations.map(memberNews, m -> m != null ? m.getNewsContent() : null),
                NewsDetailViewModel::isLoggedOutMemberOnly
        );

        bookmarkStatus = new MediatorLiveData<>();
        reactionStatus = new MediatorLiveData<>();
        ratingCount = new MediatorLiveData<>();

        // Read once here, unlike newsContent, which follows the live login state.
        isDiscover = SessionManager.getInstance().isLoggedIn();
        isFromDeepLink = false;
        gamAd = new MutableLiveData<>();

        // Suggestions

        suggestions = Transformations.map(memberNews, NewsDetailViewModel::extractSuggestions);
        hasSuggestions = new MediatorLiveData<>();
        // onSuggestionsLoaded drops this source once news has loaded, so later suggestion values
        // do not overwrite what setShowSuggestions chose.
        hasSuggestions.addSource(suggestions, (suggestions) -> onSuggestionsLoaded(suggestions));
    }

    //==============================================================================================
    // Others
    //==============================================================================================

    private void loadNewsById(@NonNull String newsId) {
        // The deep-link flag goes to getNews along with the id.
        LiveData<Resource2<MemberNews>> newsSource = LSCMSContentTypeManager.getInstance().getNews(newsId, isFromDeepLink);
        // memberNewsSource then relays this LiveData, so memberNews and every value derived from
        // it update when the fetch emits.
        memberNewsSource.setSource(newsSource);
    }

    private void observeStatuses (@NonNull Bundle arguments) {
        // The normal flow uses the manager's live status streams, keyed on the filtered
        // newsContent. A deep link or a true "discover" argument reads the statuses straight from
        // memberNews through observeNewsStatus instead.
        if(!isFromDeepLink  && !arguments.getBoolean("discover", false)) {
            bookmarkStatus.addSource(LSCMSContentTypeManager.getLiveBookmarkStatus(newsContent), this::setBookmarkStatus);
            reactionStatus.addSource(LSCMSContentTypeManager.getLiveReactionStatus(newsContent), this::setReactionStatus);
            ratingCount.addSource(LSCMSContentTypeManager.getLiveRatingCount(newsContent), this::setRatingCount);
        }
        else{
            //for discover/deep link usage
            observeNewsStatus();
        }
    }

    private void onSuggestionsLoaded(@Nullable List<Suggestion> suggestions) {
        // A null list and an empty list both give false, though extractSuggestions already turns
        // empty lists into null.
        boolean hasSuggestion = suggestions != null && !suggestions.isEmpty();
        hasSuggestions.setValue(hasSuggestion);

        // Only the first suggestions value for loaded news is taken. After that, hasSuggestions
        // changes only through setShowSuggestions.
        if (memberNews.getValue() != null) {
            // While memberNews is still null, for example when a resource carries no data, the
            // source stays attached so a later load can still set the value.
            hasSuggestions.removeSource(this.suggestions);
        }
    }

    //==============================================================================================
    // Actions
    //==============================================================================================

    private News filterNewsByAudience(MemberNews memberNews) {
        // Each filter run pushes the current memberNews into NewsInteractionStore before
        // filtering, even when the result is then hidden.
        if (this.memberNews.getValue() != null) {
            NewsInteractionStore.obtain().syncFromNewsFeed(this.memberNews.getValue());
        }

        if (memberNews == null || memberNews.getNewsContent() == null) {
            return null;
        }

        // non_member is checked first, so content tagged for both audiences is shown to everyone.
        if (memberNews.getNewsContent().hasAudience("non_member")) {
            // [Guest, Member]
            return memberNews.getNewsContent();
        }

        else if (memberNews.getNewsContent().hasAudience("member")) {
            // [Member] Only
            if (!SessionManager.getInstance().isLoggedIn()) {
                // Member-only content is hidden from guests. The filter runs again whenever the
                // login state changes.
                return null;
            }
            else {
                return memberNews.getNewsContent();
            }
        }

        // [N/A]
        return memberNews.getNewsContent();
    }

    //==============================================================================================
    // Conditions
    //==============================================================================================

    private static Boolean isTargetedCampaign(News newsContent) {
        // Only the first campaign decides: [targeted, general] gives true, [general, targeted]
        // gives false.
        if (newsContent != null && newsContent.campaigns != null && newsContent.campaigns.size() > 0) {
            return "targeted".equals(newsContent.campaigns.get(0).getAudience());
        }
        else {
            return false;
        }
    }

    /**
     * Takes the pair built in the constructor, with the login state first and the unfiltered news
     * second. Member-only content therefore still counts here even though newsContent hides it.
     */
    @SuppressWarnings("RedundantIfStatement")
    private static Boolean isLoggedOutMemberOnly(Pair<SessionManager.LoginState, News> source) {
        SessionManager.LoginState loginState = source.first;
        News newsContent = source.second;

        // Any state other than LOGGED_OUT, null included, gives false.
        if (!SessionManager.LoginState.LOGGED_OUT.equals(loginState)) {
            return false;
        }

        // For a logged-out user, audiences [member] give true, while [member, non_member] or no
        // member tag give false.
        if (newsContent == null || !newsContent.hasAudience("member") || newsContent.hasAudience("non_member")) {
            return false;
        }

        return true;
    }

    /**
     * Returns null rather than an empty list, so an empty suggestion list and a missing one look
     * the same downstream.
     */
    private static List<Suggestion> extractSuggestions(MemberNews memberNews) {
        if (memberNews == null) {
            return null;
        }

        News newsContent = memberNews.getNewsContent();
        if (newsContent != null && newsContent.suggestions != null && !newsContent.suggestions.isEmpty()) {
            return newsContent.suggestions;
        }
        else {
            return null;
        }
    }

    //==============================================================================================
    // Extractor
    //==============================================================================================

    private static MemberNews extractNews(Resource2<MemberNews> resource) {
        return resource != null ? resource.data : null;
    }

    //==============================================================================================
    // Setter
    //==============================================================================================

    private void setBookmarkStatus(LSCMSContentTypeManager.BookmarkStatus bookmarkStatus) {
        // Each of these setters relays a manager stream's value into its public mediator
        // unchanged.
        this.bookmarkStatus.setValue(bookmarkStatus);
    }

    private void setReactionStatus(LSCMSContentTypeManager.ReactionStatus reactionStatus) {
        this.reactionStatus.setValue(reactionStatus);
    }

    private void setRatingCount(Integer ratingCount) {
        this.ratingCount.setValue(ratingCount);
    }

    // Ext

    public void setShowSuggestions(boolean show) {
        // Acts only once hasSuggestions has a value and the request differs from it. Asking to
        // show sets true only if suggestions is non-empty. For example, with a current value of
        // false, show set to true and no suggestions, it sets false again.
        Boolean hasSuggestions = this.hasSuggestions.getValue();
        if (hasSuggestions != null && hasSuggestions != show) {
            List<Suggestion> suggestions = this.suggestions.getValue();
            boolean toSetShow = show == true && (suggestions != null) && !suggestions.isEmpty();
            this.hasSuggestions.setValue(toSetShow);
        }
    }

    //==============================================================================================
    // Observer
    //==============================================================================================

    public void observeNewsStatus() {
        // Here the statuses follow MemberNews fields, so they change only when a new MemberNews is
        // delivered, not through the manager's live streams.
        bookmarkStatus.addSource(memberNews, this::updateBookmark);
        reactionStatus.addSource(memberNews, this::updateReaction);
        ratingCount.addSource(memberNews, this::updateRatingCount);
    }

    private void updateReaction(MemberNews memberNews) {

        // Null news is ignored, so the last status stays in place; the same holds for the other
        // two updaters.
        if (memberNews != null) {
            // Only a memberRated of "like" maps to REACTION_LIKE; any other value, null included,
            // means no reaction.
            reactionStatus.setValue("like".equals(memberNews.memberRated) ? LSCMSContentTypeManager.ReactionStatus.REACTION_LIKE : LSCMSContentTypeManager.ReactionStatus.NO_REACTION);
        }
    }

    private void updateRatingCount(MemberNews memberNews) {

        if (memberNews != null) {
            ratingCount.setValue(memberNews.ratingCount);
        }
    }

    private void updateBookmark(MemberNews memberNews) {

        if (memberNews != null) {
            // The isBookmarked flag maps straight onto the two bookmark states.
            bookmarkStatus.setValue(memberNews.isBookmarked ? LSCMSContentTypeManager.BookmarkStatus.BOOKMARKED : LSCMSContentTypeManager.BookmarkStatus.NOT_BOOKMARKED);
        }
    }

    //==============================================================================================
    // Main Entry
    //==============================================================================================

    public boolean handleArguments(@NonNull Bundle arguments, @Nullable Bundle savedInstanceState) {

        // This must be read before observeStatuses, which branches on it, and before any
        // loadNewsById, which passes it to the fetch.
        isFromDeepLink = arguments.getBoolean("isComeFromDeepLink", false);


        observeStatuses(arguments);

        showHeader.setValue(AppUtils.isEnglish());
        // The GAM branch shows the stored native ad and loads no news; it returns false when no ad
        // is stored.
        if("from_gam".equals(arguments.getString("from")))
        {
            if(MTRMobileApplication.getInstance().getNativeAd()!=null) {
                gamAd.setValue(MTRMobileApplication.getInstance().getNativeAd());
                return true;
            }else{
                //handle as not found
                return false;
            }
        }else {
            // Saved state wins over the arguments: first a saved MemberNews, then a saved id. If
            // neither is present, control falls through to the arguments.
            if (savedInstanceState != null) {
                MemberNews memberNews = savedInstanceState.getParcelable("news");
                if (memberNews != null) {
                    // Wrapping the object as a success resource makes memberNews and its derived
                    // values update at once, without a fetch.
                    memberNewsSource.setValue(Resource2.success(memberNews));
                    return true;
                } else {
                    String newsContentID = savedInstanceState.getString("newsContentID");
                    if (newsContentID != null) {
                        loadNewsById(newsContentID);
                        return true;
                    }
                }
            }
            // The arguments are tried in the same order: the full object first, then an id to
            // fetch.
            MemberNews memberNews = arguments.getParcelable("news");
            if (memberNews != null) {
                memberNewsSource.setValue(Resource2.success(memberNews));
                return true;
            } else {
                String newsContentID = arguments.getString("newsContentID");
                if (newsContentID != null) {
                    loadNewsById(newsContentID);
                    return true;
                }
            }
        }

        // Unhandled
        return false;
    }
}
