/*
 * Shows the bus remark passed under KEY_BUS_REMARK and gives the page title a heading role for
 * screen readers. A missing remark closes the activity straight away, and an empty one leaves the
 * remark view showing its layout text.
 */
package com.fenbetec.mtrmobile.busfinder;

import android.os.Bundle;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;

import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;

public class BusNoticePage extends baseActivity {
	
	public static final String KEY_BUS_REMARK = "KEY_BUS_REMARK";
	public static final String KEY_BUS_NOTICE = "KEY_BUS_NOTICE";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_notice_page );
		final Bundle extras = getIntent().getExtras();
		final String remark = extras.getString(KEY_BUS_REMARK);
		// The return after finish skips the rest of setup, including the title description.
		if (remark==null) {
			finish();
			return;
		}
		if (remark.length()>0)
			((TextView)findViewById(R.id.tv_remark)).setText(remark);

		setUpContentDescription();
    }

    private void setUpContentDescription(){
    	String contentString = getString(R.string.Label_Notice_n_Remark);
        AccessibilityUtils.setContentDescription(findViewById(R.id.tv_Title_BusNoticeRemark), contentString, AccessibilityRole.HEADING, mContext);
	}

}
