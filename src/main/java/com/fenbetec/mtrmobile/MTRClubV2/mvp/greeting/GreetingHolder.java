/*
 * Binds a clickable greeting row, holding a title and an arrow, and a collapsible box beneath it
 * that shows an HTML message. Taps on the row go to the presenter, which calls back openGreeting
 * or closeGreeting. Those two methods act only while the arrow is visible, so the arrow's
 * visibility serves as the enabled flag. setData derives that flag from the BpsManager id and the
 * message.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.greeting;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.manager.BpsManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

// Opens and closes the greeting box of the given view
public class GreetingHolder implements GreetingContract.View{
    private static final String TAG = GreetingHolder.class.getSimpleName();
    View view;
    GreetingContract.Presenter presenter;

    LinearLayout ll_greeting;
    View ly_greeting;
    TextView tv_greeting, tv_title;
    ImageView img_greeting_right_arrow;
    ImageView iv_itemImage;
    public GreetingHolder(View view) {




        this.view = view;
        ll_greeting = view.findViewById(R.id.ll_greeting);
        ly_greeting = view.findViewById(R.id.ly_greeting);
        // Row views are found inside ll_greeting and box views inside ly_greeting, so a layout
        // lacking either container fails here.
        tv_greeting = ll_greeting.findViewById(R.id.tv_greeting);
        img_greeting_right_arrow = ll_greeting.findViewById(R.id.img_greeting_right_arrow);
        tv_title = ly_greeting.findViewById(R.id.tv_title);
        iv_itemImage  = ly_greeting.findViewById(R.id.iv_itemImage);
        // The item image is hidden here, and nothing in this class shows it again.
        iv_itemImage.setVisibility(View.GONE);
        ll_greeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.Debug(TAG,"OnClick -- greeting view");
                // Until setPresenter is called, taps are only logged.
                if (presenter != null)
                    presenter.onClick();
            }
        });

        AccessibilityTool.setContentDescription(img_greeting_right_arrow, img_greeting_right_arrow.getContext().getString(R.string.vi_bps_home_message_button), AccessibilityTool.DescriptionType.BUTTON,img_greeting_right_arrow.getContext());
    }

    @Override
    public void closeGreeting() {
        // An arrow that is not visible marks the box as disabled, so the call is ignored.
        if(img_greeting_right_arrow.getVisibility() == View.VISIBLE){
            img_greeting_right_arrow.setImageResource(R.drawable.bubble_msg_btn_collapse);
            ly_greeting.setVisibility(View.GONE);
        }
    }

    @Override
    public void openGreeting() {
        if(img_greeting_right_arrow.getVisibility() ==  View.VISIBLE){
            img_greeting_right_arrow.setImageResource(R.drawable.bubble_msg_btn_expand);
            ly_greeting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(GreetingModel model) {

        // Example: bpsId "A1" with message "" disables the box, while bpsId "A1" with message "Hi"
        // enables it.
        if(BpsManager.getInstance().getData().getBpsId() == null || BpsManager.getInstance().getData().getBpsId().isEmpty() || model.getMsg() == null || model.getMsg().isEmpty())
            disableGreetingBox(true);
        else
            disableGreetingBox(false);


        // Both texts are written even when the box is disabled.
        setTitle(model.getTitle());
        setMsg(model.getMsg());

    }

    @Override
    public void disableGreetingBox(boolean b) {
        if(b){
            // closeGreeting must run while the arrow is still visible; hiding the arrow first
            // would make that call do nothing and leave an open box on screen.
            closeGreeting();
            img_greeting_right_arrow.setVisibility(View.INVISIBLE);
        }else{
            // Enabling shows the arrow but leaves the box open or closed as it was.
            img_greeting_right_arrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {
        tv_greeting.setText(title);
    }

    @Override
    public void setMsg(String message) {
        // The message goes into tv_title inside the box and is formatted as HTML by Tools, while
        // setTitle fills tv_greeting in the row.
        Tools.toTextViewHtmlFormat(tv_title, message, 0);
    }

    public GreetingContract.Presenter getPresenter() {
        return presenter;
    }

    public View getView() {
        return view;
    }

    public View getLy_greeting() {
        return ly_greeting;
    }

    public TextView getTv_greeting() {
        return tv_greeting;
    }

    public ImageView getImg_greeting_right_arrow() {
        return img_greeting_right_arrow;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    @Override
    public void setPresenter(GreetingContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
