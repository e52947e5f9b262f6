/*
 * Holds one point of interest (a place name, address, signage or attraction) built from a database
 * row, a search-history entry, or a copy of another POI that carries a mall record. The
 * PointOfInterestManager.POIObjectType constructor reads row cells by position through the
 * null-tolerant cell helper. The PoiManager.PoiColumnSet constructor passes the row to one of the
 * initFrom methods, which cast cells directly. The id, name, address, code and description setters
 * store "" for null, while distance and walk time store "0.0". Sort value, index letter and
 * display name choose English or Chinese on each call, and parceling keeps only the id, names,
 * code, addresses and linked station.
 */
package com.fenbetec.mtrmobile.tools;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;

import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;

import station.SortValueProvider;
import utilV2.AppLogger;

public class PointOfInterestDAO implements SortValueProvider, IndexDisplay, Parcelable {
	String code;
	String poiId;
	String nameEnglish;
	String nameChinese;
	String addressEnglish;
	String addressChinese;

	String platformInfo;
	String lineInfo;
	String exitInfo;
	String routeInfo;

	String description;
	String distance;
	String walkTime;
	String notes;
	String interchange;
	String categoryCode;
	/**
	 * The station this POI belongs to. writeToParcel records whether it is a StationDAO, an
	 * LRStationDAO or neither, and only those two kinds are restored from a parcel.
	 */
	SortValueProvider station;

	String locationDetail;

	/**
	 * Log tag for getValueToBeSort errors; getSimpleName gives the subclass's name when the object
	 * is a subclass instance.
	 */
	String tag = getClass().getSimpleName();
	Boolean selected = false;

	/* Threads columns of PointOfInterestManager's column lists. */
	String mapX;
	String mapY;
	String photoUrl;
	/**
	 * Compared with PointOfInterestManager.POITypeID_Signage by getIS_SIGNAGE_YES_NO. The
	 * POISignage case sets it to that constant, and the POIAll and POIThreadTableOnly cases copy
	 * it from cell 8.
	 */
	String isSignage;
	String poiType;
	String stationId;
	String stationAllExit;
	String direction;
	String directionEn;
	String attractionDesc;
	String attractionDescEn;
	/* The station picked for this POI on a search page. */
	IndexDisplay selectedStation;
	/* The mall this POI stands for in an attraction list (null for other POIs). */
	MTRMalls mtrMall;

	public PointOfInterestDAO() {
	}

	/**
	 * A row of PointOfInterestManager, read by the column list of its object type (genSelectCol);
	 * name and address rows hold the app language's column only.
	 */
	public PointOfInterestDAO(PointOfInterestManager.POIObjectType type, Object[] data) {
		this(type, data, false);
	}

