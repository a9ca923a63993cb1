/*
 * Shows a user's profile as a grouped list whose groups are always expanded: either the signed-in
 * user's own profile or another user's, chosen by the "flag" extra. onCreate starts a network
 * request through AsyncTaskUtils. Its callback parses the JSON reply into the static
 * UserDetailInfoBean, builds three groups of key/value rows into mSourceList, and refreshViews
 * then binds or refreshes the adapter over that same list. When the flag is not
 * "PersonalHomePage", the private rows are masked and the edit button is hidden. A static
 * reference to the live activity lets other code call updateInfo to fetch and redraw the data
 * again.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.HomePageInfoAdapter;
import com.calnedor.dfwc.bean.UserDetailInfoBean;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.umeng.analytics.MobclickAgent;
import com.telribex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDetailInfo extends FragmentActivity {
    private ExpandableListView mListView;
	/**
	 * The outer list holds the groups and each inner list holds a group's rows, where each row map
	 * has a "key" label and a "value". The adapter keeps this same list object, so it must be
	 * changed in place and never replaced.
	 */
	private List<List<Map<String, Object>>> mSourceList = new ArrayList<List<Map<String, Object>>>();
	private TextView edit;
	private HomePageInfoAdapter hpia;
	private Context mContext;
	private static final String TAG = "UserDetailInfo";
	private AsyncTaskUtils atu;
	private CustomProgressDialog cpd;
	private Bundle bundle;
    /**
     * Set in onCreate to the newest instance and returned by getInstance, so other screens can
     * reach it to call updateInfo.
     */
    private static UserDetailInfo udi;
    /**
     * Holds the most recently parsed profile and is replaced with a fresh bean on every successful
     * reply.
     */
    public static UserDetailInfoBean udib;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail_info);
        // 把activity添加到Activity栈中
        DFWCApplication.addActivity(UserDetailInfo.this);
        // Read throughout to decide whether this is the user's own page, which changes the request
        // parameters, the masking of rows and whether the edit button shows.
        bundle = this.getIntent().getExtras();
        mContext = this;
        udi = this;
        // The request starts before initViews runs. The list view that initViews looks up is used
        // only in refreshViews, which runs from the completion callback.
        requestData();
        initViews();
    }
	
	public static UserDetailInfo getInstance(){
        return udi;
	}
	
	/**
	 * Reissues the request set up by requestData with request code 1 in place of the initial 0. It
	 * does nothing if atu was never created, and it shows no progress dialog.
	 */
	public void updateInfo(){
	    if(atu != null){
            atu.setRequestCode(1);
            atu.requestService(1);
        }
	}

    private void requestData() {
        cpd = new CustomProgressDialog();
        cpd.show(getSupportFragmentManager(), "process");
        atu = new AsyncTaskUtils();
        atu.setUrl("https://www.app-server.example/app/set/userinfo.asp");
        // The own page sends only userno and token, while any other flag also sends thisuserno
        // taken from the int "userno" extra. If the bundle has no "flag" key, no parameters are
        // set at all.
        if (bundle.containsKey("flag")) {
            if (bundle.getString("flag").equals("PersonalHomePage")) {
                atu.setParams(new String[] { "userno", "token" });
                atu.setValues(new String[] { DFWCApplication.userNo + "",
                        DFWCApplication.token });
            } else {
                atu.setParams(new String[] { "userno", "token", "thisuserno" });
                atu.setValues(new String[] { DFWCApplication.userNo + "",
                        DFWCApplication.token, bundle.getInt("userno") + "" });
            }
        }
        atu.setRequestCode(0);
        atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
            // Carries the server's error message from dataReturn to taskCompleted for the -2 case.
            private String msg;

            @Override
            public void taskCompleted(int result, int flag) {
                // The isShowing check keeps a later refresh from dismissing a dialog that is
                // already gone.
                if (cpd.isShowing())
                    cpd.dismiss();
                // These codes mirror what dataReturn returns: -1 for no response, -2 for a false
                // "state", and 0 when rows were rebuilt and views can be refreshed.
                if (result == -1)
                    Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
                if (result == -2)
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                if (result == 0) {
                    refreshViews();
                }
            }

            @Override
            public int dataReturn(Object obj, int flag) {
                if (obj == null)
                    return -1;
                LogUtils.v(TAG, "result = " + obj.toString());
                JSONObject json = JSON.parseObject(obj.toString());
                // Only a true "state" field leads to parsing; otherwise the server's "message" is
                // kept for the toast.
                if (json.getBooleanValue("state")) {
                    // When the callback flag is 1, the existing groups are cleared first, so a
                    // re-fetch replaces the rows instead of appending a second copy of all three
                    // groups.
                    if (flag == 1){
                        if (mSourceList != null) {
                            mSourceList.clear();
                        }
                    }
                    DataHandler(json);
                } else {
                    msg = json.getString("message");
                    return -2;
                }
                return 0;
            }
        });
        atu.requestService(1);
    }

    private void refreshViews() {
        LogUtils.v(TAG, "refreshview");
        // The adapter is created once over mSourceList. Later replies mutate that same list, so
        // notifyDataSetChanged is enough to redraw it.
        if (hpia == null) {
            LogUtils.v(TAG, "hpia == null");
            hpia = new HomePageInfoAdapter(mContext, mSourceList);
            mListView.setOnChildClickListener(new ChildClickListener());
            // GroupClickListener returns true, which consumes group taps so the groups cannot be
            // collapsed.
            mListView.setOnGroupClickListener(new GroupClickListener());
            mListView.setAdapter(hpia);
        } else {
            LogUtils.v(TAG, "hpia != null");
            hpia.notifyDataSetChanged();
        }
        // Expands every group after each refresh, so all rows are visible, including groups the
        // adapter has just been told about.
        for (int i = 0; i < mSourceList.size(); i++) {
            mListView.expandGroup(i);
        }
    }

    private void DataHandler(JSONObject json) {
        udib = new UserDetailInfoBean();
        JSONObject obj = json.getJSONObject("userinfo");
        udib.usercode = obj.getString("usercode");
        udib.msn = obj.getString("msn");
        udib.userno = obj.getString("userno");
        // The server returns a relative picture path, which is joined onto the site root here to
        // form a full URL.
        udib.picfile = "http://www.app-server.example/" + obj.getString("picfile");
        udib.sex = obj.getString("sex");
        udib.marry = obj.getString("marry");
        udib.post = obj.getString("post");
        udib.house = obj.getString("house");
        udib.car = obj.getString("car");
        udib.shenggao = obj.getString("shenggao");
        udib.shouru = obj.getString("shouru");
        udib.mobil = obj.getString("mobil");
        udib.nl = obj.getString("nl");
        udib.content = obj.getString("content");
        udib.corpname = obj.getString("corpname");
        udib.xueli = obj.getString("xiuli");
        udib.birthday = obj.getString("birthday");
        udib.share = obj.getString("share");
        udib.city = obj.getString("city");
        initData();
    }

    /**
     * Builds three groups in a fixed order. The first holds avatar, signature, nickname, sex, age
     * and single status; the second holds mobile, email, city, employer and post; the third holds
     * house, car, education, height and income. Coded fields are turned into display text, and any
     * code not listed maps to an empty string.
     */
    private void initData() {
        List<Map<String, Object>> list1 = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("key", "头像");
        map.put("value", udib.getPicfile());
        list1.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "个性签名");
        map.put("value", udib.getContent());
        list1.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "昵称");
        map.put("value", udib.getUsercode());
        list1.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "性别");
        map.put("value", udib.getSex());
        list1.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "年龄");
        map.put("value", udib.getNl());
        list1.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "是否单身");
        String isDan = "";
        // Marital code 0 shows as single and 4 shows as not single. An empty or null code, or any
        // other number such as 1, leaves the value empty.
        if (udib.getMarry() != null && udib.getMarry().length() > 0) {
            if (Integer.valueOf(udib.getMarry()) == 0) {
                isDan = "单身";
            } else if (Integer.valueOf(udib.getMarry()) == 4) {
                isDan = "非单身";
            }
        }
        map.put("value", isDan);
        list1.add(map);
        mSourceList.add(list1);
        List<Map<String, Object>> list2 = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        map.put("key", "手机号");
        // When the page is not the user's own, this row and each row in the third group show
        // "******" in place of the real value. City, employer and post are never masked.
        if (bundle.getString("flag").equals("PersonalHomePage"))
            map.put("value", udib.getMobil());
        else
            map.put("value", "******");
        list2.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "邮箱");
        if (bundle.getString("flag").equals("PersonalHomePage"))
            map.put("value", udib.getMsn());
        else
            map.put("value", "******");
        list2.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "城市");
        map.put("value", udib.getCity());
        list2.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "工作单位");
        map.put("value", udib.getCorpname());
        list2.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "职务");
        map.put("value", udib.getPost());
        list2.add(map);
        mSourceList.add(list2);
        List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        map.put("key", "房产");
        String hourse = "";
        // House code 0 means not yet bought and 2 means owns a house; the car field below uses 0
        // and 1 instead.
        if (udib.getHouse() != null && udib.getHouse().length() > 0) {
            if (Integer.valueOf(udib.getHouse()) == 0) {
                hourse = "暂未购";
            } else if (Integer.valueOf(udib.getHouse()) == 2) {
                hourse = "有房";
            }
        }
        if (bundle.getString("flag").equals("PersonalHomePage"))
            map.put("value", hourse);
        else
            map.put("value", "******");
        list3.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "车子");
        String car = "";
        if (udib.getCar() != null && udib.getCar().length() > 0) {
            if (Integer.valueOf(udib.getCar()) == 0) {
                car = "暂未购";
            } else if (Integer.valueOf(udib.getCar()) == 1) {
                car = "有";
            }
        }
        if (bundle.getString("flag").equals("PersonalHomePage"))
            map.put("value", car);
        else
            map.put("value", "******");
        list3.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "学历");
        String xueli = "";
        // Education codes are not in rank order: 0 is bachelor's, 1 is associate or below, 2 is
        // postgraduate and 3 is doctorate or above.
        if (udib.getXueli() != null && udib.getXueli().length() > 0) {
            if (Integer.valueOf(udib.getXueli()) == 0) {
                xueli = "本科";
            } else if (Integer.valueOf(udib.getXueli()) == 1) {
                xueli = "专科及以下";
            } else if (Integer.valueOf(udib.getXueli()) == 2) {
                xueli = "研究生";
            } else if (Integer.valueOf(udib.getXueli()) == 3) {
                xueli = "博士及以上";
            }
        }
        if (bundle.getString("flag").equals("PersonalHomePage"))
            map.put("value", xueli);
        else
            map.put("value", "******");
        list3.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "身高");
        String shenggao = "";
        // Height codes are not contiguous ranges in numeric order. For example, code 4 yields
        // "176-180", code 7 yields "160以下", and codes 2 and 3 yield an empty string.
        if (udib.getShenggao() != null && udib.getShenggao().length() > 0) {
            if (Integer.valueOf(udib.getShenggao()) == 0) {
                shenggao = "165及以下";
            } else if (Integer.valueOf(udib.getShenggao()) == 1) {
                shenggao = "166-175";
            } else if (Integer.valueOf(udib.getShenggao()) == 4) {
                shenggao = "176-180";
            } else if (Integer.valueOf(udib.getShenggao()) == 5) {
                shenggao = "181-185";
            } else if (Integer.valueOf(udib.getShenggao()) == 6) {
                shenggao = "185以上";
            } else if (Integer.valueOf(udib.getShenggao()) == 7) {
                shenggao = "160以下";
            } else if (Integer.valueOf(udib.getShenggao()) == 8) {
                shenggao = "160-165";
            }
        }
        if (bundle.getString("flag").equals("PersonalHomePage"))
            map.put("value", shenggao);
        else
            map.put("value", "******");
        list3.add(map);
        map = new HashMap<String, Object>();
        map.put("key", "收入");
        String shouru = "";
        // Income codes start at 2: code 2 is below 3000 and code 5 is above ten thousand, while 0
        // and 1 leave the value empty.
        if (udib.getShouru() != null && udib.getShouru().length() > 0) {
            if (Integer.valueOf(udib.getShouru()) == 2) {
                shouru = "3000以下";
            } else if (Integer.valueOf(udib.getShouru()) == 3) {
                shouru = "3000-5000";
            } else if (Integer.valueOf(udib.getShouru()) == 4) {
                shouru = "5001-10000";
            } else if (Integer.valueOf(udib.getShouru()) == 5) {
                shouru = "1万以上";
            }
        }
        if (bundle.getString("flag").equals("PersonalHomePage"))
            map.put("value", shouru);
        else
            map.put("value", "******");
        list3.add(map);
        mSourceList.add(list3);
    }
	
    private void initViews() {
        mListView = (ExpandableListView) findViewById(R.id.homePageInfoListView);
        edit = (TextView) findViewById(R.id.tv_user_detail_info_edit);
        // Without a "flag" key the edit button keeps whatever visibility the layout gives it.
        if (bundle.containsKey("flag")) {
            if (bundle.getString("flag").equals("PersonalHomePage"))
                edit.setVisibility(View.VISIBLE);
            else
                edit.setVisibility(View.GONE);
        }
    }
	
	@Override
	public void onBackPressed() {
	    goBack();
	}

    /**
     * The signature (public, void, one View parameter) matches what Android needs for a handler
     * named in a layout onClick attribute. The edit button opens UserDetailEdit, and this screen
     * stays on the back stack.
     */
    public void clickListeners(View v) {
        switch (v.getId()) {
        case R.id.iv_user_detail_info_back:
            goBack();
            break;
        case R.id.tv_user_detail_info_edit:
            Intent intent = new Intent();
            intent.setClass(this, UserDetailEdit.class);
            this.startActivity(intent);
            break;
        }
    }

    /**
     * Calls the superclass directly, because onBackPressed is overridden to call goBack and
     * calling it here would recurse.
     */
    private void goBack() {
        super.onBackPressed();
    }

    /**
     * Returning false leaves child taps unhandled, so the list's default handling applies.
     */
    private class ChildClickListener implements ExpandableListView.OnChildClickListener {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            return false;
        }
    }

    private class GroupClickListener implements ExpandableListView.OnGroupClickListener {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            return true;
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so the analytics library can track how long
		// this screen is visible.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
