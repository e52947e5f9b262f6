/*
 * Builds a themed dialog that lists strings, with a cancel button. The Builder copies the string
 * array when it is built. create() inflates the dialog layout, fills its list with one row per
 * string through selectAdapter, and passes item clicks to the listener given to the Builder. The
 * cancel button gets the listener set through setCancelListener, or dismisses the dialog if none
 * was set. That listener is read when create() runs, so it has to be set first.
 */
package com.fenbetec.mtrmobile.tools.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

import java.util.Arrays;

/**
 * Dialog showing a list of strings with a cancel button. By default the cancel button dismisses
 * the dialog it belongs to.
 */
public class CustomDialog extends Dialog {

	/**
	 * Used by create() with the custom dialog theme.
	 */
	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {

        /**
         * The context supplies the inflater and string resources; each created dialog also uses it
         * as its own context.
         */
        private Context context;
        private String message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private selectAdapter adapter;
        private String [] data;
        AdapterView.OnItemClickListener listener;
        private View.OnClickListener customCancelListener;

        /**
         * Copying the array means later changes to the caller's array do not reach the dialog; a
         * null array gives an empty list. The item-click listener is stored as given.
         */
        public Builder(Context c,final String [] i, AdapterView.OnItemClickListener listener) {
            context = c;
            this.listener = listener;
            if(i == null){
            	data = new String[0];
            }else{
            	data = Arrays.copyOf(i, i.length);
            }
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves a string resource through the builder's context.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Row adapter that inflates one exit_select_dialog_cell per position and puts the string
         * into its tv_station view.
         */
        public class selectAdapter extends ArrayAdapter<String>{
        	private final Context context;
        	private final String [] values;

        	/**
        	 * The array also goes to ArrayAdapter, which supplies the row count, while rows read
        	 * their text from the copy in values.
        	 */
        	public selectAdapter(Context context, String [] i){
        		super(context,R.layout.exit_select_dialog_cell,i);
        		this.context = context;
        		if(i == null){
                	values = new String[0];
                }else{
                	values = Arrays.copyOf(i, i.length);
                }
        	}
        	@Override
        	public View getView(int position, View convertView, ViewGroup parent) {
        		LayoutInflater inflater = (LayoutInflater) context
        			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        		// A new row is inflated on every call; convertView is not reused.
        		View rowView = inflater.inflate(R.layout.exit_select_dialog_cell, parent, false);
        		TextView station = (TextView) rowView.findViewById(R.id.tv_station);
        		station.setText(values[position]);
        		return rowView;
        	}
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The cancel button dismisses the new dialog, unless a listener was set on this
            // builder.
            CustomDialog dialog = new CustomDialog(context,R.style.Theme_CustomDialog);
            View layout = inflater.inflate(R.layout.exit_select_dialog, null);
            // The layout is attached here so the findViewById calls below can find the list and
            // the button inside it.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ListView lv = (ListView)dialog.findViewById(R.id.stationList);
            lv.setAdapter(new selectAdapter(context,data));
            // The listener may be null, in which case item taps do nothing.
            lv.setOnItemClickListener(listener);
            Button btn_cancel = (Button)dialog.findViewById(R.id.btn_cancel);
            // The default lambda captures this dialog, so each created dialog dismisses itself.
            // Calling setCancelListener after create() does not change dialogs that already exist.
            btn_cancel.setOnClickListener(customCancelListener != null ? customCancelListener : v -> dialog.dismiss());
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Returns void, so unlike the other setters it cannot be chained.
         */
        public void setCancelListener(View.OnClickListener listener) {
            customCancelListener = listener;
        }
    }
}