	/**
	 * allLanguages: name and address rows hold the English and the Chinese column
	 * (genSelectColAllLang).
	 */
	public PointOfInterestDAO(PointOfInterestManager.POIObjectType type, Object[] data, boolean allLanguages) {
		// cell returns null for a missing or null cell, and setPoiId then stores "", so a short or
		// null row gives an empty id instead of throwing.
		setPoiId(cell(data, 0));
		// Cell positions depend on the type. For POIAttraction they are id, Chinese name, English
		// name, map X, map Y, station id, category and photo URL. POIAll and POIThreadTableOnly
		// share cells 0 to 10, and only POIAll also reads the direction and attraction-description
		// cells 11 to 14.
		switch (type) {
		case POIName:
			// With one language, cell 1 holds the only name and goes to the English or Chinese
			// field according to Tools.getIsEng; the other name field stays null.
			if (allLanguages) {
				setNameEnglish(cell(data, 1));
				setNameChinese(cell(data, 2));
			} else if (Tools.getIsEng()) {
				setNameEnglish(cell(data, 1));
			} else {
				setNameChinese(cell(data, 1));
			}
			break;
		case POIAddress:
			if (allLanguages) {
				setAddressEnglish(cell(data, 1));
				setAddressChinese(cell(data, 2));
			} else if (Tools.getIsEng()) {
				setAddressEnglish(cell(data, 1));
			} else {
				setAddressChinese(cell(data, 1));
			}
			break;
		// Signage reads its name by language like POIName, but marks isSignage with the signage
		// type id instead of reading it from the row.
		case POISignage:
			if (Tools.getIsEng())
				setNameEnglish(cell(data, 1));
			else
				setNameChinese(cell(data, 1));
			// Assigned directly rather than through setters, so a missing cell leaves null here,
			// not "".
			mapX = cell(data, 2);
			mapY = cell(data, 3);
			stationAllExit = cell(data, 4);
			isSignage = PointOfInterestManager.POITypeID_Signage;
			break;
		case POIAttraction:
			setNameChinese(cell(data, 1));
			setNameEnglish(cell(data, 2));
			mapX = cell(data, 3);
			mapY = cell(data, 4);
			stationId = cell(data, 5);
			categoryCode = cell(data, 6);
			photoUrl = cell(data, 7);
			break;
		case POIAll:
		case POIThreadTableOnly:
			setNameEnglish(cell(data, 1));
			setNameChinese(cell(data, 2));
			setAddressChinese(cell(data, 3));
			mapX = cell(data, 4);
			mapY = cell(data, 5);
			photoUrl = cell(data, 6);
			setAddressEnglish(cell(data, 7));
			isSignage = cell(data, 8);
			poiType = cell(data, 9);
			categoryCode = cell(data, 10);
			if (type == PointOfInterestManager.POIObjectType.POIAll) {
				direction = cell(data, 11);
				directionEn = cell(data, 12);
				attractionDesc = cell(data, 13);
				attractionDescEn = cell(data, 14);
			}
			break;
		default:
			break;
		}
	}

	/** An attraction of the search history: its landmark id and names. */
	/**
	 * The POI of a mall's signage, shown as that mall: a copy of the signage POI's fields that
	 * carries the mall record.
	 */
	public PointOfInterestDAO(MTRMalls mall, PointOfInterestDAO poi) {
		// Copies the fields one by one; selectedStation is not copied and starts null, and tag is
		// recomputed by its initializer.
		code = poi.code;
		poiId = poi.poiId;
		nameEnglish = poi.nameEnglish;
		nameChinese = poi.nameChinese;
		addressEnglish = poi.addressEnglish;
		addressChinese = poi.addressChinese;
		platformInfo = poi.platformInfo;
		lineInfo = poi.lineInfo;
		exitInfo = poi.exitInfo;
		routeInfo = poi.routeInfo;
		description = poi.description;
		distance = poi.distance;
		walkTime = poi.walkTime;
		notes = poi.notes;
		interchange = poi.interchange;
		categoryCode = poi.categoryCode;
		station = poi.station;
		locationDetail = poi.locationDetail;
		mapX = poi.mapX;
		mapY = poi.mapY;
		photoUrl = poi.photoUrl;
		isSignage = poi.isSignage;
		poiType = poi.poiType;
		stationId = poi.stationId;
		stationAllExit = poi.stationAllExit;
		direction = poi.direction;
		directionEn = poi.directionEn;
		attractionDesc = poi.attractionDesc;
		attractionDescEn = poi.attractionDescEn;
		mtrMall = mall;
	}

	public boolean getIS_MALL() {
		// True only for a POI built by the mall constructor with a non-null mall.
		return mtrMall != null;
	}

	public MTRMalls getMTR_MALL() {
		return mtrMall;
	}

	public PointOfInterestDAO(History history) {
		// Sets only the id and both names; they go through the setters, so a null history value
		// becomes "".
		setPoiId(history.getLandMarkID());
		setNameEnglish(history.getHistoryEngData());
		setNameChinese(history.getHistoryCnData());
	}

	private static String cell(Object[] data, int i) {
		// A null array, an index past the end or a null cell gives null. Any other value becomes
		// text through String.valueOf, so a numeric column arrives as, for example, "12".
		return data == null || i >= data.length || data[i] == null ? null : String.valueOf(data[i]);
	}

