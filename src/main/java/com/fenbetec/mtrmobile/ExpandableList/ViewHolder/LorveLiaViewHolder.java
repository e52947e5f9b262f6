/*
 * Holders with getters and setters that keep references to the views of one expandable list row.
 * Group rows keep a background layout, a name text and two images. Child rows keep a background
 * and a name. They hold no logic of their own.
 */
package com.fenbetec.mtrmobile.ExpandableList.ViewHolder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LorveLiaViewHolder{
//		Group view holder
	public static class ViewHolderGroup {
		private LinearLayout ll_bg;
		private TextView tv_item_name;
		private ImageView	iv_BF_Type;
		private ImageView	iv_Arrow;

		public LinearLayout getLl_bg() {
			return ll_bg;
		}

		public void setLl_bg(LinearLayout ll_bg) {
			this.ll_bg = ll_bg;
		}

		public ImageView getIv_BF_Type() {
			return iv_BF_Type;
		}

		public void setIv_BF_Type(ImageView iv_BF_Type) {
			this.iv_BF_Type = iv_BF_Type;
		}

		public TextView getTv_item_name() {
			return tv_item_name;
		}

		public void setTv_item_name(TextView tv_item_name) {
			this.tv_item_name = tv_item_name;
		}

		public ImageView getIv_Arrow() {
			return iv_Arrow;
		}

		public void setIv_Arrow(ImageView iv_Arrow) {
			this.iv_Arrow = iv_Arrow;
		}
	}


	//	Sub Item
	public static class ViewHolderChild {
		/**
		 * Child rows carry no images, unlike the group holder.
		 */
		private LinearLayout ll_bg;
		private TextView tv_name;

		public LinearLayout getLl_bg() {
			return ll_bg;
		}

		public void setLl_bg(LinearLayout ll_bg) {
			this.ll_bg = ll_bg;
		}

		public TextView getTv_name() {
			return tv_name;
		}

		public void setTv_name(TextView tv_name) {
			this.tv_name = tv_name;
		}

	}
}
