/*
 * Plain data holder for a shop: uid, name, code and a list of tags.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import java.util.List;

public class ThirdPartyShop {

    public String uid;
    public String name;
    public String code;
    public List<String> tags;
}