	/**
	 * Expects eight String cells in this order: id, Chinese name, English name, distance, walk
	 * time, route info, line info, description. A shorter array or a non-String cell throws.
	 */
	private void initFromAttraction(Object[] data) {
		String poiId, nameEnglish, nameChinese, distance, walkTime, routeInfo, lineInfo, description;

		poiId = (String) data[0];
		nameChinese = (String) data[1];
		nameEnglish = (String) data[2];
		distance = (String) data[3];
		walkTime = (String) data[4];
		routeInfo = (String) data[5];
		lineInfo = (String) data[6];
		description = (String) data[7];

		setPoiId(poiId);
		setNameEnglish(nameEnglish);
		setNameChinese(nameChinese);
		setDistance(distance);
		setWalkTime(walkTime);
		setRouteInfo(routeInfo);
		setLineInfo(lineInfo);
		setDescription(description);
	}

	/**
	 * Two cells: id and one name. The name is stored as the English name when the app is in
	 * English, and as the Chinese name otherwise.
	 */
	private void initFromName(Object[] data) {
		String poiId, name;
		poiId = (String) data[0];
		name = (String) data[1];

		setPoiId(poiId);

		if (!AppUtils.isEnglish())
			setNameChinese(name);
		else
			setNameEnglish(name);
	}

	private void initFromAddress(Object[] data) {
		// Same two-cell layout as initFromName; the single text is stored as the English or
		// Chinese address according to the app language.
		String poiId, address;
		poiId = (String) data[0];
		address = (String) data[1];

		setPoiId(poiId);

		if (!AppUtils.isEnglish())
			setAddressChinese(address);
		else
			setAddressEnglish(address);
	}

	// data: id, name, distance, walk time, code
	private void initFromSignage(Object[] data) {
		String poiId, distance, walkTime, name, code;
		poiId = (String) data[0];
		distance = (String) data[2];
		walkTime = (String) data[3];
		name = (String) data[1];
		code = (String) data[4];

		setPoiId(poiId);
		setDistance(distance);
		setWalkTime(walkTime);

		if (!AppUtils.isEnglish())
			setNameChinese(name);
		else
			setNameEnglish(name);

		// setCode trims the code at "/" or "(" and upper-cases it before storing.
		setCode(code);
	}

	/**
	 * Fifteen cells. The English name comes before the Chinese name, and the English address comes
	 * after description rather than next to the Chinese address.
	 */
	private void initFromAll(Object[] data) {
		String poiId, nameEnglish, addressEnglish, nameChinese, addressChinese, distance;
		String walkTime, description, notes, locationDetail, lineInfo, exitInfo, platformInfo, interchange;
		String categoryCode;
		// The running index reads the cells strictly in order, so inserting a read shifts every
		// later column.
		int i = 0;
		poiId = (String) data[i++];
		nameEnglish = (String) data[i++];
		nameChinese = (String) data[i++];
		addressChinese = (String) data[i++];

		distance = (String) data[i++];
		walkTime = (String) data[i++];
		description = (String) data[i++];
		addressEnglish = (String) data[i++];
		interchange = (String) data[i++];
		locationDetail = (String) data[i++];

		lineInfo = (String) data[i++];
		exitInfo = (String) data[i++];
		notes = (String) data[i++];

		platformInfo = (String) data[i++];

		categoryCode = (String) data[i++];

		setPoiId(poiId);
		setNameChinese(nameChinese);
		setNameEnglish(nameEnglish);

		setAddressEnglish(addressEnglish);
		setDistance(distance);
		setWalkTime(walkTime);
		setDescription(description);
		setAddressChinese(addressChinese);
		setInterchange(interchange);
		setLocationDetail(locationDetail);
		setLineInfo(lineInfo);

		setExitInfo(exitInfo);

		setNotes(notes);

		setPlatformInfo(platformInfo);

		setCategoryCode(categoryCode);
	}

