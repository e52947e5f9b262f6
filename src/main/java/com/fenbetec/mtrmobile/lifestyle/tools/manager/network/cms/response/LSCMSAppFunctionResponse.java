/*
 * CMS response listing app functions, each with a title, an app url and a list of string tags.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import java.util.List;

public class LSCMSAppFunctionResponse extends LSCMSResponse {
    public List<AppFunction> entries;

    public class AppFunction {
        public String title;
        public String app_url;
        public List<String> tags;
    }
}
