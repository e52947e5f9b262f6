/*
 * Keeps the greeting box's open or closed flag and drives the view from it. The constructor
 * registers itself with the view and applies the starting state, each click flips the flag and
 * applies it again, and loadData passes the model straight to the view.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.greeting;

public class GreetingPresenter implements GreetingContract.Presenter {

    private GreetingContract.View greetingView;
    private boolean isOpen;

    public GreetingPresenter(GreetingContract.View view, boolean isOpen) {
        greetingView = view;
        greetingView.setPresenter(this);
        this.isOpen = isOpen;
        if(isOpen)
            greetingView.openGreeting();
        else
            greetingView.closeGreeting();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(GreetingModel model){
        greetingView.setData(model);
    }

    @Override
    public void onClick() {
        isOpen = !isOpen;
        if(isOpen)
            greetingView.openGreeting();
        else
            greetingView.closeGreeting();
    }

    @Override
    public void onDestroy() {
        greetingView = null;
    }
}
