/*
 * Shows one user's photo album as a swipeable pager, with a comment thread, an emoji picker,
 * praise toggling and a full-screen viewer. onCreate takes the image list from the intent extras,
 * shows a progress dialog, requests the comments, then builds the views and listeners. The comment
 * list and parentNo come from the listing request; posting and deleting a comment both depend on
 * parentNo and then reload the list. Praising changes the image entries in place and tells the
 * opening screen to refresh. update, called through AlbumDeleteObserver, removes a deleted image.
 * A static instance lets other screens reach the live activity.
 */
package com.calnedor.dfwc.personal;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.Observer.AlbumDeleteObserver;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.GridViewFaceAdapter;
import com.calnedor.dfwc.adapter.UserAlbumCommentAdapter;
import com.calnedor.dfwc.bean.PersonalHeadImgBean;
import com.calnedor.dfwc.bean.UserAlbumCommentBean;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.utils.UploadUtils;
import com.calnedor.dfwc.views.ScrollListView;
import com.calnedor.dfwc.whitecollar.ViewPagerActivity;
import com.umeng.analytics.MobclickAgent;
import com.telribex.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Implements AlbumDeleteObserver so that the deletion of an image elsewhere can be reported here
 * by index through update.
 */
public class UserAlbum extends FragmentActivity implements AlbumDeleteObserver {

	/**
	 * tvPraise shows the praise count of the current image, tvPosition its 1-based page number,
	 * and tvTotal the "/n" image count.
	 */
	private TextView tvPraise, tvPosition, tvTotal;
	private ViewPager vpImgs;
	private ScrollListView slvComment;
	private EditText etComment;
	private GridView gvEmoji;

	private GridViewFaceAdapter gvfa;
	private UserAlbumCommentAdapter uaca;

	private final static String TAG = "UserAlbum";

	/**
	 * True while the emoji grid is open in place of the soft keyboard. showViews toggles it, and
	 * tapping the edit text resets it to false.
	 */
	private boolean showEmoji = false;
	private Bundle bundle;
	/**
	 * Read from "parentno" on every successful comment listing, even one with no replies. It is
	 * sent as keyno when posting and as keyno1 when deleting, and stays null until the first
	 * successful listing.
	 */
	private String parentNo;

	private SamplePagerAdapter spa;

	private AsyncTaskUtils atu;
	private ImageLoaderUtils ilu;
	private CustomProgressDialog cpd;
	/**
	 * Album images passed in under "data". The pager, praise display, full-screen viewer and
	 * update all index into this list, and good and update change it in place.
	 */
	private List<PersonalHeadImgBean> list;
	/**
	 * Created lazily by DataHandler. The comment adapter is built on this same list instance, so
	 * clearing or refilling it followed by notifyDataSetChanged updates the screen.
	 */
	private List<UserAlbumCommentBean> listComment;

	private InputMethodManager imm;

