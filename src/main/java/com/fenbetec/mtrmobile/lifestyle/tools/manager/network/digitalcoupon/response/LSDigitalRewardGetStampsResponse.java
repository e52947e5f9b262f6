/*
 * Wraps a member's stamp list and derives a full-stamp count and a display list without expired
 * entries.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp;

import java.util.ArrayList;
import java.util.List;

public class LSDigitalRewardGetStampsResponse extends LSDCResponse {
	@SerializedName ("Stamps")
	public List<DigitalCouponStamp> stamps;

	public LSDigitalRewardGetStampsResponse() { }

	/**
	 * Counts stamps with status "F". getStatus turns null into "", so a stamp with no status isn't
	 * counted and doesn't throw.
	 */
	public int getFullStampCount() {
		if (stamps == null) {
			return 0;
		}
		int count = 0;
		for (DigitalCouponStamp stamp : stamps) {
			if (stamp.getStatus().equals("F")) {
				count++;
			}
		}
		return count;
	}

	/**
	 * A null or empty list yields one blank stamp, whose getters give "--" or "". Otherwise stamps
	 * with status "E" are dropped: statuses F, E and null keep the first and third. A list where
	 * every stamp is "E" returns empty, not the placeholder.
	 */
	public List<DigitalCouponStamp> getNonExpiredStamps() {
		if (stamps == null || stamps.size() == 0) {
			List<DigitalCouponStamp> data = new ArrayList<>(1);
			data.add(new DigitalCouponStamp());
			return data;
		}


		List<DigitalCouponStamp> newList = new ArrayList<>(stamps.size());

		for (DigitalCouponStamp stamp : stamps) {
			if (!"E".equals(stamp.getStatus())) {
				newList.add(stamp);
			}
		}

		return newList;
	}
}
