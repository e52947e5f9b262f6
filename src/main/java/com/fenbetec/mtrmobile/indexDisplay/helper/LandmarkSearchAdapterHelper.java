/*
 * Searches landmarks by keyword and sorts each hit into one of four buckets by the match type that
 * its signage reports. The keyword goes through the same normalize, split and Big5-variant steps
 * as the attraction search. The buckets keep source order here; SignageListAdapterHelper later
 * orders and flattens them. The early-exit rules for blank input and unloaded data follow the same
 * pattern as the attraction search.
 */
package com.fenbetec.mtrmobile.indexDisplay.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.indexDisplay.data.Landmark;
import com.fenbetec.mtrmobile.tools.CJKTextUtils;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class LandmarkSearchAdapterHelper {
	@Nullable
	private List<Landmark> landmarks;

	public LandmarkSearchAdapterHelper() {
	}

	public void setLandmarks(@NonNull final List<Landmark> landmarks) {
		this.landmarks = landmarks;
	}

	public static class LandmarkMatchList {
		public final String keyword;
		public final List<Landmark> initialMatch, containMatch, splitMatch, partialMatch;

		/**
		 * Each bucket is preallocated to the given size; the zero size covers the early-return
		 * cases.
		 */
		public LandmarkMatchList(String keyword, int size) {
			this.keyword = keyword;
			initialMatch = new ArrayList<>(size);
			containMatch = new ArrayList<>(size);
			splitMatch = new ArrayList<>(size);
			partialMatch = new ArrayList<>(size);
		}

		public int size() {
			return initialMatch.size() + containMatch.size() + splitMatch.size() + partialMatch.size();
		}

		public boolean showNoResults() {
			return keyword != null && size() == 0;
		}
	}

	public LandmarkMatchList getMatchingLandmarks(String keyword) {
		if (keyword == null || keyword.trim().isEmpty()) {
			return new LandmarkMatchList(null, 0);
		}
		final String normalizedKeyword = Tools.normalizeString(keyword);
		final List<String> convertedBig5Keyword = CJKTextUtils.convertToBig5Variants(Tools.splitStringForSearch(normalizedKeyword));
		if (convertedBig5Keyword.size() == 0) {
			return new LandmarkMatchList(null, 0);
		}
		if (this.landmarks == null) {
			return new LandmarkMatchList(keyword, 0);
		}

		// Each bucket is sized to the full landmark count, the worst case. The normalized keyword
		// is stored here, while the early returns keep the raw keyword or null.
		final LandmarkMatchList landmarks = new LandmarkMatchList(normalizedKeyword, this.landmarks.size());
		for (final Landmark l: this.landmarks) {
			// Only the landmark's primary signage is tested. Types 1 to 4 pick the bucket; any
			// other value, including 0, leaves the landmark out.
			switch(l.getSignage().matchesWithMatchType(normalizedKeyword, convertedBig5Keyword)) {
				case 1:
					landmarks.initialMatch.add(l);
					break;
				case 2:
					landmarks.containMatch.add(l);
					break;
				case 3:
					landmarks.splitMatch.add(l);
					break;
				case 4:
					landmarks.partialMatch.add(l);
					break;
			}
		}
		return landmarks;
	}
}
