/*
 * Binds a list of SCExitDAO records to list cells: each cell shows the record's English or Chinese
 * name, chosen by the constructor flag, and a grid of short exit labels taken from its exit
 * string, two labels per row. getView reuses recycled views through the ViewHolder kept in each
 * view's tag, and createExitRow rebuilds the exit grid on every bind. refresh swaps the backing
 * list and notifies the list view, and getHeaderText hands each record's header string to the base
 * adapter.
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
import com.zenmeria.pmpmap.datamodel.searchcategory.SCExitDAO;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.R;

import java.util.List;

public class SCStationExitAdapter extends SCBaseAdapter {

    /**
     * Backing list read by getCount, getItem, getView and getHeaderText; refresh replaces the
     * reference.
     */
    List<SCExitDAO> landmark;
    Context context;

    /**
     * Set once in the constructor; picks getNameen over getNamezh for every row.
     */
    boolean isEng;
    public SCStationExitAdapter(boolean isEng ,List<SCExitDAO> res, Context context) {
        this.isEng = isEng;
        landmark = res;
        this.context = context;
    }

    public void refresh(List<SCExitDAO> res) {
        landmark = res;
        notifyDataSetChanged();
    }


    public List<SCExitDAO> getData() {
        return landmark;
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
        // The position doubles as the ID, so an ID names a slot, not a record, after refresh.
        return position;
    }



    @Override
    public View getView(int position, View res, ViewGroup parent) {
        final SCExitDAO exit = landmark.get(position);
        ViewHolder mViewHolder;
        // A null res means there is no recycled view, so the cell is inflated and its child views
        // are looked up once and cached in a ViewHolder.
        if (res==null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            res = li.inflate(R.layout.pmp_search_category_exit_landmark_cell_title, null);


            mViewHolder=new ViewHolder();

            mViewHolder.ll_header = (LinearLayout)res.findViewById(R.id.ll_header);
            mViewHolder.iv_CatImg = (ImageView)res.findViewById(R.id. iv_CatImg);
            mViewHolder.tv_CatName = (TextView)res.findViewById(R.id.tv_CatName);
            mViewHolder.ll_Detail = (LinearLayout)res.findViewById(R.id.ll_Detail);
            mViewHolder.tv_Name = (AutoResizeTextView)res.findViewById(R.id.tv_Name);
            mViewHolder.exitContainer = (LinearLayout)res.findViewById(R.id.exitContainer);

            // Keeping the holder in the tag lets later binds of a recycled view skip the
            // findViewById calls.
            res.setTag(mViewHolder);

            mViewHolder.ll_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }else{
            mViewHolder = (ViewHolder)res.getTag();
        }

        // The holder is pointed at the current record on every bind, so a recycled view never
        // keeps the previous record.
        mViewHolder.setmData(exit);


        //Set content
        //--Title
        if(isEng==true) {
            mViewHolder.tv_Name.setText(exit.getNameen());
        }else{
            mViewHolder.tv_Name.setText(exit.getNamezh());
        }

        String curExit = exit.getExit();

        // Exit text such as "A1, B/C" splits on runs of non-alphanumerics into A1, B and C; empty
        // or null text only clears the grid, since a recycled view may still hold another record's
        // rows.
        if(!TextUtils.isEmpty(curExit)){
            String exitSub[] = curExit.split("[^a-zA-Z0-9]+");
            createExitRow(exitSub,res);
        }else{
            mViewHolder.exitContainer.removeAllViews();
        }

        //hide header
        mViewHolder.ll_header.setVisibility(View.GONE);

        mViewHolder.tv_Name.requestLayout();

        return res;
    }


    /**
     * An even index inflates a new row and fills its tv_Exit slot, and the next odd index fills
     * tv_Exit1 in that row. Tracing A1, B, C gives row one A1|B and row two C, with row two's
     * tv_Exit1 left as the layout inflates it.
     */
    private void createExitRow(String exitSub[],View res){
        LinearLayout exitContainer = (LinearLayout)res.findViewById(R.id.exitContainer);
        exitContainer.removeAllViews();
        LinearLayout exitRow = null;
        TextView exitTextView;
        for(int i=0;i<exitSub.length;i++){
            boolean isLeft = (i%2==0);
            if(isLeft){
                exitRow = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.pmp_search_category_exit_row, null);
                exitTextView = (TextView)exitRow.findViewById(R.id.tv_Exit);
                exitTextView.setVisibility(View.VISIBLE);

            }else{
                if(exitRow == null){continue;}
                exitTextView = (TextView)exitRow.findViewById(R.id.tv_Exit1);
                exitTextView.setVisibility(View.VISIBLE);
            }

            if(exitTextView!=null && exitTextView.getVisibility()==View.VISIBLE){
                // Only tokens of one or two characters are shown. Longer tokens hide their slot,
                // as does the empty first token that split yields when the text starts with a
                // separator (" A" gives "" and A).
                if(exitSub[i].length()<=2 && exitSub[i].length()>0 ){
                    exitTextView.setText(exitSub[i]);
                }else{
                    exitTextView.setVisibility(View.GONE);
                }
            }

            // The row is attached once, on the even index that creates it; the odd index fills it
            // in place.
            if(isLeft){
                if(exitRow!=null){
                    exitContainer.addView(exitRow);
                }
            }
        }
    }

    @Override
    public String getHeaderText(int position) {
        String headString;
        // Positions past the end of the list give null instead of throwing.
        if(position<landmark.size()){
            headString =  landmark.get(position).getHeaderString();
        }else{
            headString = null;
        }
        return headString;
    }

    public static class ViewHolder extends SCBaseViewHolder{
        public LinearLayout ll_header;
        public ImageView iv_CatImg;
        public TextView tv_CatName;
        public LinearLayout ll_Detail;
        public AutoResizeTextView tv_Name;
        public LinearLayout exitContainer;
    }
}
