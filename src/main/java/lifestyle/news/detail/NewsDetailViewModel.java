/*
 * Turns the launch arguments of a news detail screen into observable state. loadArguments picks
 * one source of news (a native ad, a restored or passed MemberNews, or a content id fetched
 * through LSCMSContentTypeManager) and feeds it into newsResource. Bookmark, reaction and rating
 * mediators stay empty until loadArguments wires them, either to the member news itself or to the
 * manager's live status for newsDetail. Login state enters through switchMap and the combiner, so
 * the audience checks rerun on login changes without reloading the news.
 */
package lifestyle.news.detail;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import com.google.android.gms.ads.nativead.NativeAd;

import barcode.LiveDataCombiner;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.Suggestion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.NewsInteractionStore;

import java.util.List;

/**
 * Exposes one news item to the screen. Everything derives from newsResource: it feeds
 * memberNewsSource, which feeds newsDetail and the audience flag; newsDetail feeds the targeting flag.
 */
public class NewsDetailViewModel extends ViewModel {

	public MergedResourceLiveData combinedResource;
	public ResourceLiveData newsResource;
	public LiveData isLoggedOutMemberOnly, isTargetedNews;
	public LiveData<MemberNews> memberNewsSource;
	public MutableLiveData screenName;
	public LiveData<News> newsDetail;
	public LiveData<List<Suggestion>> suggestionsSource;

	public MediatorLiveData<LSCMSContentTypeManager.BookmarkStatus> bookmarkStatus;
	public MediatorLiveData<LSCMSContentTypeManager.ReactionStatus> reactionStatus;
	public MediatorLiveData<Integer> ratingCount;
	public MediatorLiveData<Boolean> hasSuggestions;
	/**
	 * Read once at construction; unlike loggedIn, it does not follow later login changes.
	 */
	public final boolean isLoggedIn = AuthSession.getInstance().isLoggedIn();
	/** Whether the member is signed in, following the login state (the detail page's bindings observe it). */
	public final LiveData<Boolean> loggedIn = Transformations.map(AuthSession.getInstance().loginState, state -> state == AuthSession.AuthState.LOGGED_IN);
	/**
	 * Set by loadArguments before anything else; it chooses where statuses come from and is passed
	 * on to getNews.
	 */
	private boolean fromDeepLink = false;

	public MutableLiveData<NativeAd> newsFromGam = new MutableLiveData<>();

	public NewsDetailViewModel() {
		combinedResource = MergedResourceLiveData.from(
			newsResource = new ResourceLiveData()
		);
		// A null resource gives null member news; any non-null data is cast to MemberNews.
		memberNewsSource = Transformations.map(newsResource, res -> extractMemberNews((Resource2) res));
		// switchMap rebuilds the inner map on each login state, so resolveNews reruns for the
		// current news and member-only content appears or disappears as the user logs in or out.
		newsDetail = Transformations.switchMap(AuthSession.getInstance().loginState, state -> Transformations.map(memberNewsSource, memberNews -> resolveNews(memberNews)));
		screenName = new MutableLiveData();
		// Emits on every newsDetail value; null news maps to false.
		isTargetedNews = Transformations.map(newsDetail, news -> isTargetedCampaign(news));
		// Recomputed whenever either the login state or the news content emits, so logging in or out
		// re-evaluates the same news.
		isLoggedOutMemberOnly = LiveDataCombiner.combinePair(
			AuthSession.getInstance().loginState,
			Transformations.map(memberNewsSource, m -> m != null ? m.getNewsContent() : null),
			pair -> isLoggedOutMemberOnly((Pair<AuthSession.AuthState, News>) pair)
		);
		// These three have no sources, and so no values, until loadArguments calls
		// observeStatuses.
		bookmarkStatus = new MediatorLiveData<>();
		reactionStatus = new MediatorLiveData<>();
		ratingCount = new MediatorLiveData<>();
		suggestionsSource = Transformations.map(memberNewsSource, res -> extractSuggestions(res));
		hasSuggestions = new MediatorLiveData<>();
		hasSuggestions.addSource(
			suggestionsSource,
			suggestions -> updateSuggestionsVisibility(suggestions)
		);
	}

