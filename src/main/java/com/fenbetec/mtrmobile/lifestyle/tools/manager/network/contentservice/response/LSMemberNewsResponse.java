/*
 * Wraps a list of MemberNews entries; getEntries gives a new empty list when the field is null,
 * otherwise the field itself, so edits to it reach the response.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;

import java.util.ArrayList;
import java.util.List;

public class LSMemberNewsResponse extends LSContentServiceBaseResponse {

    /**
     * A list of member news.
     */
    public List<MemberNews> entries;

    public List<MemberNews> getEntries() {
        return entries == null ? new ArrayList<>(0) : entries;
    }
}
