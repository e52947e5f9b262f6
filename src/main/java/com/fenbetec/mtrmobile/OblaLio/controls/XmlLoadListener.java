/*
 * Callback pair for loadPageConfig: success means a non-empty line list, failure otherwise.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

public interface XmlLoadListener {
    void xmlOnFail();
    void xmlOnSuccess();
}
