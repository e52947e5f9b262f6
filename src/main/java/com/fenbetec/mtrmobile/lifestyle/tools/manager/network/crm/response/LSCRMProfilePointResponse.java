/*
 * Holds a points profile response: balance strings, period dates and a list of point transaction
 * records, on top of LSCRMBaseResponse. Two helpers read the total balance string as an
 * integer-part string or as a double, each falling back to zero. getAvailableStatusList scans the
 * records to build status filters, and getMonths can take such filters to gather up to four
 * distinct capitalised date labels from a sorted copy of the history. The nested PointTrxHistory
 * record formats its own dates and points and round-trips through an Android Parcel, with
 * writeToParcel and the private Parcel constructor sharing one field order.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.binding.checkbox.DateFormatUtils;
import app.binding.checkbox.PointFormatsKt;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import profile.PointTrxHistoryComparator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unused")
public class LSCRMProfilePointResponse extends LSCRMBaseResponse
{
	public Date pointSince;
    public Date pointExpiry;
    public Date nextPointSince;
    public Date nextPointExpiry;
    public String pointBalance;
    public String nextPointBalance;
    public Date burnPointExpiry;
    public Date nextBurnPointExpiry;
	public String totalPointBalance;
	
    public List<PointTrxHistory> pointTrxHistory;
	
	/**
	 * Returns the text before the first dot, so "1234.56" gives "1234", and a value without a dot
	 * comes back unchanged.
	 */
	public String getTotalPointBalanceInteger() {
		if (totalPointBalance == null) {
			// Writes the default back into the field, so a null balance stays "0.00" for later
			// callers as well.
			totalPointBalance = "0.00";
		}
		int indexOfPoint = totalPointBalance.indexOf(".");
		if (indexOfPoint >= 0) {
			String str = totalPointBalance.substring(0, indexOfPoint);
			return str;
		} else {
			return totalPointBalance;
		}
	}

	/**
	 * Null, empty or unparsable text gives 0; for example "1,234" makes parseDouble throw and so
	 * yields 0.
	 */
	public double tryTotalPointBalanceToDouble() {
		if (TextUtils.isEmpty(totalPointBalance)) {
			return 0;
		}
		try {
			return Double.parseDouble(totalPointBalance);
		} catch (Exception ex) {
			return 0;
		}
	}
	
	
	/**
	 * Builds filters in a fixed order (pending, accepted, declined, declined-and-resubmittable,
	 * reserved), one per kind found, from string resources fetched through the application
	 * singleton; a null history gives an empty list.
	 */
	public List<SelectableFilter> getAvailableStatusList() {
		List<SelectableFilter> list = new ArrayList<SelectableFilter>();
		if (pointTrxHistory == null) {
			return list;
		}
		int statusFlags = 0;
		boolean hasPensing = false;
		boolean hasAccepted = false;
		boolean hasDeclined = false;
		boolean hasDeclinedCanResubmit = false;
		boolean hasPayPointReservation = false;

		for (int i = 0; i < pointTrxHistory.size(); i++) {
			int status = pointTrxHistory.get(i).trxStatus;
			// Records with a null or empty point are skipped entirely, both for status bits and
			// for the reservation flag.
			if (pointTrxHistory.get(i).point != null && !pointTrxHistory.get(i).point.isEmpty()) {
				// Java masks int shift counts to five bits, so without this range check a status
				// of 32 would set the same bit as status 0.
				if (status >= 0 && status < 32) {
					// Statuses 1 and 2 give flags 0b110 = 6; status 0 or values above 4 set bits
					// that no filter below reads.
					statusFlags |= 1<< status;
				}
				// Reservation is tracked apart from the status bits, so a record adds the reserved
				// filter whatever its trxStatus.
				if (pointTrxHistory.get(i).pointReservation) {
					hasPayPointReservation = true;
				}
			}
		}
		
		
		//Statuses will bring in sequence here (No need to resort)
		if ((statusFlags & (1<<1)) != 0) hasPensing = true;
		if ((statusFlags & (1<<2)) != 0) hasAccepted = true;
		if ((statusFlags & (1<<3)) != 0) hasDeclined = true;
		if ((statusFlags & (1<<4)) != 0) hasDeclinedCanResubmit = true;
		

        if (hasPensing) {
            SelectableFilter filter = new SelectableFilter("1", "1", "1",
                    MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.ls_profile_point_pending));
            list.add(filter);
        }

        if (hasAccepted) {
            SelectableFilter filter = new SelectableFilter("2", "2", "2",
                    MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.ls_profile_point_accepted));
            list.add(filter);
        }

        if (hasDeclined) {
            SelectableFilter filter = new SelectableFilter("4", "3", "3",
                    MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.ls_profile_point_declined));
            list.add(filter);
        }

        if (hasDeclinedCanResubmit) {
            SelectableFilter filter = new SelectableFilter("5", "4", "4",
                    MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.ls_profile_point_declined_and_allow));
            list.add(filter);
        }
        
        if (hasPayPointReservation) {
        	SelectableFilter filter = new SelectableFilter("3", "5", "5",
        			MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.ph_transaction_status_reserved));
        	list.add(filter);
        }


        return list;
     
      
	}
	

    /**
     * The LinkedHashSet drops repeated labels and keeps first-seen order, which is the
     * comparator's order.
     */
    public Set<String> getMonths (SimpleDateFormat dateFormat, List<SelectableFilter> filters)
    {
        Set<String> result = new LinkedHashSet<String> ();
		if (pointTrxHistory == null) {
			return result;
		}
		// Sorting a copy leaves the order of the pointTrxHistory field itself untouched.
		ArrayList<PointTrxHistory> historyCopy = new ArrayList<PointTrxHistory>(pointTrxHistory);
		Collections.sort(historyCopy, new PointTrxHistoryComparator());
		
		for (PointTrxHistory pointHistory : historyCopy) {
			if (pointHistory.trxDate != null) {
				// Once four distinct labels are held no more are added, though the loop still
				// walks the remaining records.
				if (result.size() < 4) {
					// Reservation records are labelled without any filter check; other records
					// must match a filter when filters are given.
					if (pointHistory.pointReservation) {
						String dateValue = dateFormat.format(pointHistory.trxDate).toLowerCase();
						// Lowercases the formatted date, then uppercases its first character, so
						// "MARCH" becomes "March".
						result.add(dateValue.substring(0, 1).toUpperCase() + dateValue.substring(1));
					} else {
						// A null or empty filter list means no filtering.
						if (filters != null && !filters.isEmpty()) {
							boolean filterMatch = pointHistory.matchesFilter(filters);
							if (!filterMatch) {
								continue;
							}
						}
						String dateValue = dateFormat.format(pointHistory.trxDate).toLowerCase();
						result.add(dateValue.substring(0, 1).toUpperCase() + dateValue.substring(1));
					}
				}
			}
        }        
        
        return result;
    }

	/**
	 * One transaction row, passed between components as a Parcelable.
	 */
	public static class PointTrxHistory implements Parcelable {
		/**
		 * Not written to the parcel, so a copy read back always has true from this initializer.
		 */
		public boolean forPointListUse = true;
		public Date trxDate;
		public Date submitDate;
		public Date approvalDate;
		public int trxStatus;
		public String trxID;
		public String point;
		public String subtitle;
		public String title;
		public boolean pointReservation;

		public void setTrxDate(Date trxDate) {
			this.trxDate = trxDate;
		}
		public void setSubmitDate(Date submitDate) {
			this.submitDate = submitDate;
		}
		public void setApprovalDate(Date approvalDate) {
			this.approvalDate = approvalDate;
		}
		public void setTrxStatus(int trxStatus) {
			this.trxStatus = trxStatus;
		}
		public void setTrxID(String trxID) {
			this.trxID = trxID;
		}
		public void setPoint(String point) {
			this.point = point;
		}
		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		
		public String getDateForHeader() {
			if (trxDate == null) {
				return "";
			}
			// Picks the English or Chinese month format by current language; a null trxDate gives
			// an empty string.
			DateFormat dateFormat = (MtrUtils.isEnglish()) ? DateFormatUtils.monthYearFormat : DateFormatUtils.chineseMonthFormat;
			return dateFormat.format(trxDate);
		}
		
		/**
		 * Falls back from approvalDate to submitDate to trxDate, formatting the first that is
		 * non-null, else returns an empty string.
		 */
		public String getLastUpdateDate() {
			boolean isEnglish = MtrUtils.isEnglish();
			if (approvalDate != null) {
				return ((isEnglish) ? DateFormatUtils.englishUpdateDateFormat : DateFormatUtils.chineseUpdateDateFormat).format(approvalDate);
			} else if (submitDate != null) {
				return ((isEnglish) ? DateFormatUtils.englishUpdateDateFormat : DateFormatUtils.chineseUpdateDateFormat).format(submitDate);
			} 
			if (trxDate != null) {
				return ((isEnglish) ? DateFormatUtils.englishUpdateDateFormat : DateFormatUtils.chineseUpdateDateFormat).format(trxDate);
			} 
			return "";
		}
		/**
		 * Shows a value only for status 2 with a non-empty point; positive values get a leading
		 * "+", zero and negative values keep formatPoint's output, and anything else or a parse
		 * failure gives "--".
		 */
		public String getPointsText() {
			try {
				if (this.trxStatus == 2 && !TextUtils.isEmpty(point)) {
					double pointDouble = Double.parseDouble(point);
					String pointStr = PointFormatsKt.formatPoint(pointDouble);
					if (pointDouble > 0) {
						pointStr = "+" + pointStr;
					} 
					return pointStr;
				} else {
					return "--";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				return "--";
			}
	        
		}

		/**
		 * True if any filter's type parses to an int equal to trxStatus; unparsable types are
		 * skipped, and an empty list gives false.
		 */
		public boolean matchesFilter (List<SelectableFilter> filters) {
			for (SelectableFilter filter : filters) {
				try {
					int type = Integer.parseInt(filter.type);
					if (type == this.trxStatus) {
						return true;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					continue;
				}
			}
			return false;
		}
		@Override
		public int describeContents() {
			return 0;
		}
		/**
		 * The write order here must match the read order in the Parcel constructor exactly, or
		 * fields are read into the wrong slots.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.trxID);
			dest.writeString(this.title);
			dest.writeString(this.subtitle);
			dest.writeInt(this.trxStatus);
			dest.writeString(this.point);
			dest.writeSerializable(this.trxDate);
			dest.writeSerializable(this.submitDate);
			dest.writeSerializable(this.approvalDate);
			// The boolean is stored as a byte, 1 or 0, since it is written with writeByte.
			dest.writeByte((byte) (this.pointReservation ? 1 : 0));
		}
		
		public PointTrxHistory() {
			
		}
		
		
		/**
		 * Reads fields in the same order writeToParcel wrote them; any non-zero byte restores
		 * pointReservation as true.
		 */
		private PointTrxHistory(Parcel in) {
			this.trxID = in.readString();
			this.title = in.readString();
			this.subtitle = in.readString();
			this.trxStatus = in.readInt();
			this.point = in.readString();
			this.trxDate = (Date) in.readSerializable();
			this.submitDate = (Date) in.readSerializable();
			this.approvalDate = (Date) in.readSerializable();
			this.pointReservation = in.readByte() != 0;
		}
		 
	    /**
	     * Android looks up this static CREATOR field to rebuild records from a Parcel and to
	     * allocate typed arrays.
	     */
	    public static final Parcelable.Creator<PointTrxHistory> CREATOR = new Parcelable.Creator<PointTrxHistory>() {
	        @Override
	        public PointTrxHistory createFromParcel(Parcel in) {
	            return new PointTrxHistory(in);
	        }

	        @Override
	        public PointTrxHistory[] newArray(int size) {
	            return new PointTrxHistory[size];
	        }

	    };
	}
	

	
}
