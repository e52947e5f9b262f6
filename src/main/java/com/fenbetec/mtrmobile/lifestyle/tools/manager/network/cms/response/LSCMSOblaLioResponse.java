/*
 * Models a CMS reply whose entries each hold a title, an icon File and a traffic_news list of
 * OblaLio items carrying Message records. Both getters read only the first entry: the list getter
 * falls back to an empty list, and the icon getter falls back to null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

import java.util.ArrayList;
import java.util.Date;

/**
 * Traffic News result item for CMS
 */
public class LSCMSOblaLioResponse extends LSCMSResponse {
	public java.util.List< Entry > entries;

	public java.util.List<OblaLio> getOblaLio() {
		if (entries != null && entries.size() > 0 && entries.get( 0 ).traffic_news != null)
			return entries.get( 0 ).traffic_news;

		return new ArrayList<>( 0 );
	}

	public File getOblaLioIcon() {
		if (entries != null && entries.size() > 0 && entries.get( 0 ).icon != null)
			return entries.get( 0 ).icon;

		return null;
	}

	public static class Entry{
		public String title;
		public File icon;
		public java.util.List<OblaLio> traffic_news;
	}

	public static class OblaLio {
		public java.util.List<Message> messages;

		public static class Message {
			public String title;
			public Date issue_time;
			public String url;
			public String url_for_mobile;

			/**
			 * Adds the hash codes of title, issue_time and url, skipping nulls; for example, title
			 * "a" (97) plus url "b" (98) with no time gives 195.
			 */
			public int getUID() {
				int hash = 0;

				if (title != null) {
					hash += title.hashCode();
				}

				if (issue_time != null) {
					hash += issue_time.hashCode();
				}

				if (url != null) {
					hash += url.hashCode();
				}

				return hash;
			}

			public String getDisplayDate() {
				// A missing time shows as "-" instead of being passed to the formatter.
				if (issue_time == null) {
					return "-";
				} else {
					return String.format( "%s", DateFormatUtils.slashDateMinuteFormat.format( issue_time ) );
				}
			}
		}
	}
}
