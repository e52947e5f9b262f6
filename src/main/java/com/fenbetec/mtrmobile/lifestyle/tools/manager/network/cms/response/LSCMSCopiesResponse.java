/*
 * CMS response holding copy entries. getEntry gives the first one, or null when the list is
 * missing or empty.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSCopies;

import java.util.List;

public class LSCMSCopiesResponse extends LSCMSResponse{

    public List<LSCopies> entries;

    public LSCopies getEntry(){
        return (entries != null && entries.size() > 0)? entries.get(0) : null;
    }
}
