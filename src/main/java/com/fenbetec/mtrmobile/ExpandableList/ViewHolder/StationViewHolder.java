/*
 * Holders with getters and setters that keep references to the views of station list rows in an
 * expandable list. There are two group shapes: ViewHolderGroup_LR keeps the line as an ImageView,
 * and ViewHolderGroup keeps it as a TextView. Each group shape also has a name text, an arrow
 * image and a background. ViewHolderChild adds a facility status image to a background and a name.
 * None of them has logic beyond storing references.
 */
package com.fenbetec.mtrmobile.ExpandableList.ViewHolder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StationViewHolder {
//	Group view holder
public static class ViewHolderGroup_LR {
    private LinearLayout ll_bg;
    private TextView tv_item_name;
    private ImageView iv_line;
    private ImageView iv_Arrow;

    public LinearLayout getLl_bg() {
        return ll_bg;
    }

    public void setLl_bg(LinearLayout ll_bg) {
        this.ll_bg = ll_bg;
    }

    public TextView getTv_item_name() {
        return tv_item_name;
    }

    public void setTv_item_name(TextView tv_item_name) {
        this.tv_item_name = tv_item_name;
    }

    public ImageView getIv_line() {
        return iv_line;
    }

    public void setIv_line(ImageView iv_line) {
        this.iv_line = iv_line;
    }

    public ImageView getIv_Arrow() {
        return iv_Arrow;
    }

    public void setIv_Arrow(ImageView iv_Arrow) {
        this.iv_Arrow = iv_Arrow;
    }
}

    /**
     * Same fields as ViewHolderGroup_LR except tv_line, which is a TextView, so the two cannot be
     * swapped for the same row layout.
     */
    public static class ViewHolderGroup {
        private LinearLayout ll_bg;
        private TextView tv_item_name;
        private TextView tv_line;
        private ImageView iv_Arrow;

        public LinearLayout getLl_bg() {
            return ll_bg;
        }

        public void setLl_bg(LinearLayout ll_bg) {
            this.ll_bg = ll_bg;
        }

        public TextView getTv_item_name() {
            return tv_item_name;
        }

        public void setTv_item_name(TextView tv_item_name) {
            this.tv_item_name = tv_item_name;
        }

        /**
         * The accessor pair is spelled getTv_Line and setTv_Line with a capital L, while the field
         * is tv_line; callers must use the accessor spelling.
         */
        public TextView getTv_Line() {
            return tv_line;
        }

        public void setTv_Line(TextView tv_line) {
            this.tv_line = tv_line;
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
        private LinearLayout ll_bg;
        private TextView tv_name;
        /**
         * Only child rows of this holder keep a status image; LorveLiaViewHolder's child has none.
         */
        private ImageView iv_Facility_Status;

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

        public ImageView getIv_Facility_Status() {
            return iv_Facility_Status;
        }

        public void setIv_Facility_Status(ImageView iv_Facility_Status) {
            this.iv_Facility_Status = iv_Facility_Status;
        }
    }
}
