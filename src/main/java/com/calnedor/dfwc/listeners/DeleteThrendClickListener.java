/*
 * Asks the user to confirm deleting a post, then sends a delete request for the post number given
 * at construction and reports the outcome. Confirming picks the endpoint and action from the
 * global night flag, shows a progress dialog, and starts an AsyncTaskUtils request. In that
 * request's callback, dataReturn maps the raw response to a status code and taskCompleted shows
 * toasts from it. Only a success status invokes the optional completion listener. The context must
 * be a FragmentActivity, because the progress dialog is shown through its support fragment
 * manager.
 */
package com.calnedor.dfwc.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.telribex.utils.LogUtils;

public class DeleteThrendClickListener implements View.OnClickListener {

	private static final String TAG = DeleteThrendClickListener.class.getSimpleName();
	
	private Context context;
	/**
	 * Post number, sent in both modes as its decimal string under the keyno parameter.
	 */
	private int keyno;

	/**
	 * Created lazily on the first confirmed delete and reused for later clicks on the same
	 * listener.
	 */
	private CustomProgressDialog cpd;

	public DeleteThrendClickListener(Context context, int keyno) {
		this.context = context;
		this.keyno = keyno;
	}

	/**
	 * Optional; when null, a successful delete still shows its toast but notifies nobody.
	 */
	private IDeleteCompleteListener idcl;

	public interface IDeleteCompleteListener {
		void complete();
	}

	public void setDeleteCompleteListener(IDeleteCompleteListener idcl) {
		this.idcl = idcl;
	}

	@Override
	public void onClick(View arg0) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("删除帖子");
		builder.setMessage("确定删除帖子吗？");
		builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				AsyncTaskUtils atu = new AsyncTaskUtils();
				// Both modes send the same four parameter names; only the endpoint and the action
				// value differ.
				if (DFWCApplication.isNight) {
					atu.setUrl("https://www.app-host.example/app/Night.aspx");
					atu.setParams(new String[] { "userno", "token", "action",
							"keyno" });
					atu.setValues(new String[] {
							String.valueOf(DFWCApplication.userNo),
							DFWCApplication.token, "DelMainPost",
							String.valueOf(keyno) });
				} else {
					atu.setUrl("https://www.app-host.example/app/home/del_form.asp");
					atu.setParams(new String[] { "userno", "token", "action",
							"keyno" });
					atu.setValues(new String[] {
							String.valueOf(DFWCApplication.userNo),
							DFWCApplication.token, "ALL", String.valueOf(keyno) });
				}
				atu.setRequestCode(0);
				if (cpd == null) {
					cpd = new CustomProgressDialog();
				}
				cpd.show(((FragmentActivity) context).getSupportFragmentManager(),
						"process");
				atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {

					// Written in dataReturn and read in taskCompleted, so the toasts for codes 0
					// and -2 rely on dataReturn having run first.
					private String msg;

					@Override
					public void taskCompleted(int result, int flag) {
						if (cpd.isShowing()) {
							cpd.dismiss();
						}
						if (result == -1) {
							Toast.makeText(context,
									R.string.network_exception, Toast.LENGTH_SHORT)
									.show();
						}
						if (result == -2) {
							Toast.makeText(context, msg,
									Toast.LENGTH_SHORT).show();
						}
						if (result == 0) {
							Toast.makeText(context, msg,
									Toast.LENGTH_SHORT).show();
							if (idcl != null) {
								idcl.complete();
							}
						}
					}

					@Override
					public int dataReturn(Object object, int flag) {
						// Maps the response to the codes taskCompleted branches on: -1 for no
						// response, 0 when the JSON state is true, and -2 otherwise. A missing
						// state reads as false and so gives -2.
						int state = 0;
						if (object == null) {
							state = -1;
						} else {
							LogUtils.v(TAG, "result = " + object);
							JSONObject obj = JSON.parseObject(object.toString());
							if (obj.getBooleanValue("state")) {
								state = 0;
								msg = obj.getString("message");
							} else {
								state = -2;
								msg = obj.getString("message");
							}
						}
						return state;
					}
				});
				atu.requestService(1);
			}

		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}
}
