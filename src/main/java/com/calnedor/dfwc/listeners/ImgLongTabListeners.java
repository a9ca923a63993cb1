/*
 * Handles a long press on an image by offering to save it and, for album images, to delete it from
 * the server. With type "album", a bottom sheet lists a save entry and a delete entry, whose
 * values are their indexes in the labels array. Any other type, including the null left by the
 * three-argument constructor, shows a save-only dialog. Saving hands the image URL and target path
 * to ImageLoaderUtils, or shows a toast asking for storage when the path is empty. Deleting sends
 * a request with the stored picture id and, on success, reports the stored position to the delete
 * listener.
 */
package com.calnedor.dfwc.listeners;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.dialog.SaveImgDialogFragment;
import com.calnedor.dfwc.interfaces.IDeleteAlbum;
import com.calnedor.dfwc.interfaces.IDialogClickListener;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.telribex.bottomdialog.WFYBottomDialogBean;
import com.telribex.bottomdialog.WFYBottomDialogFragment;
import com.telribex.bottomdialog.interfaces.WFYBottomDialogClickListener;
import com.telribex.utils.LogUtils;

import java.util.ArrayList;

/**
 * 保存图片
 */
public class ImgLongTabListeners implements View.OnLongClickListener {
	protected static final String TAG = ImgLongTabListeners.class
			.getSimpleName();
	private Context mContext;
	private String url;
	private ImageLoaderUtils ilu;
	private String path;
	private String type;
	private int position;
	/**
	 * Picture id and list position are set only by the six-argument constructor and stay 0
	 * otherwise. The id parameter there is an Integer that gets unboxed, so it must not be null.
	 */
	private int id;

	public ImgLongTabListeners(Context context, String url, String path) {
		this.url = url;
		this.path = path;
		ilu = new ImageLoaderUtils(context);
		mContext = context;
	}

	public ImgLongTabListeners(Context context, String url, Integer id,
			String path, String type, int position) {
		this.url = url;
		this.path = path;
		this.type = type;
		this.position = position;
		this.id = id;
		ilu = new ImageLoaderUtils(context);
		mContext = context;
	}

	/**
	 * Created on the first delete and reused by later deletes from the same listener.
	 */
	private CustomProgressDialog cpd;
	private IDeleteAlbum ida;

	/**
	 * 设置删除接口监听.
	 */
	public void setDeleteListener(IDeleteAlbum listener) {
		ida = listener;
	}

	@Override
	public boolean onLongClick(View arg0) {
		if (type != null && type.equals("album")) {
			WFYBottomDialogFragment wfyDialog = new WFYBottomDialogFragment();
			ArrayList<WFYBottomDialogBean> wfyBeans = new ArrayList<WFYBottomDialogBean>();
			String[] texts = new String[] { "保存", "删除" };
			for (int i = 0; i < texts.length; i++) {
				WFYBottomDialogBean wfyBean = new WFYBottomDialogBean();
				wfyBean.setKey(texts[i]);
				// Value 0 is the save entry and 1 the delete entry, matching the branches in the
				// click callback below.
				wfyBean.setValue(i);
				wfyBeans.add(wfyBean);
			}
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("data", wfyBeans);
			wfyDialog.setArguments(bundle);
			wfyDialog.setClickListener(new WFYBottomDialogClickListener() {

				@Override
				public void onClick(String key, int value) {
					if (value == 0) {
						if (TextUtils.isEmpty(path)) {
							Toast.makeText(mContext, R.string.insert_sdcard,
									Toast.LENGTH_SHORT).show();
						} else {
							ilu.loadImage(url, path);
						}
					} else if (value == 1) {
						Delete(id);
					}
				}
			});
			wfyDialog.show(((FragmentActivity) mContext)
					.getSupportFragmentManager(), "action");
			// Returning false leaves the long press unconsumed on both paths.
			return false;
		}
		SaveImgDialogFragment sidf = new SaveImgDialogFragment();
		sidf.show(
				((FragmentActivity) mContext).getSupportFragmentManager(),
				"save");
		// Any click in this dialog saves the image; the flag and text it passes are ignored.
		sidf.setClickListener(new IDialogClickListener() {

			@Override
			public void onClick(int flag, String text) {
				if (TextUtils.isEmpty(path)) {
					Toast.makeText(mContext, R.string.insert_sdcard,
							Toast.LENGTH_SHORT).show();
				} else {
					ilu.loadImage(url, path);
				}
			}
		});
		return false;
	}

	/**
	 * 删除照片
	 */
	protected void Delete(int picId) {
		if (cpd == null) {
			cpd = new CustomProgressDialog();
		}
		cpd.show(
				((FragmentActivity) mContext).getSupportFragmentManager(),
				"delete");
		AsyncTaskUtils atu = new AsyncTaskUtils();
		atu.setUrl("https://www.app-host.example/app/Common.aspx");
		atu.setParams(new String[] { "action", "userno", "token", "id" });
		atu.setValues(new String[] { "delPic",
				String.valueOf(DFWCApplication.userNo),
				DFWCApplication.token, String.valueOf(picId) });
		atu.setRequestCode(0);
		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {

			private String msg;

			@Override
			public void taskCompleted(int result, int flag) {
				if (cpd.isShowing()) {
					cpd.dismiss();
				}
				if (result == 0) {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
							.show();
					if (ida != null) {
						ida.delete(position);
					}
				}
				if (result == -1) {
					Toast.makeText(mContext, R.string.network_exception,
							Toast.LENGTH_SHORT).show();
				}
				if (result == -2) {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public int dataReturn(Object object, int flag) {
				// Gives -1 when no response came, 0 when the JSON state is true, and -2 otherwise.
				// The server message is kept in msg for the toast in taskCompleted.
				int code = 0;
				if (object == null) {
					code = -1;
				} else {
					LogUtils.v(TAG, "result = " + object.toString());
					JSONObject obj = JSON.parseObject(object.toString());
					if (obj.getBooleanValue("state")) {
						code = 0;
						msg = obj.getString("message");
					} else {
						code = -2;
						msg = obj.getString("message");
					}
				}
				return code;
			}
		});
		atu.requestService(1);
	}
}
