/*
 * Wraps the feed download of MTROblaLioMainPage.XmlFetchTask with the page's loading dialog.
 * onPreExecute shows the dialog, and both result delivery and cancellation hide it before the base
 * handling runs. onPostExecute casts the raw AsyncTask result and routes it through deliverResult.
 */
package com.fenbetec.mtrmobile.OblaLio;

import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioXmlHandler;

class LoadingFetchTask extends MTROblaLioMainPage.XmlFetchTask {
    final MTROblaLioMainPage mainPage;

    LoadingFetchTask(MTROblaLioMainPage page, OblaLioHelper.AlertReceiveListener listener) {
        page.super(listener);
        this.mainPage = page;
    }

    @Override protected void deliverResult(OblaLioXmlHandler.OblaLioItems items) {
        mainPage.hideLoading();
        super.deliverResult(items);
    }

    @Override protected void onCancelled() {
        mainPage.hideLoading();
        super.onCancelled();
    }

    @Override protected void onPostExecute(Object o) {
        deliverResult((OblaLioXmlHandler.OblaLioItems) o);
    }

    @Override protected void onPreExecute() {
        mainPage.showLoading();
        super.onPreExecute();
    }
}
