/*
 * Mutable holder for one page of a user list: a page number, a cursor string, a next link, a title
 * and the UserBaseInfo entries on that page. setUsers stores the given list reference as is, and
 * getUsers returns that same reference, so changes through either one are shared.
 */
package com.calnedor.dfwc.model;

import java.util.List;

public class UserListPage {
    private int page;
    private String cursor;
    private String nextUrl;
    private String title;
    private List<UserBaseInfo> users;

    public UserListPage() {

    }

    public int getPage() {
        return page;
    }

    public String getCursor() {
        return cursor;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public String getTitle() {
        return title;
    }

    public List<UserBaseInfo> getUsers() {
        return users;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsers(List<UserBaseInfo> users) {
        this.users = users;
    }

}
