/*
 * Shows the terms and conditions by putting a string resource into a single TextView once the
 * layout is set.
 */
package com.zenmeria.pmpmap.app;

import android.os.Bundle;
import android.widget.TextView;

import com.zenmeria.pmpmapsdk.R;

public class PMPTnCActivity extends BaseActivity
{
	private TextView tnCContent;

	private void initViews()
	{
		// The view is looked up after setContentView has run in onCreate; before that,
		// findViewById would return null.
		this.tnCContent=(TextView)this.findViewById(R.id.wv_TnC);
	}

	private void initExtras()
	{

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pmp_activity_tnc);

		this.initViews();
		this.initExtras();

		// show TnC content
		tnCContent.setText(this.getString(R.string.PMPMAP_TNC));
	}
}
