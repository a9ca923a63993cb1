/*
 * Lets the user compose a post from text, inline emoji pictures and up to nine photos, then
 * uploads it in the background and returns to the category screen. Photos arrive two ways. A
 * camera shot (request 20) has its file path chosen before launch and is added directly in
 * onActivityResult. Album picks (request 21) are staged in the shared PostImgsData.imgs list,
 * which onResume moves into imgsUrlThrend and then clears. imgsUrlThrend feeds the photo grid,
 * whose adapter is created the first time a photo appears and only notified after that. Submitting
 * closes this screen at once, and the upload's outcome is reported by toasts and by refreshing
 * other list screens.
 */
package com.calnedor.dfwc.whitecollar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.MainActivity;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.GridViewFaceAdapter;
import com.calnedor.dfwc.adapter.PostImgsAdapter;
import com.calnedor.dfwc.data.PostImgsData;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.dialog.SingleImageDialog;
import com.calnedor.dfwc.util.HttpUploader;
import com.umeng.analytics.MobclickAgent;
import com.telribex.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PostPersonal extends FragmentActivity {
	
	private static final String TAG = "PostPersonal";
	
	private EditText etThrendContent;
	private Context mContext;
	private ImageView ivEmoji;
	/**
	 * True while the emoji grid is shown and the keyboard is hidden; the emoji button then shows
	 * the keyboard icon.
	 */
	private boolean showEmoji = false;
	private GridView gvEmoji, gvThrendImg;
	private GridViewFaceAdapter gvfa;
	private PostImgsAdapter piaThrend;
	private InputMethodManager imm;
	/**
	 * Target view for showSoftInput; it starts as the text box and becomes the tapped view in
	 * clickListeners.
	 */
	private View view;
	private SingleImageDialog sid;
	/**
	 * File paths of the chosen photos in display and upload order; clickListeners and album() keep
	 * it at nine or fewer.
	 */
	private List<String> imgsUrlThrend = new ArrayList<String>();
	/**
	 * Path the camera is told to write to; saved in instance state so it survives if the activity
	 * is recreated while the camera runs.
	 */
	private String photoImgPath;
	private TextView tvTitle;
	private CustomProgressDialog cpd;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_personal);
		DFWCApplication.addActivity(this);
		
		mContext = this;

		initViews();
		setListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Moves the album picks staged by onActivityResult into the list, then clears the staging
		// list so the same paths are not appended again on a later resume.
		if(PostImgsData.imgs!=null && PostImgsData.imgs.size()>0)
		{
			imgsUrlThrend.addAll(PostImgsData.imgs);
			if(piaThrend==null)
			{
				piaThrend = new PostImgsAdapter(this,imgsUrlThrend);
				gvThrendImg.setAdapter(piaThrend);
			}
			else
			{
				piaThrend.notifyDataSetChanged();
			}
			PostImgsData.imgs.clear();
		}
	}

	/**
	 * 初始化监听器
	 * **/
	private void setListeners() {
		gvEmoji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Each emoji cell's tag is its text code. An ImageSpan over the whole code makes
				// the box draw the picture, while getText().toString() still yields the code that
				// is sent as info.
				SpannableString ss = new SpannableString(v.getTag().toString());
				// The face adapter's item id is used directly as the drawable resource id.
				Drawable d = getResources().getDrawable((int) gvfa.getItemId(position));
				d.setBounds(0, 0, 30, 30);// 设置表情图片的显示大小
				ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
				ss.setSpan(span, 0, v.getTag().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// 将选择的表情图片插入到当前光标位置
				etThrendContent.getText().insert(etThrendContent.getSelectionStart(), ss);
			}
		});
		
		// One dialog is reused across taps and given the tapped file and its position; its delete
		// callback removes that entry by position and refreshes the grid.
		gvThrendImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				if(sid==null)
				{
					sid = new SingleImageDialog();
				}
				Bundle b = new Bundle();
				b.putString("file",imgsUrlThrend.get(position));
				b.putInt("position", position);
				sid.setArguments(b);
				sid.show(getSupportFragmentManager(), "img");
				sid.setClickListener(new SingleImageDialog.ISingleImageListener() {
					@Override
					public void delete(int pos) {
						imgsUrlThrend.remove(pos);
						if(piaThrend == null)
						{
							piaThrend = new PostImgsAdapter(PostPersonal.this, imgsUrlThrend);
							gvThrendImg.setAdapter(piaThrend);
						}
						else
						{
							piaThrend.notifyDataSetChanged();
						}
					}
				});
			}
		});
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_post_personal_title);
		// Assumes the starting intent has extras with a title; with no extras, getExtras() returns
		// null and this line throws.
		tvTitle.setText(getIntent().getExtras().getString("title"));
		
		gvEmoji = (GridView) findViewById(R.id.gv_post_emoji);
		gvfa = new GridViewFaceAdapter(this);
		gvEmoji.setAdapter(gvfa);
		
		etThrendContent = (EditText) findViewById(R.id.et_post_trend_content);
		// Defaults to the text box so the keyboard has a target before any tap.
		view = etThrendContent;
		
		gvThrendImg = (GridView) findViewById(R.id.gv_post_trend_imgs);
		
		ivEmoji = (ImageView) findViewById(R.id.iv_post_emoji);
		
		// Night mode repaints the title, content and bottom areas black and the text white.
		if (DFWCApplication.isNight) {
			RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rl_post_personal);
			rlTitle.setBackgroundColor(Color.parseColor("#000000"));
			LinearLayout llContent = (LinearLayout) findViewById(R.id.ll_post_trend);
			llContent.setBackgroundColor(Color.parseColor("#000000"));
			LinearLayout llBottom = (LinearLayout) findViewById(R.id.ll_post_personal_bottom);
			llBottom.setBackgroundColor(Color.parseColor("#000000"));
			etThrendContent.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	public void clickListeners(View v) {
		switch (v.getId()) {
		case R.id.iv_post_back:// 返回按钮
			goBack();
			break;
		case R.id.tv_post_submit:
			submit();
			break;
		case R.id.et_post_trend_content:
			view = v;
			etClick();
			break;
		case R.id.tv_post_trend:
			view = etThrendContent;
			break;
		case R.id.iv_post_photo:
			// Both photo buttons refuse at exactly nine. Clearing the staging list before launch
			// drops stale picks, so onResume adds only the new ones.
			if(imgsUrlThrend.size()==9)
			{
				Toast.makeText(PostPersonal.this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
				break;
			}
			PostImgsData.imgs.clear();
			photo();
			break;
		case R.id.iv_post_album:
			if(imgsUrlThrend.size()==9)
			{
				Toast.makeText(PostPersonal.this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
				break;
			}
			PostImgsData.imgs.clear();
			album();
			break;
		case R.id.iv_post_emoji:
			showViews();
			break;
		default:
			break;
		}
	}

	/** 上传数据，不是在主线程上进行，所以不能操作控件 **/
	@SuppressLint("NewApi")
	private void submit() {
		// Read on the main thread and captured as final for the background task.
		final String content = etThrendContent.getText().toString();

		// Only text and photos both empty is refused; either one alone is enough to post.
		if (TextUtils.isEmpty(content) && imgsUrlThrend.size()==0) { // 如果没有填写任何数据
			Toast.makeText(mContext, "不能发布空内容", Toast.LENGTH_SHORT).show();
		} else {// 如果填写了数据
			// The screen is finished before the upload starts, so the outcome can only be shown as
			// toasts.
			goBack();
			Toast.makeText(mContext, "稍等片刻，正在努力上传中", Toast.LENGTH_SHORT).show();
			AsyncTask<String, Void, Object> task = new AsyncTask<String, Void, Object>() {

				@Override
				protected Object doInBackground(String... params) {
					Map<String, String> values = new HashMap<String, String>();
					values.put("userno", String.valueOf(DFWCApplication.userNo));
					values.put("token", DFWCApplication.token);
					values.put("action", "AddTrend");
					// nextInt(8) picks index 0 to 7, so only the first eight colors of color_bg
					// are ever used, and the array must have at least eight.
					values.put("bgcolor",getResources().getStringArray(R.array.color_bg)[new Random().nextInt(8)]);//随机获取背景颜色
					values.put("info", content);
					// Bundle.getInt gives 0 when the starting intent carries no groupid.
					values.put("groupid", String.valueOf(getIntent().getExtras().getInt("groupid")));
					LogUtils.v(TAG, "groupid = "+String.valueOf(getIntent().getExtras().getInt("groupid")));
					String result = null;
					// 使用上传工具类
					String[] imgs = null;
					File[] files = null;
					if(imgsUrlThrend!=null 
							&& imgsUrlThrend.size()>0)
					{
						// Field names pair with files in list order; for example, two photos give
						// pic1 and pic2. With no photos, both arrays stay null.
						imgs = new String[imgsUrlThrend.size()];
						files = new File[imgsUrlThrend.size()];
						for(int i =0 ;i<imgsUrlThrend.size();i++)
						{
							imgs[i] = "pic" + (i+1);
							files[i] = new File(imgsUrlThrend.get(i));
						}
					}
					
					// Night mode posts to its own endpoint. An IOException is only logged and
					// leaves result null.
					try {
						if (DFWCApplication.isNight) {
							result = HttpUploader.upload("https://www.app-host.example/app/night.aspx", 
									values, imgs, files);
						} else {
							result = HttpUploader.upload("https://www.app-host.example/app/community/trend.aspx",
									values, imgs, files);
						}
					} catch (IOException e) {
						LogUtils.v(TAG, "e = " + e.toString());
					}
					return result;
				}

				protected void onPostExecute(Object result) {
					super.onPostExecute(result);
					if(cpd!=null)
					{
						if(cpd!=null && cpd.isShowing())
						{
							cpd.dismiss();
						}
					}
					// A null result covers both a thrown IOException and a null reply from the
					// uploader.
					if (result == null) {
						Toast.makeText(mContext,R.string.network_exception
								,Toast.LENGTH_SHORT).show();
					}
					else
					{
						LogUtils.v(TAG, "result = "+result);
						JSONObject json = JSON.parseObject(result.toString());

						// getBooleanValue gives false when state is missing, so any reply without
						// a true state shows the server's message.
						if (json.getBooleanValue("state")) {
							Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
							//刷新列表
							MainActivity ma = MainActivity.getInstance();
							if(ma!=null)
							{
								ma.refreshData();
							}
							CategoryDetail cd = CategoryDetail.getInstance();
							if(cd!=null)
							{
								cd.refreshData();
							}
							CategoryDetailBlack cdb = CategoryDetailBlack.getInstance();
							if(cdb!=null)
							{
								cdb.refreshData();
							}
						} else {
							Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
						}
					}
				};
			};
			// executeOnExecutor exists only from API 11, hence the plain execute() fallback below
			// it.
			if (Build.VERSION.SDK_INT >= 11) {
				task.executeOnExecutor(Executors.newCachedThreadPool());
			} else {
				task.execute();
			}
		}
	}

	private void photo() {
		// The camera needs mounted external storage; otherwise only a toast is shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File dirFile = new File(new StringBuilder(Environment.getExternalStorageDirectory().getPath()).append(
					"/DFWC/img/").toString());
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			// The file name is the current time in milliseconds plus .jpg, inside the directory
			// created just above.
			photoImgPath = new StringBuilder(Environment.getExternalStorageDirectory().getPath()).append(
					"/DFWC/img/").append(System.currentTimeMillis()).append(".jpg").toString();
			Uri u = Uri.fromFile(new File(photoImgPath));
			intentCamera.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
			intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, u);
			startActivityForResult(intentCamera, 20);
		} else {
			Toast.makeText(this, getString(R.string.insert_sdcard), Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The album's picks go through PostImgsData, which onResume, called next, reads.
		if (requestCode == 21 && resultCode == RESULT_OK) {
			PostImgsData.imgs.addAll(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
		}
		// The camera returns no path, so the one fixed before launch, possibly restored from saved
		// state, is added directly.
		if (requestCode == 20 && resultCode == RESULT_OK) {
			imgsUrlThrend.add(photoImgPath);
			if(piaThrend==null)
			{
				piaThrend = new PostImgsAdapter(this,imgsUrlThrend);
				gvThrendImg.setAdapter(piaThrend);
			}
			else
			{
				piaThrend.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The key is written only when the path is non-empty, hence the check.
		if (savedInstanceState.containsKey("photoImgPath")) {
			photoImgPath = savedInstanceState.getString("photoImgPath");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (!TextUtils.isEmpty(photoImgPath)) {
			outState.putString("photoImgPath", photoImgPath);
		}
	}

	private void album() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("flag", "PostPersonal");
		// Limits the selector to the free slots; for example, six chosen photos leave three.
		bundle.putInt(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9-imgsUrlThrend.size());
		bundle.putInt(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
		intent.putExtras(bundle);
		intent.setClass(this, MultiImageSelectorActivity.class);
		startActivityForResult(intent, 21);
	}

	/**
	 * 显示软键盘并且隐藏表情界面
	 */
	private void etClick() {
		// The input manager is fetched lazily and shared with showViews.
		if (imm == null)
			imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		gvEmoji.setVisibility(View.GONE);

		// 首先将软键盘显示出来
		imm.showSoftInput(view, 0);

		showEmoji = false;
		ivEmoji.setImageResource(R.drawable.post_emoji);
	}

	/**
	 * 隐藏或显示软键盘和表情
	 */
	private void showViews() {
		if (imm == null)
			imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		// Toggles between the two panels: showing emojis hides the keyboard using the grid's
		// window token and swaps the icon to a keyboard, and hiding them does the reverse.
		if (showEmoji) {
			gvEmoji.setVisibility(View.GONE);

			// 首先将软键盘显示出来
			imm.showSoftInput(view, 0);

			ivEmoji.setImageResource(R.drawable.post_emoji);

			showEmoji = false;
		} else {
			gvEmoji.setVisibility(View.VISIBLE);
			imm.hideSoftInputFromWindow(gvEmoji.getWindowToken(), 0);
			ivEmoji.setImageResource(R.drawable.keyboard);

			showEmoji = true;
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// The back key goes through goBack, so the category screen is brought forward instead of
		// the default back behavior.
		goBack();
	}
	
	private void goBack()
	{
		Intent intent = new Intent();
		// The screen gone back to is the one below, kept with its extras; it comes to the front
		// instead of a new copy without them.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if(DFWCApplication.isNight)
		{
			intent.setClass(this, CategoryDetailBlack.class);
		}
		else
		{
			intent.setClass(this, CategoryDetail.class);
		}
		startActivity(intent);
		finish();
		// Clears the shared staging list so picks not yet consumed cannot show up in a later post.
		PostImgsData.imgs.clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