	private static MemberNews extractMemberNews(Resource2 resource) {
		return resource != null ? (MemberNews) resource.data : null;
	}
	private void updateBookmarkStatus(MemberNews news) {
		// A null item leaves the last status unchanged; updateReactionStatus and updateRatingCount
		// behave the same way.
		if(news != null) {
			bookmarkStatus.setValue(news.isBookmarked ? LSCMSContentTypeManager.BookmarkStatus.BOOKMARKED : LSCMSContentTypeManager.BookmarkStatus.NOT_BOOKMARKED);
		}
	}

	private void updateReactionStatus(MemberNews news) {
		if(news != null) {
			// Only the exact string like counts as a reaction; null or any other value gives
			// NO_REACTION.
			reactionStatus.setValue("like".equals(news.memberRated) ? LSCMSContentTypeManager.ReactionStatus.REACTION_LIKE : LSCMSContentTypeManager.ReactionStatus.NO_REACTION);
		}
	}

	private void updateRatingCount(MemberNews news) {
		if(news != null) {
			ratingCount.setValue(news.ratingCount);
		}
	}

	private void loadNewsContent(String newsContentID){
		// The deep-link flag travels with the request, and the returned LiveData is handed to
		// newsResource as its source.
		LiveData mNews = LSCMSContentTypeManager.getInstance().getNews(newsContentID, fromDeepLink);
		newsResource.setSource(mNews);
	}

	private void observeStatuses(Bundle extras) {
		// extras must be non-null. Deep links and the discover extra take statuses from the member
		// news fields; other launches take them from the manager's live status for newsDetail.
		if(fromDeepLink || extras.getBoolean("discover", false)) {
			observeNews();
			return;
		}
		bookmarkStatus.addSource(LSCMSContentTypeManager.getLiveBookmarkStatus(this.newsDetail), status -> setBookmarkStatus((LSCMSContentTypeManager.BookmarkStatus) status));
		reactionStatus.addSource(LSCMSContentTypeManager.getLiveReactionStatus(this.newsDetail), status -> setReactionStatus((LSCMSContentTypeManager.ReactionStatus) status));
		ratingCount.addSource(LSCMSContentTypeManager.getLiveRatingCount(this.newsDetail), status -> setRatingCount((Integer) status));
	}

	public void observeNews() {
		// All three read the same memberNewsSource, so each new member news updates them together.
		bookmarkStatus.addSource(memberNewsSource, news -> updateBookmarkStatus(news));
		reactionStatus.addSource(memberNewsSource, news -> updateReactionStatus(news));
		ratingCount.addSource(memberNewsSource, news -> updateRatingCount(news));
	}

	private void setBookmarkStatus(LSCMSContentTypeManager.BookmarkStatus status) {
		bookmarkStatus.setValue(status);
	}

	private void setReactionStatus(LSCMSContentTypeManager.ReactionStatus status) {
		reactionStatus.setValue(status);
	}

	private void setRatingCount(Integer status) {
		ratingCount.setValue(status);
	}

	public boolean loadArguments(Bundle extras, Bundle savedInstanceState) {
		// Read first, since observeStatuses and loadNewsContent both depend on it.
		fromDeepLink = extras.getBoolean("isComeFromDeepLink", false);
		observeStatuses(extras);
		screenName.setValue(MtrUtils.isEnglish());
		String from = extras.getString("from");
		if("from_gam".equals(from)) {
			// On this path newsResource is never set, so the news-derived values stay empty and
			// the screen relies on newsFromGam; without a stored ad the method returns false.
			if(MTRMobileApplication.getInstance().getNativeAd() != null) {
				newsFromGam.setValue(MTRMobileApplication.getInstance().getNativeAd());
			} else {
				return false;
			}
		} else {
			// Saved state wins over the launch extras, and within each a whole MemberNews wins
			// over a content id, which needs a fetch. For example, saved state holding only an id
			// loads that id even when the extras carry a MemberNews.
			if(savedInstanceState != null) {
				MemberNews restored = savedInstanceState.getParcelable("news");
				if(restored != null) {
					newsResource.setValue(Resource2.success(restored));
					return true;
				}
				String newsContentID = savedInstanceState.getString("newsContentID");
				if (newsContentID != null) {
					loadNewsContent(newsContentID);
					return true;
				}
			}
			MemberNews news = extras.getParcelable("news");
			if (news != null) {
				newsResource.setValue(Resource2.success(news));
				return true;
			}
			String newsContentID = extras.getString("newsContentID");
			if (newsContentID != null) {
				loadNewsContent(newsContentID);
				return true;
			}
			return false;
		}
		return true;
	}

