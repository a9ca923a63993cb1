package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.model.UserListPage;
import com.calnedor.dfwc.util.JsonModelParser;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Reads a queryFeaturedList answer: rows of {id, name, desc, pic (ImageSet), users [UserSummary]}.
 * The page id goes to page (the paging cursor), the name to nextUrl, the description to title and
 * the picture's 480p URL to cursor, which is where InterviewRecyclerAdapter shows them. A code
 * other than 200 throws RequestException.
 */
class InterviewResponseMapper implements Func1<JSONObject, List<UserListPage>> {

    @Override
    public List<UserListPage> call(JSONObject response) {
        int code = response.getIntValue("code");
        if (code != 200) {
            throw new RequestException(code);
        }
        List<UserListPage> pages = new ArrayList<>();
        JSONArray rows = response.getJSONArray("rows");
        for (int i = 0; rows != null && i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            UserListPage page = new UserListPage();
            page.setPage(row.getIntValue("id"));
            page.setNextUrl(row.getString("name"));
            page.setTitle(row.getString("desc"));
            if (row.containsKey("pic")) {
                page.setCursor(JsonModelParser.parseImageSet(row.getJSONObject("pic")).smallPic.url);
            }
            List<UserBaseInfo> users = new ArrayList<>();
            JSONArray userRows = row.getJSONArray("users");
            for (int j = 0; userRows != null && j < userRows.size(); j++) {
                users.add(JsonModelParser.parseUserSummary(userRows.getJSONObject(j)));
            }
            page.setUsers(users);
            pages.add(page);
        }
        return pages;
    }
}
