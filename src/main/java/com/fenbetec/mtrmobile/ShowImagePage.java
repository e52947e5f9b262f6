/*
 * Shows a single image whose URL arrives in the "key_image_url" extra, with a header chosen by the
 * "key_istitle" extra: values 1, 2 and 4 set a text title, 3 swaps the text for the malls logo,
 * and anything else keeps the layout's header. The image is fetched by MtrUtils.BitmapLoadTask on
 * AsyncTask's thread pool, which also receives the title type.
 */
package com.fenbetec.mtrmobile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.tools.MtrUtils;

public class ShowImagePage extends baseActivity
{
	ImageView imageView;
	TextView titleView;
	String imageUrl;
	int titleType=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_image_page);
		
		final Bundle extras = getIntent().getExtras();
		imageUrl = extras.getString("key_image_url");
		titleType = extras.getInt("key_istitle");
		
		titleView= (TextView) findViewById(R.id.tv_TitleImage);
		
		switch (titleType) {
		case 1:
			titleView.setText(R.string.exit_info);
			break;
		case 2:
			titleView.setText(R.string.Label_MTR_Shops_Info);
			break;
		case 3:
			// INVISIBLE keeps the text view's space in the header while the logo is shown.
			titleView.setVisibility(View.INVISIBLE);
			((ImageView)findViewById(R.id.title_img)).setImageResource(R.drawable.mtrmalls_logo);
			((ImageView)findViewById(R.id.title_img)).setVisibility(View.VISIBLE); 
			break;
		case 4:
			titleView.setText(R.string.Label_Attraction_Detail);
			break;

		default:
			break;
		}
		
		
		imageView = (ImageView) findViewById(R.id.iv_TheImage);

		MtrUtils.BitmapLoadTask bm=new MtrUtils.BitmapLoadTask(imageView,titleType);
		bm.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,imageUrl);
	}
}
