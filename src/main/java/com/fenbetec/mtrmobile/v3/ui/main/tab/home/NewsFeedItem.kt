/*
 * Pairs one MemberNews entry with a flag marking it pinned.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews

class NewsFeedItem(
    val newsFeed: MemberNews,
    val pinned : Boolean,
)
