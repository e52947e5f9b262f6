/*
 * Holds a nullable title and banner section list for the home menu.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import app.homepage.card.BannerSection

class HomeMenuState {
    var title: String? = null
    var menuItems: List<BannerSection>? = null
}
