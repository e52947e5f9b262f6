/*
 * Pairs a MemberNews with an int type; both can be replaced through setters, and the class itself
 * neither checks nor interprets the type value.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model;

public class StationMemberNews {

    private int type;

    public MemberNews getMemberNews() {
        return memberNews;
    }

    private MemberNews memberNews;

    public StationMemberNews(int type, MemberNews memberNews) {
        this.type = type;
        this.memberNews = memberNews;
    }

    public int getType() {
        return this.type;
    }

    public void setMemberNews(MemberNews memberNews) {
        this.memberNews = memberNews;
    }

    public void setType(int type) {
        this.type = type;
    }
}