	private Context mContext;
	/**
	 * Returned by getInstance. onDestroy clears it only while it still points at the activity
	 * being destroyed, so a newer instance keeps its reference.
	 */
	private static UserAlbum ua;
	private ImageView ivPraise;
	private View vScroll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_album);
		DFWCApplication.addActivity(this);
		mContext = this;
		ua = this;

		bundle = getIntent().getExtras();
		// list is assigned only when the extras actually carry a "data" list.
		if (bundle.getParcelableArrayList("data") != null) {
			list = bundle.getParcelableArrayList("data");
		}

		// The dialog stays up until the comment request's taskCompleted dismisses it.
		cpd = new CustomProgressDialog();
		cpd.show(getSupportFragmentManager(), "process");

		requestData(false);
		initViews();
		setListeners();

	}

	/**
	 * Loads page 1 of the comments. With refresh true the old comments are replaced; otherwise new
	 * replies are appended.
	 */
	private void requestData(final boolean refresh) {
		atu = new AsyncTaskUtils();
		atu.setUrl("https://www.app-host.example/app/Common.aspx");
		atu.setRequestCode(0);

		// A "userno" extra means another user's album, so that user's number is added as
		// thisuserno; without it the request covers the current user's own album.
		if (bundle.containsKey("userno")) {
			atu.setParams(new String[] { "userno", "token", "action", "pageno", "thisuserno" });
			atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo), DFWCApplication.token, "picReplies", "1", String.valueOf(bundle.getInt("userno")) });
		} else {
			atu.setParams(new String[] { "userno", "token", "action", "pageno" });
			atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo), DFWCApplication.token, "picReplies", "1" });
		}

		// dataReturn turns the response into a code that taskCompleted maps to UI: -1 no response,
		// -2 server refused (msg holds its message), 0 replies parsed, 1 no replies.
		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {

			private String msg;

			@Override
			public void taskCompleted(int result, int flag) {
				if (cpd.isShowing()) {
					cpd.dismiss();
				}
				if (result == -1) {
					Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
				}
				if (result == -2) {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
				if (result == 0) {
					// The first load that has replies creates the adapter and wires its delete
					// callback. Later loads only notify, because the adapter already holds
					// listComment.
					if (uaca == null) {
						if (listComment != null) {
							uaca = new UserAlbumCommentAdapter(mContext, listComment);
							uaca.setClickListener(new UserAlbumCommentAdapter.IClickListener() {

								@Override
								public void delete(int position) {
									deleteComment(position);
								}
							});
							slvComment.setAdapter(uaca);
						}
					} else {
						uaca.notifyDataSetChanged();
					}
				}
				// With refresh, code 1 has already cleared listComment, so notifying empties the
				// visible thread, for example after the last comment is deleted.
				if (result == 1) {
					if (uaca != null) {
						uaca.notifyDataSetChanged();
					}
				}
			}

			@Override
			public int dataReturn(Object result, int flag) {
				if (result == null) {
					return -1;
				} else {
					LogUtils.v(TAG, "result = " + result);
					JSONObject obj = JSON.parseObject(result.toString());
					if (obj.getBooleanValue("state")) {
						JSONArray arr = obj.getJSONArray("replies");
						parentNo = obj.getString("parentno");
						if (arr != null && arr.size() > 0) {
							DataHandler(arr, refresh);
							return 0;
						} else {
							if (refresh) {
								if (listComment != null) {
									listComment.clear();
								}
							}
							return 1;
						}
					} else {
						msg = obj.getString("message");
						return -2;
					}
				}
			}
		});

		atu.requestService(1);
	}

	/**
	 * Asks for confirmation, then sends the chosen comment's keyno and classcode together with
	 * parentNo. On success it reloads the whole thread with refresh rather than removing the row
	 * locally.
	 */
	private void deleteComment(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.app_name);
		builder.setMessage("确定要删除评论吗？");
		builder.setNegativeButton(R.string.cancel, null);
		builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Reuses the activity's progress dialog. This callback dismisses it; the reload
				// that follows shows no dialog of its own.
				cpd.show(getSupportFragmentManager(), "process");
				AsyncTaskUtils atu = new AsyncTaskUtils();
				atu.setUrl("https://www.app-host.example/app/home/del_form.asp");
				atu.setParams(new String[] { "token", "userno", "keyno", "keyno1", "action", "classcode" });
				atu.setValues(new String[] { DFWCApplication.token, String.valueOf(DFWCApplication.userNo), String.valueOf(listComment.get(position).getKeyno()), parentNo, "NOALL",
						listComment.get(position).getClasscode() });
				atu.setRequestCode(2);
				atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {

					private String msg;

					@Override
					public void taskCompleted(int result, int flag) {
						if (cpd != null && cpd.isShowing()) {
							cpd.dismiss();
						}
						if (result == -1) {
							Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
						}
						if (result == -2) {
							Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
						}
						if (result == 0) {
							Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
							// Reloading with refresh true rebuilds listComment from the server, so
							// positions stay consistent with what the server holds.
							requestData(true);
						}
					}

					@Override
					public int dataReturn(Object result, int flag) {
						if (result == null) {
							return -1;
						} else {
							LogUtils.v(TAG, "delete comment result = " + result);
							JSONObject obj = JSON.parseObject(result.toString());
							if (obj.getBooleanValue("state")) {
								msg = obj.getString("message");
								return 0;
							} else {
								msg = obj.getString("message");
								return -2;
							}
						}
					}
				});
				atu.requestService(1);
			}
		});
		builder.show();
	}

	/**
	 * Builds one bean per reply and appends it to listComment, clearing first when refresh is set.
	 * For example, with 4 comments shown, a refresh returning 3 replies leaves exactly 3, while a
	 * non-refresh call would leave 7.
	 */
	private void DataHandler(JSONArray arr, boolean refresh) {
		if (listComment == null) {
			listComment = new ArrayList<UserAlbumCommentBean>();
		}

		if (refresh) {
			listComment.clear();
		}
		
		for (int i = 0; i < arr.size(); i++) {
			JSONObject obj = arr.getJSONObject(i);
			UserAlbumCommentBean uacb = new UserAlbumCommentBean();
			uacb.setKeyno(obj.getIntValue("keyno"));
			uacb.setClasscode(obj.getString("classcode"));
			uacb.setTitle(obj.getString("title"));
			uacb.setUserno(obj.getIntValue("userno"));
			uacb.setDate(obj.getString("redate"));
			uacb.setUsername(obj.getString("usercode"));
			uacb.setSex(obj.getString("sex"));
			uacb.setAge(obj.getString("nl"));
			uacb.setJob(obj.getString("post"));
			// picfile arrives as a bare file name and becomes a full image URL by prefixing the
			// server's user-files folder.
			uacb.setPicfile("http://www.app-host.example/userfiles/"+obj.getString("picfile"));
			uacb.setLocation(obj.getString("city"));
			uacb.setContent(obj.getString("content"));
			listComment.add(uacb);
		}
	}

	private void setListeners() {
		// Each page change redraws the praise count, the 1-based position and the praise icon from
		// that image's entry in list. Because good updates list, the values are current when the
		// user returns to a page.
		vpImgs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				tvPraise.setText(String.valueOf(list.get(position).getPraiseCount()));
				tvPosition.setText(String.valueOf(position + 1));

				if (list.get(position).getIfPraised() == 1) {
					ivPraise.setImageResource(R.drawable.gooded);
				} else {
					ivPraise.setImageResource(R.drawable.good);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		gvEmoji.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid item's tag holds the emoji's text code. An ImageSpan over the whole
				// code shows the picture in the edit text while the underlying text, which is what
				// gets submitted, keeps the code.
				SpannableString ss = new SpannableString(view.getTag().toString());
				Drawable d = getResources().getDrawable((int) gvfa.getItemId(position));
				// Fixed 30×30 pixel bounds, whatever the drawable's natural size.
				d.setBounds(0, 0, 30, 30);
				ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
				ss.setSpan(span, 0, view.getTag().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Inserted at the cursor, so emoji can go in the middle of typed text.
				etComment.getText().insert(etComment.getSelectionStart(), ss);
			}
		});

		// Tapping the input closes the emoji grid, brings back the keyboard and resets showEmoji
		// so the next toggle opens the grid again.
		etComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imm == null) {
					imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				}
				gvEmoji.setVisibility(View.GONE);
				imm.showSoftInput(etComment, 0);
				showEmoji = false;
			}
		});

	}

	/**
	 * The "position" extra is the 0-based index of the image to start on. For example, position 2
	 * in a list of 5 shows "3" and "/5" and opens on the third page.
	 */
	private void initViews() {
		vScroll = (LinearLayout) findViewById(R.id.ll_user_album);
		tvPraise = (TextView) findViewById(R.id.tv_user_album_good);
		// Reads the starting image's praise count before the pager exists, so the header is
		// correct before any page-change event fires.
		tvPraise.setText(String.valueOf(list.get(bundle.getInt("position")).getPraiseCount()));

		tvPosition = (TextView) findViewById(R.id.tv_user_album_position);
		tvPosition.setText(String.valueOf(bundle.getInt("position") + 1));

		tvTotal = (TextView) findViewById(R.id.tv_user_album_total_imgs);
		tvTotal.setText("/" + list.size());

		vpImgs = (ViewPager) findViewById(R.id.vp_user_album);
		ilu = new ImageLoaderUtils(mContext);
		spa = new SamplePagerAdapter();
		vpImgs.setAdapter(spa);
		vpImgs.setCurrentItem(bundle.getInt("position"));

		slvComment = (ScrollListView) findViewById(R.id.slv_user_album);
		gvEmoji = (GridView) findViewById(R.id.gv_user_album_emoji);
		gvfa = new GridViewFaceAdapter(UserAlbum.this);
		gvEmoji.setAdapter(gvfa);

		etComment = (EditText) findViewById(R.id.et_user_album_comment);

		ivPraise = (ImageView) findViewById(R.id.iv_user_album_good);
		if (list.get(bundle.getInt("position")).getIfPraised() == 1) {
			ivPraise.setImageResource(R.drawable.gooded);
		} else {
			ivPraise.setImageResource(R.drawable.good);
		}
	}

	/**
	 * Dispatches clicks by view id to back, praise of the current page, the emoji toggle and
	 * comment sending.
	 */
	public void clickListeners(View v) {
		switch (v.getId()) {
		case R.id.iv_user_album_back:
			goBack();
			break;
		case R.id.ll_user_album_good:
			good(vpImgs.getCurrentItem());
			break;
		case R.id.iv_user_album_emoji:
			showViews();
			break;
		case R.id.tv_user_album_comment_send:
			submitComment();
			break;
		}
	}

	@SuppressLint("NewApi")
	private void submitComment() {
		// Empty text is rejected with a prompt and nothing is sent. Otherwise the comment is
		// posted against parentNo with an empty file map, and on success the field is cleared and
		// the thread reloaded.
		final String comment = etComment.getText().toString();
		if (TextUtils.isEmpty(comment)) {
			Toast.makeText(mContext, "请输入评论", Toast.LENGTH_SHORT).show();

		} else {
			cpd.show(getSupportFragmentManager(), "process");
			AsyncTask<String, Void, Object> task = new AsyncTask<String, Void, Object>() {

				@Override
				protected Object doInBackground(String... params) {
					Map<String, String> params1 = new HashMap<String, String>();
					params1.put("userno", String.valueOf(DFWCApplication.userNo));
					params1.put("token", DFWCApplication.token);
					params1.put("keyno", parentNo);
					params1.put("classcode", "111");
					params1.put("info", comment);

					LogUtils.v(TAG, "userno = " + DFWCApplication.userNo);
					LogUtils.v(TAG, "keyno = " + parentNo);
					LogUtils.v(TAG, "classcode = " + "111");
					LogUtils.v(TAG, "info = " + comment);

					Map<String, File> file = new HashMap<String, File>();
					String response = null;
					try {
						response = UploadUtils.post("https://www.app-host.example/app/home/index_post.asp", params1, file);
					} catch (IOException e) {
						e.printStackTrace();
					}
					return response;
				}

				@Override
				protected void onPostExecute(Object result) {
					super.onPostExecute(result);
					if (cpd.isShowing()) {
						cpd.dismiss();
					}
					if (result == null) {
						Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
					} else {
						LogUtils.v(TAG, "submit comment result = " + result);
						JSONObject obj = JSON.parseObject(result.toString());
						if (obj.getBooleanValue("state")) {
							Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();
							etComment.setText("");
							requestData(true);
						} else {
							Toast.makeText(mContext, obj.getString("message"), Toast.LENGTH_SHORT).show();
						}
					}
				}
			};
			// From API 11 on, AsyncTask.execute runs tasks one at a time on a shared serial
			// executor. A fresh cached pool lets this post run without waiting behind other tasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				task.executeOnExecutor(Executors.newCachedThreadPool());
			} else {
				task.execute();
			}
		}
	}

	/**
	 * Toggles praise on the image at position. On success dataReturn flips ifPraised and moves the
	 * count by one: praised 0 with count 4 becomes praised 1 with count 5, and a second toggle
	 * returns it to 0 and 4.
	 */
	private void good(final int position) {
		// cpd is normally created in onCreate; this makes sure a dialog exists before show.
		if (cpd == null) {
			cpd = new CustomProgressDialog();
		}
		cpd.show(getSupportFragmentManager(), "process");
		AsyncTaskUtils atu = new AsyncTaskUtils();
		atu.setUrl("https://www.app-host.example/app/set/z.asp");
		atu.setParams(new String[] { "userno", "token", "action", "id" });
		atu.setValues(new String[] { String.valueOf(DFWCApplication.userNo), DFWCApplication.token, "3", String.valueOf(list.get(vpImgs.getCurrentItem()).getId()) });
		atu.setRequestCode(0);
		atu.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {

			private String msg;

			@Override
			public void taskCompleted(int result, int flag) {
				if (cpd.isShowing()) {
					cpd.dismiss();
				}
				if (result == -1) {
					Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
				}
				if (result == -2) {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
				if (result == 0) {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					// The icon and count are redrawn only if the user is still on the praised
					// page. Otherwise onPageSelected shows the updated entry on return.
					if (position == vpImgs.getCurrentItem()) {
						if (list.get(position).getIfPraised() == 0) {
							ivPraise.setImageResource(R.drawable.good);
							tvPraise.setText(String.valueOf(list.get(position).getPraiseCount()));
						} else {
							ivPraise.setImageResource(R.drawable.gooded);
							tvPraise.setText(String.valueOf(list.get(position).getPraiseCount()));
						}
					}

					// 点赞成功后，更新父Activity的数据
					if (bundle != null) {
						// The "flag" extra names the screen that opened this one. Only
						// PersonalHomePage and UserHomePage are refreshed, each only if its
						// instance is still alive; any other value does nothing.
						String flag1 = bundle.getString("flag");
						if (!TextUtils.isEmpty(flag1)) {
							if (flag1.equals("PersonalHomePage")) {
								PersonalHomePage php = PersonalHomePage.getInstance();
								if (php != null) {
									php.refreshImgData();
								}
							} else if (flag1.equals("UserHomePage")) {
								UserHomePage uhp = UserHomePage.getInstance();
								if (uhp != null) {
									uhp.refreshImgData();
								}
							}
						}
					}
				}
			}

			@Override
			public int dataReturn(Object result, int flag) {
				if (result == null) {
					return -1;
				} else {
					LogUtils.v(TAG, "good result = " + result);
					JSONObject obj = JSON.parseObject(result.toString());
					if (obj.getBooleanValue("state")) {
						msg = obj.getString("message");
						if (list.get(position).getIfPraised() == 0) {
							list.get(position).setIfPraised(1);
							int praiseCount = list.get(position).getPraiseCount();
							list.get(position).setPraiseCount(++praiseCount);
						} else {
							list.get(position).setIfPraised(0);
							int praiseCount = list.get(position).getPraiseCount();
							list.get(position).setPraiseCount(--praiseCount);
						}
						return 0;
					} else {
						msg = obj.getString("message");
						return -2;
					}
				}
			}
		});
		atu.requestService(1);
	}

	/**
	 * Switches between the emoji grid and the soft keyboard so only one is open at a time. The
	 * keyboard is hidden using the grid's window token.
	 */
	private void showViews() {
		if (imm == null) {
			imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		if (showEmoji) {
			gvEmoji.setVisibility(View.GONE);
			imm.showSoftInput(etComment, 0);
			showEmoji = false;
		} else {
			gvEmoji.setVisibility(View.VISIBLE);
			imm.hideSoftInputFromWindow(gvEmoji.getWindowToken(), 0);
			showEmoji = true;
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	/**
	 * Calls the superclass directly so the back icon and the hardware back key end the same way
	 * without re-entering the override.
	 */
	private void goBack() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking needs the resume and pause calls paired in these two
		// callbacks.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ua == this) {
			ua = null;
		}
	}

	/**
	 * Builds one full-size ImageView per album image and loads it through ilu. Tapping a page
	 * opens the full-screen viewer at that index.
	 */
	private class SamplePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(container.getContext());
			ilu.displayImage(list.get(position).getUrl(), iv, -1);
			iv.setOnClickListener(new ImgClickListener(position));

			container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager throw away and rebuild every page on
			// notifyDataSetChanged. update relies on this so no page still shows a removed image.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * Opens ViewPagerActivity with every image URL and id, the tapped index as "flag", type
	 * "album", the viewed user's number when present, and the screen size in pixels.
	 */
	private class ImgClickListener implements View.OnClickListener {

		private int flag;

		public ImgClickListener(int position) {
			flag = position;
		}

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			ArrayList<String> img = new ArrayList<String>();
			ArrayList<Integer> id = new ArrayList<Integer>();
			for (int i = 0; i < list.size(); i++) {
				img.add(list.get(i).getUrl());
				id.add(list.get(i).getId());
			}
			bundle.putStringArrayList("img", img);
			bundle.putIntegerArrayList("id", id);
			bundle.putInt("flag", flag);
			bundle.putString("type", "album");
			LogUtils.v(TAG, "contain userno = " + UserAlbum.this.bundle.containsKey("userno"));
			if (UserAlbum.this.bundle.containsKey("userno")) {
				LogUtils.v(TAG, "album userno = " + UserAlbum.this.bundle.getInt("userno"));
				bundle.putInt("userno", UserAlbum.this.bundle.getInt("userno"));
			}

			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

			bundle.putInt("width", displayMetrics.widthPixels);
			bundle.putInt("height", displayMetrics.heightPixels);

			Intent intent = new Intent();
			intent.setClass(UserAlbum.this, ViewPagerActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}

	public static UserAlbum getInstance() {
		return ua;
	}

	/**
	 * Removes the deleted image and picks a page to show: 1 if the first image was removed, 0
	 * otherwise, and 0 whenever one image remains. For example, 3 images with index 0 deleted
	 * leaves 2 and selects index 1, showing "2" and "/2". Deleting the last image hides the whole
	 * album view instead.
	 */
	@Override
	public void update(int position) {
		list.remove(position);
		if (list.size() == 0) {
			vScroll.setVisibility(View.GONE);
		} else {
			int index = position == 0 ? 1 : 0;
			index = list.size() == 1 ? 0 : index;
			tvPosition.setText(String.valueOf(index + 1));
			tvTotal.setText("/" + list.size());

			spa.notifyDataSetChanged();
			vpImgs.setCurrentItem(index);
		}

		// 删除成功后，更新父Activity的数据
		if (bundle != null) {
			String flag = bundle.getString("flag");
			if (!TextUtils.isEmpty(flag)) {
				if (flag.equals("PersonalHomePage")) {
					PersonalHomePage php = PersonalHomePage.getInstance();
					if (php != null) {
						php.refreshImgData();
					}
				} else if (flag.equals("UserHomePage")) {
					UserHomePage uhp = UserHomePage.getInstance();
					if (uhp != null) {
						uhp.refreshImgData();
					}
				}
			}
		}
	}
}
