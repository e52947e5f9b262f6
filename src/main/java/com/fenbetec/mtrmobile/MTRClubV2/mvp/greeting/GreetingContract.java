/*
 * Declares the greeting box's two roles: the presenter takes data and clicks and decides whether
 * the box is open, while the view opens, closes or disables it and fills its title and message.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.greeting;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BasePresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseView;

public interface GreetingContract {
    interface View extends BaseView<GreetingContract.Presenter> {
        public void closeGreeting();
        public void openGreeting();
        public void setData(GreetingModel model);
        public void disableGreetingBox(boolean b);
        public void setTitle(String title);
        public void setMsg(String msg);

    }
    interface Presenter extends BasePresenter {
        public void loadData(GreetingModel model);
        public void onClick();
        public void onDestroy();

    }
}
