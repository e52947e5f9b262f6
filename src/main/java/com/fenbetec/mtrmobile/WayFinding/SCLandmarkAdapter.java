/*
 * Binds a list of landmark records to rows of a sectioned list. getView reuses each row's
 * ViewHolder through the view tag and sets the English or Chinese name. It rebuilds the exit
 * badges from the record's exit string through createExitRow, and shows a section header only
 * where the header string differs from the previous record's. refresh replaces the list and the
 * search flag together and redraws, and in search mode every header is hidden.
 */
package com.fenbetec.mtrmobile.WayFinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseAdapter;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseViewHolder;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCLandmarkDAO;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class SCLandmarkAdapter extends SCBaseAdapter {
	/**
	 * Chooses the English name over the Chinese one; set only at construction, since refresh
	 * leaves it alone.
	 */
	boolean isEng;
	List<SCLandmarkDAO> landmark;
	/**
	 * When true, every row is drawn without its section header.
	 */
	boolean isSearch;
	Context context;

	public SCLandmarkAdapter(boolean isEng, List<SCLandmarkDAO> res, Context context, boolean isSearch) {
		this.isEng = isEng;
		this.landmark = res;
		this.isSearch = isSearch;
		this.context = context;
	}

	/**
	 * Replaces the list reference and the search mode, then redraws; the list is kept as passed,
	 * not copied.
	 */
	public void refresh(List<SCLandmarkDAO> res, boolean isSearch) {
		this.landmark = res;
		this.isSearch = isSearch;
		notifyDataSetChanged();
	}

	public List<SCLandmarkDAO> getData() {
		return this.landmark;
	}
	
	@Override
	public int getCount() {
		return landmark.size();
	}

	@Override
	public Object getItem(int position) {
		return landmark.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot rather than a record and follows
		// the list after a refresh.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View res = convertView;
		ViewHolder mViewHolder;
		final SCLandmarkDAO exit = landmark.get(position);
		if (res == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			res = mInflater.inflate(R.layout.pmp_search_category_exit_landmark_cell_title, null);

			mViewHolder = new ViewHolder();
			mViewHolder.ll_header = (LinearLayout) res.findViewById(R.id.ll_header);
			mViewHolder.iv_CatImg = (ImageView) res.findViewById(R.id.iv_CatImg);
			mViewHolder.tv_CatName = (TextView) res.findViewById(R.id.tv_CatName);
			mViewHolder.ll_Detail = (LinearLayout) res.findViewById(R.id.ll_Detail);
			mViewHolder.tv_Name = (AutoResizeTextView) res.findViewById(R.id.tv_Name);
			mViewHolder.exitContainer = (LinearLayout) res.findViewById(R.id.exitContainer);

			res.setTag(mViewHolder);

			// Registering a listener makes the header clickable, so taps on it are taken here and
			// do nothing.
			mViewHolder.ll_header.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		} else {
			mViewHolder = (ViewHolder) res.getTag();
		}
		// Attaches the current record to the holder, for new and recycled rows alike.
		mViewHolder.setmData(exit);

		//Set the title
        if (isEng) {
            mViewHolder.tv_Name.setText(exit.getNameen());
        } else {
            mViewHolder.tv_Name.setText(exit.getNamezh());
        }
		//Add the exit
		String curExit = exit.getExit();
		if(!TextUtils.isEmpty(curExit)) {
			// Runs of non-alphanumeric characters separate exits, so "A1, B/C" becomes A1, B and
			// C; a leading separator yields an empty first token, which createExitRow hides.
			String[] exitSub = curExit.split("[^a-zA-Z0-9]+");
			createExitRow(exitSub, res);
		} else {
			// With no exit text the container is emptied, so a recycled row does not keep the
			// previous record's badges.
			mViewHolder.exitContainer.removeAllViews();
		}

		//Show the header only when it differs from the previous item's header
		if (!isSearch) {
			// Headers group correctly only when records with the same header string sit next to
			// each other in the list.
			if (position == 0) {
				//First item with category & header name
				mViewHolder.ll_header.setVisibility(View.VISIBLE);
				mViewHolder.tv_CatName.setText(exit.getHeaderString());
			} else {
				SCLandmarkDAO pre = landmark.get(position - 1);

				if (exit.getHeaderString().equals(pre.getHeaderString())) {
					//Same header with previous item
					mViewHolder.ll_header.setVisibility(View.GONE);
				} else {
					//Difference header with previous item, show new header name
					mViewHolder.ll_header.setVisibility(View.VISIBLE);
					mViewHolder.tv_CatName.setText(exit.getHeaderString());
				}
			}
		} else {
			mViewHolder.ll_header.setVisibility(View.GONE);
		}
		// Asks for a fresh layout pass so the name view is measured again for the new text when a
		// recycled row is reused.
		mViewHolder.tv_Name.requestLayout();

		return res;
	}

	/**
	 * Lays out exit tokens two to a row: an even index inflates a new row and fills its first
	 * slot, and the following odd index fills the second slot. For A1, B and C, the first row
	 * shows A1 and B, and the second row shows C in its first slot.
	 */
	private void createExitRow(String[] exitSub, View res) {
		LinearLayout exitContainer = (LinearLayout) res.findViewById(R.id.exitContainer);
		exitContainer.removeAllViews();
		LinearLayout exitRow = null;
		for (int i = 0; i < exitSub.length; i++) {
			//Check current index,
			// If even (0): Add a row
			// If odd (1): Add to the row
			TextView exitTextView;
			if (i % 2 == 0) {
				exitRow = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.pmp_search_category_exit_row, null);
				exitTextView = (TextView) exitRow.findViewById(R.id.tv_Exit);
				exitTextView.setVisibility(View.VISIBLE);
			} else {
				if (exitRow == null)
					continue;
				exitTextView = (TextView) exitRow.findViewById(R.id.tv_Exit1);
				exitTextView.setVisibility(View.VISIBLE);
			}
			//Check the exit string length
			// If exit length is 1 or 2: Show the text view
			// Otherwise: Hide the text view
			if (exitTextView != null && exitTextView.getVisibility() == View.VISIBLE) {
				// Only tokens of one or two characters are shown; for example "A1" is shown, while
				// "" or "ABC" hides that slot.
				if (exitSub[i].length() <= 2 && exitSub[i].length() > 0) {
					exitTextView.setText(exitSub[i]);
				} else {
					exitTextView.setVisibility(View.GONE);
				}
			}

			// A row is added once, when its first slot is filled; the odd token that follows
			// writes into the row already in the container.
			if (i % 2 == 0 && exitRow != null) {
				exitContainer.addView(exitRow);
			}
		}
	}

	@Override
	public String getHeaderText(int position) {
		// Positions past the end give null instead of throwing.
		return position < landmark.size() ? landmark.get(position).getHeaderString() : null;
	}

	/**
	 * Caches the cell's subviews so a recycled row skips findViewById.
	 */
	public static class ViewHolder extends SCBaseViewHolder {
		public LinearLayout ll_header;
		public ImageView iv_CatImg;
		public TextView tv_CatName;
		public LinearLayout ll_Detail;
		public AutoResizeTextView tv_Name;
		public LinearLayout exitContainer;
	}
}
