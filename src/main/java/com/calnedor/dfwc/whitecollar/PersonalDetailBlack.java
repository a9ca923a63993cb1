/*
 * Shows one post and its paged comments, fetched from the server by the "id" extra, and lets the
 * user comment on it, like it, share it, and report or delete it. onCreate starts two requests.
 * One fetches the post, which DataHandler copies into cdb and refreshViews draws into a list
 * header. The other fetches comments, which CommentDataHandler appends to listComment under the
 * pull-to-refresh list. All comment loads reuse atuComment, whose request code separates the first
 * load (10), a reload from page one (11) and pull-up paging (12). Liking reruns atu so counts and
 * the like icon redraw, and leaving returns to the screen named by the "flag" extra.
 */
package com.calnedor.dfwc.whitecollar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.MainActivity;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.adapter.CategoryDetailLoveSgvAdapter;
import com.calnedor.dfwc.adapter.CategoryDetailSgvAdapter;
import com.calnedor.dfwc.adapter.GridViewFaceAdapter;
import com.calnedor.dfwc.adapter.PersonalDetailCommentAdapter;
import com.calnedor.dfwc.bean.CategoryDetailBean;
import com.calnedor.dfwc.bean.PersonalDetailCommentBean;
import com.calnedor.dfwc.bean.PraiseUserBean;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.dialog.LoginAlertDialogFragment;
import com.calnedor.dfwc.listeners.DeleteThrendClickListener;
import com.calnedor.dfwc.listeners.HeadClickListener;
import com.calnedor.dfwc.listeners.PraiseGridViewItemClickListener;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.personal.PersonalHomePage;
import com.calnedor.dfwc.personal.Relation;
import com.calnedor.dfwc.utils.AsyncTaskUtils;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.utils.StringUtils;
import com.calnedor.dfwc.utils.TimeDistance;
import com.calnedor.dfwc.utils.ZodiacUtils;
import com.calnedor.dfwc.views.RoundedImageView;
import com.calnedor.dfwc.views.ScrollGridView;
import com.umeng.analytics.MobclickAgent;
import com.telribex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @ClassName: PersonalDetailBlack
 * @Description: 黑暗主题我的详情
 * 
 */
public class PersonalDetailBlack extends FragmentActivity {
	private static final String TAG = "PersonalDetail";
	private Context mContext;
	/**
	 * Launch extras. "id" is sent as keyno in every request, and the "flag" string chooses the
	 * screen goBack returns to.
	 */
	private Bundle bundle;
	/** 主获取数据异步请求 */
	private AsyncTaskUtils atu;
	/** 评论获取数据异步请求 */
	private AsyncTaskUtils atuComment;
	/** 详情数据entity */
	private CategoryDetailBean cdb;
	/** 评论列表 */
	private List<PersonalDetailCommentBean> listComment;
	/** 加载进度条 */
	private CustomProgressDialog cpd;
	/** 获取服务器图片 */
	private ImageLoaderUtils ilu;
	/** 键盘控制 */
	private InputMethodManager imm;

	/** 是否显示表情 */
	private boolean showEmoji = false;
	/** 评论适配器 */
	private PersonalDetailCommentAdapter pdca;
	/** 表情图片适配器 */
	private GridViewFaceAdapter gvfa;
	/** 第几页 */
	private int pageNo = 1;
	/** 每页加载个数 */
	private int pageSize = 10;
	/** 表情图片组 */
	private GridView gvEmoji;

	/***** listview头部 ****/
	/** 头像 */
	private RoundedImageView rivHead;
	/** 名字 */
	private TextView tvName;
	/** 时间 */
	private TextView tvTime;
	/** 标题 */
	private TextView tvTitle;
	/** 正文 */
	private TextView tvContent;
	/** 喜欢 */
	private TextView tvLove;
	/** 评论 */
	private TextView tvComment;
	/** 分享 */
	private TextView tvShare;
	/** 性别 */
	private ImageView ivSex;
	/** 举报或删除 */
	private TextView tvAction;
	/** 点赞图片 */
	private ImageView ivLove;
	/** 普通图片 */
	private ScrollGridView sgvImg;
	/** 喜欢的图片（小星星）表 */
	private ScrollGridView sgvLoveImg;
	/** 分割线 */
	private View dash;
	/** 地址年龄职业 */
	private TextView tvLocationAgeJob;
	/**** 跟帖部分 ****/
	/** 评论输入框 */
	private EditText etComment;
	/** 提交按钮 */
	private TextView tvSend;