	/**
	 * Reads the first eleven cells of initFromAll's layout; notes, exit, platform and category are
	 * not read and stay null.
	 */
	private void initFromThreadTable(Object[] data) {
		String poiId, nameEnglish, addressEnglish, nameChinese, addressChinese, distance;
		String walkTime, description, interchange, locationDetail, lineInfo;

		int i = 0;
		poiId = (String) data[i++];
		nameEnglish = (String) data[i++];
		nameChinese = (String) data[i++];
		addressChinese = (String) data[i++];

		distance = (String) data[i++];
		walkTime = (String) data[i++];
		description = (String) data[i++];
		addressEnglish = (String) data[i++];
		interchange = (String) data[i++];
		locationDetail = (String) data[i++];
		lineInfo = (String) data[i++];

		setPoiId(poiId);
		setNameChinese(nameChinese);
		setNameEnglish(nameEnglish);

		setAddressEnglish(addressEnglish);
		setDistance(distance);
		setWalkTime(walkTime);
		setDescription(description);
		setAddressChinese(addressChinese);
		setInterchange(interchange);
		setLocationDetail(locationDetail);
		setLineInfo(lineInfo);
	}

	public void setLocationDetail(String locationDetail) {
		if (locationDetail != null) {
			this.locationDetail = locationDetail;
		} else {
			this.locationDetail = "";

		}
	}

	/**
	 * Only the exact string "1" gives "YES"; null, "" (which setInterchange stores for null) and
	 * any other value give "NO".
	 */
	public String getInterchangeText() {
		String returnValue;
		if (interchange == null) {
			returnValue = "NO";
		} else if (interchange.equals("1")) {
			returnValue = "YES";
		} else {
			returnValue = "NO";
		}
		return returnValue;

	}

	/**
	 * <b>setAddressChinese</b> <br>
	 * 
	 * @param addressChinese
	 */
	public void setAddressChinese(String addressChinese) {
		if (addressChinese != null) {
			this.addressChinese = addressChinese;
		} else {
			this.addressChinese = "";
		}
	}

	/**
	 * <b>getCode</b> <br>
	 * 
	 * @return code
	 */
	public String getCode() {
		return code;
	}

	public String getAddressChinese() {
		return addressChinese;
	}

	/**
	 * <b>setCode</b> <br>
	 * 
	 * @param code
	 *            void
	 */
	public void setCode(String code) {
		// Keeps the part before the first "/", or failing that before the first "(", and
		// upper-cases it. For example "tst/abc" gives "TST" and "adm(exit a)" gives "ADM". "/" is
		// checked first, so "a(b)/c" gives "A(B)".
		if (code == null) {
			this.code = "";
		} else if (code.contains("/")) {
			this.code = (code.split("/")[0]).toUpperCase();
		} else if (code.contains("(")) {
			this.code = (code.split("\\(")[0]).toUpperCase();
		} else {
			this.code = (code).toUpperCase();
		}
	}

	public void setRouteInfo(String routeInfo) {
		this.routeInfo = routeInfo;
	}

	public void setExitInfo(String exitInfo) {
		this.exitInfo = exitInfo;

	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;

	}

	/**
	 * 
	 * <b>setInterchange</b> <br>
	 * 
	 * @param interchange
	 */
	public void setInterchange(String interchange) {
		if (interchange != null) {
			this.interchange = interchange;
		} else {
			this.interchange = "";
		}
	}

	public void setNotes(String notes) {
		this.notes = notes;

	}

	public void setLineInfo(String lineInfo) {
		this.lineInfo = lineInfo;


	}

	public void setPlatformInfo(String platformInfo) {
		this.platformInfo = platformInfo;

	}

	public String getAddressEnglish() {
		return addressEnglish;
	}

	/**
	 * @param addressEnglish
	 *            addressEnglish to set
	 */
	public void setAddressEnglish(String addressEnglish) {
		if (addressEnglish != null) {
			this.addressEnglish = addressEnglish;
		} else {
			this.addressEnglish = "";
		}
	}

	public String getPoiId() {
		return poiId;
	}

	public void setPoiId(String poiId) {
		if (poiId != null) {
			this.poiId = poiId;
		} else {
			this.poiId = "";
		}
	}

