/*
 * Base holder for a news entry's fixed content uid and its changeable visible, expanded and
 * position values, all set through the one constructor.
 */
package com.fenbetec.mtrmobile.v3.common

abstract class NewsItem{
    val newsContentUid: String
    var visible: Boolean
    var expanded: Boolean
    var position: Int

    constructor(newsContentUid: String, visible: Boolean, expanded: Boolean, position: Int) {
        this.newsContentUid = newsContentUid
        this.visible = visible
        this.expanded = expanded
        this.position = position
    }
}
