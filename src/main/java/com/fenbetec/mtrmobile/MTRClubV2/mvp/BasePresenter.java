package com.fenbetec.mtrmobile.MTRClubV2.mvp;

/***
 *  interface: BasePresenter
 *      start - when do the initialization, may request server data here
 */
public interface BasePresenter {

    /**
     * Implementations set the view's first state here.
     */
    void start();
}