	public String getDistance() {
		// String concatenation turns a distance that never went through setDistance into the text
		// "null"; getWalkTime works the same way.
		return "" + distance;
	}

	/**
	 * @param distance
	 *            distance to set
	 */
	public void setDistance(String distance) {
		if (distance != null) {
			this.distance = distance;
		} else {
			this.distance = "0.0";
		}
	}

	public String getWalkTime() {
		return "" + walkTime;
	}

	/**
	 * <b>setWalkTime</b> <br>
	 * 
	 * @param walkTime
	 */
	public void setWalkTime(String walkTime) {
		if (walkTime != null) {
			this.walkTime = walkTime;
		} else {
			this.walkTime = "0.0";
		}
	}

	/**
	 * Uses the name in the app language, falling back to that language's address only when the
	 * name is null. Names set through the setters are never null (null is stored as ""), so such a
	 * POI sorts as "" rather than by address. Any exception is logged and gives "".
	 */
	@Override
	public String getValueToBeSort() {
		try {
			String nameChinese = getNameChinese();
			String nameEnglish = getNameEnglish();

			String returnValue;

			if (!AppUtils.isEnglish()) {
				if (nameChinese != null) {
					returnValue = nameChinese;
				} else {
					returnValue = getAddressChinese();
				}

			} else {
				if (nameEnglish != null) {
					returnValue = nameEnglish;
				} else {
					returnValue = getAddressEnglish();
				}
			}
			return returnValue;

		} catch (Exception e) {
			AppLogger.logErrorMessage(tag, e.getMessage());

		}
		return "";
	}

	public String getNameEnglish() {
		return nameEnglish;
	}

	/**
	 * @param nameEnglish
	 *            nameEnglish to set
	 */
	public void setNameEnglish(String nameEnglish) {
		if (nameEnglish != null) {
			this.nameEnglish = nameEnglish;
		} else {
			this.nameEnglish = "";
		}
	}

	/**
	 * <b>getNameChinese</b> <br>
	 * 
	 * @return nameChinese
	 */
	public String getNameChinese() {
		return nameChinese;
	}

	/**
	 * @param nameChinese
	 *            nameChinese to set
	 */
	public void setNameChinese(String nameChinese) {
		if (nameChinese != null) {
			this.nameChinese = nameChinese;
		} else {
			this.nameChinese = "";
		}
	}

	/**
	 * @param description
	 *            description to set
	 */
	public void setDescription(String description) {
		if (description != null) {
			this.description = description;
		} else {
			this.description = "";
		}
	}

	/**
	 * The column set decides how the data array is read.
	 */
	public PointOfInterestDAO(PoiManager.PoiColumnSet pcSet, Object[] data) {
		// Each init method casts cells directly, so a short array throws
		// ArrayIndexOutOfBoundsException and a non-String cell throws ClassCastException; fields
		// the chosen method does not read stay null. The layouts differ from the POIObjectType
		// constructor's: for POIAll, cell 4 is map X there but distance here.
		switch (pcSet) {
		case POIName:
			initFromName(data);
			break;
		case POISignage:
			initFromSignage(data);
			break;
		case POIAttraction:
			initFromAttraction(data);
			break;
		case POIAll:
			initFromAll(data);
			break;
		case POIAddress:
			initFromAddress(data);
			break;
		case POIThreadTableOnly:
			initFromThreadTable(data);
			break;
		default:
			break;
		}
	}

	// parcelable begin

	private PointOfInterestDAO(Parcel in) {
		// Reads in writeToParcel's order: six strings through the setters, then a station type
		// tag, then a station parcel for the HR and LR tags only.
		setPoiId(in.readString());
		setNameEnglish(in.readString());
		setNameChinese(in.readString());
		setCode(in.readString());
		setAddressEnglish(in.readString());
		setAddressChinese(in.readString());

		String stasionTypeDecider = in.readString();
		// For the NO_STATION tag nothing more is read and station stays null. Every field outside
		// the six strings and the station, such as distance, map position or mall, comes back
		// unset.
		if (stasionTypeDecider.equals(hrStationType))
			station = (StationDAO) in.readParcelable(StationDAO.class.getClassLoader());
		else if (stasionTypeDecider.equals(lrStationType))
			station = (LRStationDAO) in.readParcelable(LRStationDAO.class.getClassLoader());
	}

