/*
 * Contract for a screen that owns a coroutine main scope, an error handler and a loading
 * indicator, and that can start other activities, on top of ViewHost's context and lifecycle
 * accessors.
 */
package com.fenbetec.mtrmobile.v3.basic;

import kotlinx.coroutines.CoroutineScope;
import rp.a_2;

public interface BaseView extends ViewHost {
    void cancelMainScope();
    ErrorHandler getErrorHandler();
    CoroutineScope getMainScope();
    void hideLoading();
    void launchCatching(a_2 callback2, rp.l_2 function1, rp.l_2 function12);
    void showLoading();
    void showLoading(String str);
    void startActivity(Class cls, gp.p_2... pairArr);
    void startActivityForResult(Class cls, rp.p_2 callback22, gp.p_2... pairArr);
}
