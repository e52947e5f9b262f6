/*
 * Mirrors a version-check reply as plain objects: an int status plus five sections, each extending
 * the empty Base_VC_Obj. Four sections pair a URL with an int version, and the fifth carries a
 * disable flag and a content string. The outer object has getters for every section and setters
 * for all but wfd_eng.
 */
package com.zenmeria.pmpmap.datamodel.VersionCheck;

public class JsonDBVersionCheckDAO {
	/**
	 * Adds no members; it only gives the section types a shared supertype.
	 */
	public abstract class Base_VC_Obj {
	}
	/**
	 * As a non-static inner class, each instance needs an enclosing object, e.g. dao.new
	 * VC_CouponDBInfo().
	 */
	public class VC_CouponDBInfo extends Base_VC_Obj {

		String db_url;
		int db_ver;
		public String getDb_url() {
			return db_url;
		}
		public int getDb_ver() {
			return db_ver;
		}
		public void setDb_url(String db_url) {
			this.db_url = db_url;
		}
		public void setDb_ver(int db_ver) {
			this.db_ver = db_ver;
		}

	}


	/**
	 * Same fields as VC_CouponDBInfo, but a distinct type, so one cannot stand in for the other.
	 */
	public class VC_DBInfo extends Base_VC_Obj {

		String db_url;
		int db_ver;
		public String getDb_url() {
			return db_url;
		}
		public int getDb_ver() {
			return db_ver;
		}
		public void setDb_url(String db_url) {
			this.db_url = db_url;
		}
		public void setDb_ver(int db_ver) {
			this.db_ver = db_ver;
		}

	}


	public class VC_GiftBox extends Base_VC_Obj {
		String giftbox_url;
		int giftbox_version;
		public String getGiftbox_url() {
			return giftbox_url;
		}
		public int getGiftbox_version() {
			return giftbox_version;
		}
		public void setGiftbox_url(String giftbox_url) {
			this.giftbox_url = giftbox_url;
		}
		public void setGiftbox_version(int giftbox_version) {
			this.giftbox_version = giftbox_version;
		}



	}

	public class VC_JSONInfo extends Base_VC_Obj {

		String json_url;
		int json_ver;
		public String getJson_url() {
			return json_url;
		}
		public int getJson_ver() {
			return json_ver;
		}
		public void setJson_url(String json_url) {
			this.json_url = json_url;
		}
		public void setJson_ver(int json_ver) {
			this.json_ver = json_ver;
		}

	}

	int status; 
	VC_CouponDBInfo coupon_db_info;
	VC_DBInfo db_info;
	VC_JSONInfo json_info;
	VC_GiftBox giftbox;
	VC_WfdEng wfd_eng;
	/**
	 * Has getters only, and the outer class has no setWfd_eng, so this file's methods never assign
	 * it.
	 */
	public class VC_WfdEng extends Base_VC_Obj {
		boolean disable_wfd_eng_function;
		String wfd_eng_content;
		public boolean isDisable_wfd_eng_function() {
			return disable_wfd_eng_function;
		}
		public String getWfd_eng_content() {
			return wfd_eng_content;
		}
	}

	public VC_WfdEng getWfd_eng() {
		return wfd_eng;
	}
	public VC_CouponDBInfo getCoupon_db_info() {
		return coupon_db_info;
	}
	public VC_DBInfo getDb_info() {
		return db_info;
	}
	public VC_GiftBox getGiftbox() {
		return giftbox;
	}
	public VC_JSONInfo getJson_info() {
		return json_info;
	}
	public int getStatus() {
		return status;
	}
	
	public void setCoupon_db_info(VC_CouponDBInfo coupon_db_info) {
		this.coupon_db_info = coupon_db_info;
	}
	public void setDb_info(VC_DBInfo db_info) {
		this.db_info = db_info;
	}
	public void setGiftbox(VC_GiftBox giftbox) {
		this.giftbox = giftbox;
	}
	public void setJson_info(VC_JSONInfo json_info) {
		this.json_info = json_info;
	}
	public void setStatus(int status) {
		this.status = status;
	}

}