	/* The same values under the database column names some screens read. */
	public String getMTR_THREAD_ID() {
		return getPoiId();
	}

	public void setMTR_THREAD_ID(String id) {
		setPoiId(id);
	}

	public String getMTR_THREAD_SUBJECT_EN() {
		return getNameEnglish();
	}

	public void setMTR_THREAD_SUBJECT_EN(String name) {
		setNameEnglish(name);
	}

	public String getMTR_THREAD_SUBJECT() {
		return getNameChinese();
	}

	public String getMTR_ADDR_EN() {
		return getAddressEnglish();
	}

	public String getMTR_THREAD_ADDR() {
		return getAddressChinese();
	}

	public String getATTRACTION_TYPE_ID() {
		return categoryCode;
	}

	public String getMTR_THREAD_MAP_X() {
		return mapX;
	}

	public String getMTR_THREAD_MAP_Y() {
		return mapY;
	}

	public String getPHOTO_URL() {
		return photoUrl;
	}

	public String getMTR_STATION_ID() {
		return stationId;
	}

	public String getMTR_STATION_ALL_EXIT() {
		return stationAllExit;
	}

	public void setMTR_STATION_ALL_EXIT(String exits) {
		stationAllExit = exits;
	}

	public String getDIRECTION() {
		return direction;
	}

	public String getDIRECTION_EN() {
		return directionEn;
	}

	public String getATTRACTION_DESC() {
		return attractionDesc;
	}

	public String getATTRACTION_DESC_EN() {
		return attractionDescEn;
	}

	/** "YES" for a signage (IS_SIGNAGE 1), else "NO". */
	public String getIS_SIGNAGE_YES_NO() {
		return PointOfInterestManager.POITypeID_Signage.equals(isSignage) ? "YES" : "NO";
	}

	/** The name in the app's language. */
	public String getDisplay() {
		return AppUtils.isEnglish() ? getNameEnglish() : getNameChinese();
	}

	public IndexDisplay getSelectedStation() {
		return selectedStation;
	}

	public void setSelectedStation(IndexDisplay station) {
		selectedStation = station;
	}

	@Override
	public String getFirstCharIndex() {
		String name = getValueToBeSort();
		// Takes the first char of the sort value, so "Harbour" gives "H"; a null or empty sort
		// value gives "".
		return name == null || name.isEmpty() ? "" : name.substring(0, 1);
	}

	/**
	 * Tags that writeToParcel puts before the station, telling the Parcel constructor which
	 * station class to read.
	 */
	public static String hrStationType = "HR_STATION";
	public static String lrStationType = "LR_STATION";
	public static String noStationType = "NO_STATION";

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(getPoiId());
		out.writeString(getNameEnglish());
		out.writeString(getNameChinese());
		out.writeString(getCode());
		out.writeString(getAddressEnglish());
		out.writeString(getAddressChinese());
		// StationDAO is tested before LRStationDAO; any other SortValueProvider, or null, is
		// written as NO_STATION and is not restored.
		if (station instanceof StationDAO) {
			out.writeString(hrStationType);
			out.writeParcelable((StationDAO) station, flags);

		} else if (station instanceof LRStationDAO) {
			out.writeString(lrStationType);
			out.writeParcelable((LRStationDAO) station, flags);

		} else
			out.writeString(noStationType);

	}

	public static final Parcelable.Creator<PointOfInterestDAO> CREATOR = new Parcelable.Creator<PointOfInterestDAO>() {
		@Override
		public PointOfInterestDAO createFromParcel(Parcel in) {
			return new PointOfInterestDAO(in);
		}

		@Override
		public PointOfInterestDAO[] newArray(int size) {
			return new PointOfInterestDAO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	// parcelable end

}
