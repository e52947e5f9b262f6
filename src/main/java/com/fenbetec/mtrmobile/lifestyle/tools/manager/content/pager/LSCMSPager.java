/*
 * Pages CMS items into LSCMSPagedResource values. Each load fetches the page at cursor through
 * LSCMSPagingManager, using the GetPageFunction or, when none is set, the ServicePageFunction. The
 * result LiveData is a mediator source removed on its first non-null value. On success nextSkip
 * becomes the cursor and the page is appended; for station shops with payment filters set, only
 * matching items are appended. isLoading prevents overlapping requests and a cursor of -1 ends
 * paging.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class LSCMSPager<T> extends MediatorLiveData<LSCMSPagedResource<T>> {
	private LSCMSPagingManager.GetPageFunction<T, ?> fetcher;
	/** Set instead of fetcher for pages from LifestyleCmsService. */
	private LSCMSPagingManager.ServicePageFunction serviceFetcher;

	public boolean acceptMtrPoints = false;
	public boolean acceptCashCoupon = false;
  public boolean acceptEVoucher = false;
	/**
	 * Offset handed to the fetch, starting at 0; -1 means there are no more pages.
	 */
	public int cursor = 0;
	public boolean isLoading = false;

	public boolean canLoad() {
		return !isLoading && cursor != -1;
	}

	public void load() {
		if (!canLoad()) return;

		setValue(LSCMSPagedResource.loading(getValue()));

		isLoading = true;

		// serviceFetcher is used whenever fetcher is null.
		ResourceLiveData2<LSCMSPagingManager.FetchPageResult<T>> liveResources = fetcher != null
				? LSCMSPagingManager.getInstance().fetchPage(fetcher, cursor)
				: LSCMSPagingManager.getInstance().fetchServicePage(serviceFetcher, cursor);

		addSource(
				liveResources,
				res -> {
					Resource2<LSCMSPagingManager.FetchPageResult<T>> result = res;
					if (result == null) return;

					// Removed on the first non-null value, so each request is handled once.
					removeSource(liveResources);

					isLoading = false;

					if (result.status == Resource2.Status.SUCCESS
							&& result.data != null) {
						// The cursor comes from nextSkip before filtering, so paging continues
						// even when the filter keeps nothing from this page.
						cursor = result.data.nextSkip;
						// Station shops are filtered by the accepted payment options when any is set.
						if (result.data.results.size() > 0 && (acceptMtrPoints || acceptCashCoupon || acceptEVoucher) && result.data.results.get(0) instanceof WelraRia) {
							List<T> acceptedData = new ArrayList<>();
							for (int i = 0; i < result.data.results.size(); i++) {
								// Every item is cast, so a page whose first item is a WelraRia
								// must hold only WelraRia items.
								WelraRia welraRia = (WelraRia)result.data.results.get(i);
								// An item is kept if any enabled option matches: a non-empty extra
								// point bonus for acceptMtrPoints, or its cash coupon or e-voucher
								// flag. E.g. with only acceptCashCoupon set, a shop with
								// accept_cash_coupon false is dropped whatever its bonus.
								if ((acceptMtrPoints && !TextUtils.isEmpty(welraRia.getExtraPointBonus())) ||
                (acceptCashCoupon && welraRia.accept_cash_coupon) ||
                  (acceptEVoucher && welraRia.accept_evoucher)) {
									acceptedData.add(result.data.results.get(i));
								}
							}
							// hasMore follows nextSkip rather than the filtered count, so an empty
							// filtered page can still report CAN_LOAD_MORE.
							setValue(
									LSCMSPagedResource.success(
											getValue(),
											acceptedData,
											result.data.nextSkip != -1));
						} else {
							setValue(
									LSCMSPagedResource.success(
											getValue(),
											result.data.results,
											result.data.nextSkip != -1));
						}
					} else {
						setValue(LSCMSPagedResource.error(getValue(), result));
					}
				});
	}

	/**
	 * Starts the first load at once, so observers see INITIAL_LOADING right away.
	 */
	public static <T, U extends LSCMSBaseResponse<T>>
	LSCMSPager<T> getPager(LSCMSPagingManager.GetPageFunction<T, U> fetcher) {
		LSCMSPager<T> pager = new LSCMSPager<>(fetcher);
		pager.load();
		return pager;
	}

	/**
	 * Builds a pager with no GetPageFunction so that load uses serviceFetcher; the filter flags
	 * are set before load, so the first page is filtered too.
	 */
	public static <T>
	LSCMSPager<T> getPagerForAllStation(
			LSCMSPagingManager.ServicePageFunction fetcher,
			boolean acceptMtrPoints, boolean acceptCashCoupon, boolean acceptEVoucher) {
		LSCMSPager<T> pager = new LSCMSPager<>((LSCMSPagingManager.GetPageFunction<T, ?>) null);
		pager.serviceFetcher = fetcher;
		pager.acceptMtrPoints = acceptMtrPoints;
		pager.acceptCashCoupon = acceptCashCoupon;
		pager.acceptEVoucher = acceptEVoucher;
		pager.load();
		return pager;
	}

	private LSCMSPager(LSCMSPagingManager.GetPageFunction<T, ?> fetcher) {
		this.fetcher = fetcher;
	}
}
