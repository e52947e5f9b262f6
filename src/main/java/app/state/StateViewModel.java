/*
 * ViewModel holding one LifestyleRequestBeta state object, created with the ViewModel and returned
 * unchanged by getState.
 */
package app.state;

import app.events.LifestyleRequestBeta;

import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel;

public final class StateViewModel extends BaseViewModel {
    private final LifestyleRequestBeta state = new LifestyleRequestBeta();

    public final LifestyleRequestBeta getState() {
        return this.state;
    }
}
