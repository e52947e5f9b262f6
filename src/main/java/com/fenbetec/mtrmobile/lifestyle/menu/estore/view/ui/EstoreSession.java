package com.fenbetec.mtrmobile.lifestyle.menu.estore.view.ui;

/**
 * The e-Store state kept between page loads: the multipass sign-in token of the logged-in member
 * and the product the next load should open (empty for the shop's front page).
 */
class EstoreSession {

    static String multipassToken;

    static String productCode = "";
}
