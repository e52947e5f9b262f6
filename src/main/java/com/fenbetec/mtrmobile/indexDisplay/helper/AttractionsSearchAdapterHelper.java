/*
 * Filters a list of malls and a combined attractions list by a search keyword. The keyword is
 * normalized, split into terms and expanded into Big5 variants, and each entry's
 * attraction.matchesWithMatchType decides whether it is kept. Matches keep their source order and
 * are not ranked by match type. The keyword carried in the result separates no search (null) from
 * a search that found nothing.
 */
package com.fenbetec.mtrmobile.indexDisplay.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry;
import com.fenbetec.mtrmobile.tools.CJKTextUtils;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class AttractionsSearchAdapterHelper {
	@Nullable
	private List<AttractionListEntry> attractions, malls;

	public AttractionsSearchAdapterHelper() {
	}

	public void setMalls(@NonNull final List<AttractionListEntry> malls) {
		// Stored as given, not copied, so later changes to the caller's list show up in searches.
		this.malls = malls;
	}

	public void setAttractions(@NonNull List<AttractionListEntry> starred,
	                           @NonNull List<AttractionListEntry> history,
	                           @NonNull List<AttractionListEntry> attractions) {
		// Concatenated as starred, then history, then the rest, with no removal of duplicates; an
		// entry in both starred and history is matched and returned twice.
		this.attractions = new ArrayList<>(starred.size() + history.size() + attractions.size());
		this.attractions.addAll(starred);
		this.attractions.addAll(history);
		this.attractions.addAll(attractions);
	}

	public static class AttractionsMatchList {
		public final String keyword;
		public final List<AttractionListEntry> malls, attractions;

		AttractionsMatchList(String keyword, int estimatedCapacity) {
			this.keyword = keyword;
			malls = new ArrayList<>(estimatedCapacity);
			attractions = new ArrayList<>(estimatedCapacity);
		}

		AttractionsMatchList(String keyword, List<AttractionListEntry> malls, List<AttractionListEntry> attractions) {
			this.keyword = keyword;
			this.malls = malls;
			this.attractions = attractions;
		}

		public int size() {
			return malls.size() + attractions.size();
		}

		public boolean showNoResults() {
			// True only for a real search with zero hits; a null keyword means no search was made,
			// so no empty-state message is shown.
			return keyword != null && size() == 0;
		}
	}

	public AttractionsMatchList getMatches(String keyword) {
		// Null or whitespace-only input yields a null keyword, so the UI shows neither results nor
		// the no-results state.
		if (keyword == null || keyword.trim().isEmpty()) {
			return new AttractionsMatchList(null, 0);
		}
		final String normalizedKeyword = Tools.normalizeString(keyword);
		final List<String> convertedBig5Keyword = CJKTextUtils.convertToBig5Variants(Tools.splitStringForSearch(normalizedKeyword));
		// When splitting and Big5 conversion leave no terms, the input is treated like a blank
		// keyword.
		if (convertedBig5Keyword.size() == 0) {
			return new AttractionsMatchList(null, 0);
		}
		if (malls == null || attractions == null) {
			// The data is not loaded yet, but the keyword is kept, so showNoResults reports true.
			return new AttractionsMatchList(keyword, 0);
		}

		List<AttractionListEntry> malls = new ArrayList<>(this.malls.size());
		for (final AttractionListEntry e: this.malls) {
			int result = e.attraction.matchesWithMatchType(normalizedKeyword, convertedBig5Keyword);
			// Any positive match type counts; the type itself is discarded here, unlike in the
			// landmark search.
			if (result > 0) {
				malls.add(e);
			}
		}

		List<AttractionListEntry> attractions = new ArrayList<>();
		for (final AttractionListEntry e: this.attractions) {
			int result = e.attraction.matchesWithMatchType(normalizedKeyword, convertedBig5Keyword);
			if (result > 0) {
				attractions.add(e);
			}
		}

		// Carries the raw keyword, not the normalized one.
		return new AttractionsMatchList(keyword, malls, attractions);
	}

}