	private News resolveNews(MemberNews memberNews) {
		// Each evaluation also syncs the current member news into NewsInteractionStore as a side
		// effect.
		if(memberNewsSource.getValue() != null) {
			NewsInteractionStore.obtain().syncFromNewsFeed(memberNewsSource.getValue());
		}
		if(memberNews != null && memberNews.getNewsContent() != null) {
			// Audience precedence: non_member shows the news to everyone, member alone shows it
			// only when logged in, and neither tag shows it to all. For example, news tagged both
			// member and non_member is still returned while logged out.
			if(memberNews.getNewsContent().hasAudience("non_member")) {
				return memberNews.getNewsContent();
			} else if(memberNews.getNewsContent().hasAudience("member")){
				return AuthSession.getInstance().isLoggedIn() ? memberNews.getNewsContent() : null;
			} else {
				return memberNews.getNewsContent();
			}
		}
		return null;
	}
	private static Boolean isTargetedCampaign(News newsContent) {
		// Only the first campaign is checked; a null or empty list gives false.
		if(newsContent != null && newsContent.campaigns != null && newsContent.campaigns.size() > 0) {
			ICampaign campaign = newsContent.campaigns.get(0);
			return "targeted".equals(campaign.getAudience());
		}
		return Boolean.FALSE;
	}

	private static Boolean isLoggedOutMemberOnly(Pair<AuthSession.AuthState, News> args) {
		AuthSession.AuthState state = args.first;
		News news = args.second;
		// True only when logged out and the news has member but not non_member. For example,
		// logged out with member alone gives true, and with both tags gives false.
		if(AuthSession.AuthState.LOGGED_OUT.equals(state)) {
			if(news == null) {
				return false;
			}
			return news != null && news.hasAudience("member") && !news.hasAudience("non_member");
		} else {
			return false;
		}
	}

	private static List<Suggestion> extractSuggestions(MemberNews news) {
		// An empty list becomes null, so downstream code only sees null or a non-empty list.
		if(news != null) {
			News newsContent = news.getNewsContent();
			if(newsContent != null) {
				List<Suggestion> suggestions = newsContent.suggestions;
				if(suggestions != null && !suggestions.isEmpty()) {
					return suggestions;
				}
			}
		}
		return null;
	}

	private void updateSuggestionsVisibility(List<Suggestion> suggestions) {
		// The first value decides, even a null one. The source is then removed, so later changes
		// come only through setSuggestionsEnabled.
		hasSuggestions.setValue(suggestions != null && !suggestions.isEmpty());
		hasSuggestions.removeSource(suggestionsSource);
	}
	public void setSuggestionsEnabled(boolean userVisible) {
		Boolean hasSuggestionsEnabled = hasSuggestions.getValue();
		// Has no effect before hasSuggestions has a value, or when it already equals userVisible.
		// Showing also needs a non-empty current list: false with userVisible true and three
		// suggestions becomes true, but with no suggestions it is set to false again.
		if (hasSuggestionsEnabled != null && hasSuggestionsEnabled != userVisible) {
			List<Suggestion> suggestions = suggestionsSource.getValue();
			boolean hasSuggestions =
				userVisible && suggestions != null && !suggestions.isEmpty();
			this.hasSuggestions.setValue(hasSuggestions);
		}
	}
}
