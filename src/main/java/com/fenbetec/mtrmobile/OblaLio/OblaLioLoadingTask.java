/*
 * Wraps an XML task so the main page shows its loading indicator before the task runs and hides it
 * when the task finishes or is cancelled.
 */
package com.fenbetec.mtrmobile.OblaLio;

import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioControls;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioManager;

class OblaLioLoadingTask extends MTROblaLioMainPage.OblaLioXmlTask
{
    final MTROblaLioMainPage mainPage;

    OblaLioLoadingTask(MTROblaLioMainPage mainPage, OblaLioManager.OblaLioListener view)
    {
        // The base task is an inner class of the main page, so its constructor needs that page as
        // the enclosing instance.
        mainPage.super(view);
        this.mainPage = mainPage;
    }

    @Override
    protected void onPostExecute(OblaLioControls.OblaLioItem o)
    {
        mainPage.hideLoading();
        super.onPostExecute(o);
    }

    @Override
    protected void onCancelled()
    {
        mainPage.hideLoading();
        super.onCancelled();
    }

    @Override
    protected void onPreExecute()
    {
        mainPage.showLoading();
        super.onPreExecute();
    }
}
