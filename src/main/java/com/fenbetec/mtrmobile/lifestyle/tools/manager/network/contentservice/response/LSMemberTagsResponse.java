/*
 * Holds tags as a list of maps from a key to strings; getTags returns the field, possibly null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response;

import java.util.List;
import java.util.Map;

public class LSMemberTagsResponse extends LSContentServiceBaseResponse {

    public List<Map<String, List<String>>> tags;

    public List<Map<String, List<String>>> getTags() {
        return this.tags;
    }
}
