package com.fenbetec.mtrmobile.MTRClubV2.mvp;

/***
 *  interface: BaseView
 *      setPresenter - for doing Presenter association
 */
public interface BaseView<T> {
    /**
     * T ties each view to its own presenter contract.
     */
    void setPresenter(T presenter);

}