	/** 加载更多listview **/
	private PullToRefreshListView mPullToRefreshListView;
	/** 加载更多listview **/
	private ListView slvComment;
	/** 头部 */
	private View vPostDetail;

	/*************************** 生命周期 *************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_detail);

		// Both requests below are built before initviews runs, but their callbacks read views and
		// fields that initviews assigns, so they must not run before onCreate finishes.
		mContext = this;
		bundle = this.getIntent().getExtras();
		DFWCApplication.addActivity(this);
		// requestData also creates cpd, which love and submitComment later show again, so it has
		// to run first.
		requestData();
		requestComment();
		initviews();
		setListeners();
	}

	/** 设置监听器 */
	private void setListeners() {
		// Each emoji cell's tag holds its text code. The code stays in the comment text, and an
		// ImageSpan covering all of it draws the picture instead.
		gvEmoji.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SpannableString ss = new SpannableString(view.getTag().toString());
				// The picture's drawable resource id comes from the adapter's item id for that
				// position.
				Drawable d = getResources().getDrawable((int) gvfa.getItemId(position));
				// Bounds are 40 by 40 pixels, which fixes the emoji's size in the input whatever
				// the drawable's own size.
				d.setBounds(0, 0, 40, 40);// 设置表情图片的显示大小
				ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
				ss.setSpan(span, 0, view.getTag().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Inserting at getSelectionStart places the emoji at the cursor rather than at the
				// end of the text.
				etComment.getText().insert(etComment.getSelectionStart(), ss);// 在光标处插入表情

			}
		});

		// Tapping the input closes the emoji grid and brings up the keyboard, and it resets
		// showEmoji so the next emoji tap opens the grid again.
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
		// Opens the pager on the tapped picture, passing the whole image list, the tapped position
		// and a size hint.
		sgvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("img", cdb.getImg());
				bundle.putInt("flag", position);
				// A single image is drawn in one column across the screen, so the screen width is
				// sent rather than the narrower cell width.
				if (sgvImg.getNumColumns() == 1) {
					bundle.putInt("width", getResources().getDisplayMetrics().widthPixels);
				} else {
					bundle.putInt("width", view.getWidth());
				}
				bundle.putInt("height", view.getHeight());
				Intent intent = new Intent();
				intent.setClass(PersonalDetailBlack.this, ViewPagerActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Only pull-up does anything. Pull-down is left empty, so that gesture loads nothing.
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Paging reuses the comment task with code 12. pageNo is raised before the
				// request, so from page 1 this asks for page 2, and a failed load lowers it back
				// in the callback.
				if (atuComment != null) {
					pageNo++;
					atuComment.setRequestCode(12);
					atuComment.setValues(new String[] { "GetReplies", String.valueOf(DFWCApplication.userNo),
							DFWCApplication.token, String.valueOf(bundle.getInt("id")), String.valueOf(pageNo),
							String.valueOf(pageSize) });
					atuComment.requestService(1);
				}
			}
		});
	}

	/** 进行请求数据 */
	private void requestData() {
		cpd = new CustomProgressDialog();
		cpd.show(getSupportFragmentManager(), "process");
		atu = new AsyncTaskUtils();
		atu.setUrl("https://www.app-server.example/app/night.aspx");
		atu.setParams(new String[] { "action", "userno", "token", "keyno" });
		atu.setValues(new String[] { "GetMain", String.valueOf(DFWCApplication.userNo), DFWCApplication.token,
				String.valueOf(bundle.getInt("id")) });
		atu.setRequestCode(0);
		// taskCompleted acts on the code that dataReturn returns. -1 means no response, -2 means
		// the server's state was false with its message kept in msg, and 0 means success, which
		// redraws the header.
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
					refreshViews();
				}
			}

			@Override
			public int dataReturn(Object result, int flag) {
				if (result != null) {
					LogUtils.v(TAG, "result = " + result);
					JSONObject obj = JSON.parseObject(result.toString());
					// A true state with no "info" object still returns 0, so refreshViews draws
					// whatever cdb already holds. On the very first load cdb is then still null.
					if (obj.getBooleanValue("state")) {
						JSONObject info = obj.getJSONObject("info");
						if (info != null) {
							DataHandler(info);
						}
						return 0;
					} else {
						msg = obj.getString("message");
						return -2;
					}
				} else {
					return -1;
				}
			}
		});
		// Kept in atu so love can send the same request again later.
		atu.requestService(1);
	}

	/** 数据处理 */
	private void DataHandler(JSONObject info) {
		// cdb is reused across reloads, so every field is overwritten. The image and liker lists
		// are cleared when the new data has none, so stale entries do not linger.
		if (cdb == null) {
			cdb = new CategoryDetailBean();
		}
		cdb.setKeyno(info.getIntValue("keyno"));
		// The post body is read from "content" and the share text from "title". These two server
		// fields feed different setters.
		cdb.setTitle(info.getString("content"));
		cdb.setShareTitle(info.getString("title"));
		cdb.setUserno(info.getIntValue("userno"));
		cdb.setTime(info.getString("cdate"));
		cdb.setName(info.getString("zodiac"));
		cdb.setSex(info.getString("sex"));
		cdb.setJob(info.getString("post"));
		cdb.setLocation(info.getString("city"));
		// The like count comes from the "z" field and the current user's like state from "ifz".
		cdb.setLove(info.getIntValue("z"));
		cdb.setComment(info.getIntValue("replycount"));
		cdb.setShare(info.getIntValue("sharecount"));
		cdb.setIfz(info.getBooleanValue("ifz"));
		cdb.setZodiacCode(info.getIntValue("zodiacCode"));
		cdb.setBgColor(info.getString("bgcolor"));
		JSONArray pics = info.getJSONArray("pics");

		if (pics != null && pics.size() > 0) {
			ArrayList<String> img = new ArrayList<String>();
			for (int i = 0; i < pics.size(); i++) {
				// Server picture paths are relative, so each one is prefixed with the server base
				// address to form a full image address.
				img.add("http://www.app-server.example/" + pics.getString(i));
			}
			cdb.setImg(img);
		} else {
			if (cdb.getImg() != null) {
				cdb.getImg().clear();
			}
		}
		JSONArray users = info.getJSONArray("users");
		if (users != null && users.size() > 0) {
			// Each liker's avatar is a local drawable picked by zodiacCode, not an image from the
			// server.
			List<PraiseUserBean> loveimg = new ArrayList<PraiseUserBean>();
			for (int i = 0; i < users.size(); i++) {
				PraiseUserBean pub = new PraiseUserBean();
				JSONObject obj1 = users.getJSONObject(i);
				pub.setUserno(obj1.getIntValue("userno"));
				pub.setZodiac(obj1.getString("zodiac"));
				pub.setZodiacCode(obj1.getIntValue("zodiacCode"));
				pub.setPicfile("drawable://" + ZodiacUtils.find(pub.getZodiacCode()));
				loveimg.add(pub);
			}
			// Only when exactly six likers arrive is a seventh entry added, with userno 0, an
			// empty usercode and a fixed drawable. Five likers give five cells, and six give
			// seven.
			if (users.size() == 6) {
				// 第六个之后追加“更多”按钮
				PraiseUserBean pub = new PraiseUserBean();
				pub.setUsercode("");
				pub.setUserno(0);
				pub.setPicfile("drawable://2130837734");
				loveimg.add(pub);
			}
			cdb.setLoveImg(loveimg);
		} else {
			if (cdb.getLoveImg() != null) {
				cdb.getLoveImg().clear();
			}
		}
	}

	/** 刷新视图数据 */
	@SuppressLint("NewApi")
	private void refreshViews() {
		// A new ImageLoaderUtils is created on every redraw, including the redraw after each like.
		ilu = new ImageLoaderUtils(mContext);
		ilu.displayImage("drawable://" + ZodiacUtils.find(cdb.getZodiacCode()), rivHead, -1);
		rivHead.setOnClickListener(new HeadClickListener(mContext, cdb.getUserno(), cdb.getName(), "PersonalDetailBlack"));
		tvName.setText(cdb.getName());
		if (cdb.getSex().equals("男")) {
			ivSex.setImageResource(R.drawable.male);
		} else {
			ivSex.setImageResource(R.drawable.female);
		}
		// The server time has its "T" separator replaced by a space before TimeDistance turns it
		// into a relative time. A value shaped like date, then T, then time becomes date, space,
		// time.
		tvTime.setText(TimeDistance.getDistance(cdb.getTime().replace("T", " ")));
		// Shown as the city in brackets followed by the job, for example "[city] job".
		tvLocationAgeJob.setText("[" + cdb.getLocation() + "] " + cdb.getJob());
		// A userNo of 0 leaves the action button without text or a listener. The owner's own post
		// gets delete, and anyone else's gets report.
		if (DFWCApplication.userNo != 0) {

			if (cdb.getUserno() == DFWCApplication.userNo) {
				tvAction.setText("删除");
				DeleteThrendClickListener dtcl = new DeleteThrendClickListener(mContext, cdb.getKeyno());
				// After deletion, the list screens are refreshed if they are still alive, and then
				// this screen leaves.
				dtcl.setDeleteCompleteListener(new DeleteThrendClickListener.IDeleteCompleteListener() {

					@Override
					public void complete() {
						MainActivity ma = MainActivity.getInstance();
						if (ma != null) {
							ma.refreshData();
						}
						CategoryDetailBlack cab = CategoryDetailBlack.getInstance();
						if (cab != null) {
							cab.refreshData();
						}
						goBack();
					}
				});
				tvAction.setOnClickListener(dtcl);
			} else {
				tvAction.setText("○○○");
				tvAction.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The post goes to the report screen as a dynamic: its id, text and poster.
						StatusBean dynamic = new StatusBean();
						dynamic.statusId = cdb.getKeyno();
						dynamic.content = cdb.getTitle();
						dynamic.userBaseInfo = new UserBaseInfo();
						dynamic.userBaseInfo.userId = cdb.getUserno();
						dynamic.userBaseInfo.nickName = cdb.getName();
						Intent intent = new Intent(mContext, ReportActivity.class);
						intent.putExtra("reportCategory", 1);
						intent.putExtra("dynamicData", dynamic);
						startActivity(intent);
					}
				});
			}
		}
		// With pictures, the text goes to tvTitle above the grid, and tvTitle is hidden when the
		// text is empty. Without pictures, the text fills tvContent on the post's own background
		// color.
		if (cdb.getImg() != null && cdb.getImg().size() > 0) {
			sgvImg.setVisibility(View.VISIBLE);
			tvContent.setVisibility(View.GONE);
			if (TextUtils.isEmpty(cdb.getTitle())) {
				tvTitle.setVisibility(View.GONE);
			} else {
				tvTitle.setVisibility(View.VISIBLE);
				tvTitle.setText(StringUtils.stringToImage(mContext, cdb.getTitle()));
			}
			// One picture gets a single-column grid and more get three columns. That count also
			// decides which width the picture-tap listener sends.
			if (cdb.getImg().size() == 1) {
				sgvImg.setNumColumns(1);
				CategoryDetailSgvAdapter cdsa = new CategoryDetailSgvAdapter(mContext, cdb.getImg());
				sgvImg.setAdapter(cdsa);
			} else {
				sgvImg.setNumColumns(3);
				CategoryDetailSgvAdapter cdsa = new CategoryDetailSgvAdapter(mContext, cdb.getImg());
				sgvImg.setAdapter(cdsa);
			}
		} else {
			tvTitle.setVisibility(View.GONE);
			tvContent.setVisibility(View.VISIBLE);
			sgvImg.setVisibility(View.GONE);
			tvContent.setText(StringUtils.stringToImage(mContext, cdb.getTitle()));
			// bgcolor goes straight to Color.parseColor, so it must be a form that method accepts,
			// such as #RRGGBB.
			tvContent.setBackgroundColor(Color.parseColor(cdb.getBgColor()));
		}
		if (cdb.getLoveImg() != null && cdb.getLoveImg().size() > 0) {
			dash.setVisibility(View.VISIBLE);
			// setLayerType exists only from API 11, so older devices skip the switch to software
			// drawing for the divider.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				dash.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			sgvLoveImg.setVisibility(View.VISIBLE);
			// Taps on the likers row get the post id and the same liker list the adapter shows, so
			// positions line up, including the extra seventh entry.
			sgvLoveImg.setOnItemClickListener(new PraiseGridViewItemClickListener(mContext, bundle.getInt("id"), "PersonalDetailBlack", cdb.getLoveImg()));
			CategoryDetailLoveSgvAdapter cdlsa = new CategoryDetailLoveSgvAdapter(mContext, cdb.getLoveImg());
			sgvLoveImg.setAdapter(cdlsa);
		} else {
			dash.setVisibility(View.GONE);
			sgvLoveImg.setVisibility(View.GONE);

		}
		// ifz picks the filled icon for a post the user has already liked.
		if (cdb.isIfz()) {
			ivLove.setImageResource(R.drawable.white_collar_love);
		} else {
			ivLove.setImageResource(R.drawable.detail_love);
		}
		tvLove.setText(String.valueOf(cdb.getLove()));
		tvComment.setText(String.valueOf(cdb.getComment()));
		tvShare.setText(String.valueOf(cdb.getShare()));
	}

	/**
	 * 请求评论
	 * 
	 */
	private void requestComment() {
		atuComment = new AsyncTaskUtils();
		atuComment.setUrl("https://www.app-server.example/app/night.aspx");
		atuComment.setParams(new String[] { "action", "userno", "token", "keyno", "pageno", "pagesize" });
		atuComment.setValues(new String[] { "GetReplies", String.valueOf(DFWCApplication.userNo),
				DFWCApplication.token, String.valueOf(bundle.getInt("id")), String.valueOf(pageNo),
				String.valueOf(pageSize) });
		// Code 10 marks the first comment load. Later loads switch this same object to 11 or 12
		// before they are sent again.
		atuComment.setRequestCode(10);
		atuComment.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
			private String msg;

			@Override
			public void taskCompleted(int result, int flag) {
				// Ends the pull-up spinner whatever the outcome, so the list can be pulled again.
				if (mPullToRefreshListView.isRefreshing()) {
					mPullToRefreshListView.onRefreshComplete();
				}
				// A failed load-more gives its page step back, so the next pull-up asks for that page again.
				if (result < 0 && flag == 12) {
					pageNo--;
				}
				if (result == -1) {
					Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
				}
				if (result == -2) {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
				// The adapter is created once, on the first non-empty result. After that, the same
				// list is refilled in place and only notified.
				if (result == 0) {
					if (pdca == null) {
						pdca = new PersonalDetailCommentAdapter(mContext, listComment);
						slvComment.setAdapter(pdca);
					} else {
						pdca.notifyDataSetChanged();
					}
				}
				// Result 1 means an empty page. After a reload (11) it empties the list, for
				// example when no comments remain. On the first load (10) it turns pulling off,
				// because there is nothing to page. After a page (12) nothing changes.
				if (result == 1) {
					if (flag == 11) {
						if (listComment != null) {
							listComment.clear();
							if (pdca != null) {
								pdca.notifyDataSetChanged();
							}
						}
					} else if (flag == 10) {
						mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
					}
				}
			}

			@Override
			public int dataReturn(Object result, int flag) {
				if (result != null) {
					LogUtils.v(TAG, "comment result = " + result);
					JSONObject obj = JSON.parseObject(result.toString());
					if (obj.getBooleanValue("state")) {
						JSONArray replies = obj.getJSONArray("replies");
						if (replies != null && replies.size() > 0) {
							// A reload with data clears the old comments here, before the new ones
							// are appended, so page one is not shown twice.
							if (flag == 11 && listComment != null) {
								listComment.clear();
							}
							CommentDataHandler(replies);
							return 0;
						} else {
							return 1;
						}
					} else {
						msg = obj.getString("message");
						return -2;
					}
				} else {
					return -1;
				}
			}
		});
		atuComment.requestService(1);
	}

	/**
	 * 数据处理评论
	 * 
	 * @param replies
	 */
	private void CommentDataHandler(JSONArray replies) {
		// listComment is created once and after that only cleared and appended, never reassigned.
		// The list passed to the adapter therefore stays the one that later loads fill.
		if (listComment == null) {
			listComment = new ArrayList<PersonalDetailCommentBean>();
		}
		for (int i = 0; i < replies.size(); i++) {
			PersonalDetailCommentBean pdcb = new PersonalDetailCommentBean();
			JSONObject reply = replies.getJSONObject(i);
			// Like the liker avatars, each comment's head image is a local drawable chosen by the
			// replier's zodiacCode.
			pdcb.setHeadUrl("drawable://" + ZodiacUtils.find(reply.getIntValue("zodiacCode")));
			pdcb.setName(reply.getString("zodiac"));
			pdcb.setSex(reply.getString("sex"));
			pdcb.setTime(reply.getString("cdate"));
			pdcb.setKeyno(reply.getIntValue("keyno"));
			pdcb.setUserno(reply.getIntValue("userno"));
			pdcb.setLocation(reply.getString("city"));
			pdcb.setJob(reply.getString("post"));
			pdcb.setTitle(reply.getString("content"));
			listComment.add(pdcb);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initviews() {
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.slv_personal_detail_comment);
		// The post details live in a header view inflated here and added to the comment list, so
		// they scroll together with the comments.
		vPostDetail = LayoutInflater.from(mContext).inflate(R.layout.post_detail_header, null);
		rivHead = (RoundedImageView) vPostDetail.findViewById(R.id.riv_personal_detail_lv_head_img);
		tvName = (TextView) vPostDetail.findViewById(R.id.tv_personal_detail_lv_name);
		tvLocationAgeJob = (TextView) vPostDetail.findViewById(R.id.tv_personal_detail_lv_location_age_job);
		tvTime = (TextView) vPostDetail.findViewById(R.id.tv_personal_detail_lv_time);
		tvTitle = (TextView) vPostDetail.findViewById(R.id.tv_personal_detail_lv_title);
		tvContent = (TextView) vPostDetail.findViewById(R.id.tv_personal_detail_lv_item_text);
		tvLove = (TextView) vPostDetail.findViewById(R.id.tv_personal_detail_love);
		tvComment = (TextView) vPostDetail.findViewById(R.id.tv_personal_detail_comment);
		tvShare = (TextView) vPostDetail.findViewById(R.id.tv_personal_detail_share);
		ivSex = (ImageView) vPostDetail.findViewById(R.id.iv_personal_detail_lv_sex);
		sgvImg = (ScrollGridView) vPostDetail.findViewById(R.id.sgv_personal_detail_img);
		sgvLoveImg = (ScrollGridView) vPostDetail.findViewById(R.id.sgv_personal_detail_love_img);
		dash = vPostDetail.findViewById(R.id.v_personal_detail_dash);
		slvComment = mPullToRefreshListView.getRefreshableView();
		slvComment.addHeaderView(vPostDetail);
		// Setting a null adapter lets the header appear before any comments have loaded. A real
		// adapter is set only once comments arrive.
		slvComment.setAdapter(null);

		gvEmoji = (GridView) findViewById(R.id.gv_comment_emoji);
		gvfa = new GridViewFaceAdapter(this);
		gvEmoji.setAdapter(gvfa);

		tvSend = (TextView) findViewById(R.id.tv_personal_detail_comment_send);
		etComment = (EditText) findViewById(R.id.et_personal_detail_comment);
		ivLove = (ImageView) findViewById(R.id.iv_personal_detail_love);
		tvAction = (TextView) findViewById(R.id.tv_personal_detail_action);
		tvAction.setTextColor(Color.parseColor("#ffffff"));

		// Night mode recolors the title bar, list, page and comment bar. this.tvTitle is the
		// header's title view, and the local tvTitle is the screen's title bar.
		if (DFWCApplication.isNight) {
			RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rl_personal_detail_title);
			rlTitle.setBackgroundColor(Color.parseColor("#000000"));
			TextView tvTitle = (TextView) findViewById(R.id.tv_personal_detail_title);
			tvTitle.setTextColor(Color.parseColor("#ffffff"));
			tvTitle.setText("暗面白领");
			mPullToRefreshListView.setBackgroundColor(Color.parseColor("#292929"));
			LinearLayout llBackground = (LinearLayout) findViewById(R.id.ll_personal_detail);
			llBackground.setBackgroundColor(Color.BLACK);
			this.tvTitle.setTextColor(Color.WHITE);
			LinearLayout llComment = (LinearLayout) findViewById(R.id.ll_personal_detail_comment);
			llComment.setBackgroundColor(Color.BLACK);
			tvSend.setTextColor(Color.WHITE);
		}
	}

	/**
	 * @Description: 布局中的点击事件
	 * @param v
	 */
	public void clickListeners(View v) {
		// Dispatches taps by view id. Sending and liking first check isLogin and offer the login
		// dialog instead, while sharing and the emoji toggle need no login.
		switch (v.getId()) {
		case R.id.iv_personal_detail_back:// 返回
			goBack();
			break;
		case R.id.iv_personal_detail_emoji:// 表情
			showViews();
			break;
		case R.id.tv_personal_detail_comment_send://提交评论
			if (!DFWCApplication.isLogin) {
				LoginAlertDialogFragment ladf = new LoginAlertDialogFragment(mContext, "PersonalDetailBlack");
				ladf.show(getSupportFragmentManager(), "login");
			} else {
				submitComment();
			}
			break;
		case R.id.ll_personal_detail_love://点赞
			if (!DFWCApplication.isLogin) {
				LoginAlertDialogFragment ladf = new LoginAlertDialogFragment(mContext, "PersonalDetailBlack");
				ladf.show(getSupportFragmentManager(), "login");
			} else {
				love();
			}
			break;
		case R.id.ll_personal_detail_share://分享
			showShare();
			break;
		default:
			break;
		}
	}

	/**
	 * 点赞
	 */
	private void love() {
		// Reuses the dialog created in requestData.
		cpd.show(getSupportFragmentManager(), "process");
		AsyncTaskUtils atuLove = new AsyncTaskUtils();
		atuLove.setUrl("https://www.app-server.example/app/Night.aspx");
		atuLove.setParams(new String[] { "userno", "token", "action", "keyno" });
		atuLove.setValues(new String[] { String.valueOf(DFWCApplication.userNo), DFWCApplication.token, "z",
				String.valueOf(bundle.getInt("id")) });
		// Sends the "z" action for this post id with the user's number and token.
		atuLove.setRequestCode(30);
		atuLove.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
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
					// On success the server message is shown and the main post request is sent
					// again through atu, so the like count and icon are redrawn from fresh data.
					atu.requestService(1);
				}
			}

			@Override
			public int dataReturn(Object result, int flag) {
				if (result != null) {
					LogUtils.v(TAG, "love result = " + result);
					JSONObject obj = JSON.parseObject(result.toString());
					if (obj.getBooleanValue("state")) {
						msg = obj.getString("message");
						return 0;
					} else {
						msg = obj.getString("message");
						return -2;
					}
				} else {
					return -1;
				}
			}
		});
		atuLove.requestService(1);
	}

	/**
	 * 提交评论
	 */
	@SuppressLint("NewApi")
	private void submitComment() {
		// An empty input only shows a toast, and no request is sent.
		String comment = etComment.getText().toString();
		if (TextUtils.isEmpty(comment)) {
			Toast.makeText(mContext, "请输入评论", Toast.LENGTH_SHORT).show();
		} else {
			cpd.show(getSupportFragmentManager(), "process");
			AsyncTaskUtils atuSubmit = new AsyncTaskUtils();
			atuSubmit.setUrl("https://www.app-server.example/app/Night.aspx");
			atuSubmit.setParams(new String[] { "userno", "token", "action", "keyno", "info" });
			// The raw input text, including any emoji codes, is sent as "info".
			atuSubmit.setValues(new String[] { String.valueOf(DFWCApplication.userNo), DFWCApplication.token, "Reply",
					String.valueOf(bundle.getInt("id")), comment });
			atuSubmit.setRequestCode(20);
			atuSubmit.setResultCallBack(new AsyncTaskUtils.IAsyncTask() {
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
					// After a successful post, the input is cleared and comments reload from page
					// one with code 11. The old list is then replaced rather than extended.
					if (result == 0) {
						etComment.setText("");
						Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();
						atuComment.setRequestCode(11);
						pageNo = 1;
						atuComment.setValues(new String[] { "GetReplies", String.valueOf(DFWCApplication.userNo),
								DFWCApplication.token, String.valueOf(bundle.getInt("id")), String.valueOf(pageNo),
								String.valueOf(pageSize) });
						atuComment.requestService(1);
					}
				}

				@Override
				public int dataReturn(Object result, int flag) {
					if (result != null) {
						LogUtils.v(TAG, "submit result = " + result);
						JSONObject obj = JSON.parseObject(result.toString());
						if (obj.getBooleanValue("state")) {
							return 0;
						} else {
							msg = obj.getString("message");
							return -2;
						}
					} else {
						return -1;
					}
				}
			});
			atuSubmit.requestService(2);
		}
	}

	/**
	 * 分享
	 */
	private void showShare() {
		// The share sheet uses the post's share title as its text and, when the post has pictures,
		// the first picture's address as its image.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		//关闭SSO授权
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(getString(R.string.app_name));
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl("http://www.app-server.example/");
		// text是分享文本，所有平台都需要这个字段
		oks.setText(cdb.getShareTitle());
		// A post without pictures is shared as text only.
		if (cdb.getImg() != null && cdb.getImg().size() > 0) {
			oks.setImageUrl(cdb.getImg().get(0));
		}
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl("http://www.app-server.example/");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://www.app-server.example/");

		oks.setCallback(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int action, Throwable t) {
				
			}
			
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				Toast.makeText(mContext, "分享完成，这是我自己设置的", Toast.LENGTH_SHORT).show();
				
			}
			
			@Override
			public void onCancel(Platform platform, int action) {
				
			}
		});
		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * 显示或隐藏表情栏
	 */
	private void showViews() {
		// The input service is fetched on first use and kept for later taps.
		if (imm == null) {
			imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// Toggles between the emoji grid and the keyboard, so only one of them is open at a time.
		// showEmoji records which one is showing.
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

	/**
	 * 返回
	 */
	private void goBack() {
		Intent intent = new Intent();
		// The screen named is the one below, kept with its extras; it comes to the front instead of a new
		// copy without them.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The "flag" extra must be present: each branch calls equals on it. A value that matches
		// no branch just finishes this screen.
		if (bundle.getString("flag").equals("MainActivity")) {
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
		} else if (bundle.getString("flag").equals("CategoryDetail")) {
			intent.setClass(this, CategoryDetail.class);
			startActivity(intent);
		} else if (bundle.getString("flag").equals("Relation")) {
			intent.setClass(this, Relation.class);
			startActivity(intent);
		} else if (bundle.getString("flag").equals("CategoryDetailBlack")) {
			intent.setClass(this, CategoryDetailBlack.class);
			startActivity(intent);
		} else if (bundle.getString("flag").equals("PersonalHomePage")) {
			intent.setClass(this, PersonalHomePage.class);
			startActivity(intent);
		}
		finish();
	}
	@Override
	public void onBackPressed() {
		goBack();
	}
	/**
	 * Reloads comments from page one with code 11, the same way a successful post does. It depends
	 * on requestComment having already created atuComment.
	 */
	public void refreshComment(){
		pageNo = 1;
		atuComment.setRequestCode(11);
		atuComment.setValues(new String[]{"GetReplies",String.valueOf(DFWCApplication.userNo),DFWCApplication.token,
				String.valueOf(bundle.getInt("id")),String.valueOf(pageNo),String.valueOf(pageSize)});
		atuComment.requestService(1);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics session is paired: resumed here and paused in onPause.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
