/*
 * Collects the profile details after registration: avatar, nickname, city, birthday, single
 * status, job and gender. It then submits them through `SubmitInfoTask`. Choosing an avatar is a
 * chain of activity results: a gallery (code 1) or camera (code 2) result launches a square crop
 * (code 3). The crop output is decoded, re-saved under a new file, shown, and uploaded right away
 * through an RxJava subscription. City and job come back from `SelectCity` (code 4) and
 * `SelectJob` (code 10). The toggles and results store their state in fields that `submitInfo`
 * checks. `subscription` holds the current avatar upload; it is cancelled before each new upload
 * and when the screen is destroyed.
 */
package com.calnedor.dfwc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.common.log.LogUtil;
import com.calnedor.dfwc.api.ApiClient;
import com.calnedor.dfwc.dialog.DatePickerDialogFragment;
import com.calnedor.dfwc.dialog.LoadingDialogFragment;
import com.calnedor.dfwc.dialog.PhotoDialog;
import com.calnedor.dfwc.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/*
 * 注册补全资料
 */
public class RegisterInfo extends FragmentActivity {
	
	private ImageView avatarView;
	private TextView cityView;
	private TextView jobView;
	
	EditText nicknameInput;
	TextView singleYesView;
	TextView singleNoView;
	TextView femaleView;
	TextView maleView;
	TextView birthdayView;
	
	Context context;
	Bundle extras;
	/**
	 * Case 2 reads this as the camera photo's file, so it must already hold that path when the
	 * camera result arrives. After a crop succeeds it holds the path of the re-saved image.
	 */
	String avatarPath;
	/**
	 * The crop destination is chosen when the crop is launched and read back when request code 3
	 * returns.
	 */
	private Uri outputUri;
	private int pendingIndex = -1;
	
	HashMap<String, String> params = new HashMap<String, String>();
	
	/**
	 * Stays at -1 until chosen; the yes view sets it to 2 and the no view sets it to 1.
	 */
	int singleChoice = -1;
	
	private Subscriber<JSONObject> subscription;
	
	LoadingDialogFragment processDialog;
	
	private int unusedIndex = -1;
	private int otherIndex = -1;
	
	/**
	 * Set from the "label" extra that `SelectJob` returns. It is also sent back as "currlabel"
	 * when the job screen is reopened.
	 */
	int jobChoice = -1;
	/**
	 * Stays at -1 until chosen; male sets it to 1 and female sets it to 2.
	 */
	int genderChoice = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.f5);
        
        context = this;
        extras = getIntent().getExtras();

        DFWCApplication.getInstance().addActivity(this);
        
        initViews();
        bindListeners();
	}
	
	private void bindListeners() {
		nicknameInput.addTextChangedListener(new TextWatcher() {
			
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		femaleView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Acts only when this view is not yet selected. Selecting it clears the other
				// view, so the two gender views behave as one exclusive choice.
				if(!femaleView.isSelected()){
					if(genderChoice != 2){
						genderChoice = 2;
					}
					femaleView.setSelected(true);
					maleView.setSelected(false);
				}
				
			}
		});
		
		maleView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				if(!maleView.isSelected()){
					if(genderChoice != 1){
						genderChoice = 1;
					}
					maleView.setSelected(true);
					femaleView.setSelected(false);
				}
				
			}
		});
		
		singleYesView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The yes and no views are exclusive in the same way, and a repeat tap on the
				// selected view changes nothing.
				if(!singleYesView.isSelected()){
					singleChoice = 2;
					singleYesView.setSelected(true);
					singleNoView.setSelected(false);
				}
			}
		});
		
		singleNoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!singleNoView.isSelected()){
					singleChoice = 1;
					singleYesView.setSelected(false);
					singleNoView.setSelected(true);
				}
			}
		});
		
		jobView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				openJobSelect();
			}
		});
	}

	private void initViews(){
		avatarView = (ImageView)findViewById(R.id.a33);
		nicknameInput = (EditText)findViewById(R.id.a2z);
		cityView = (TextView)findViewById(R.id.a31);
		singleYesView = (TextView)findViewById(R.id.a2v);
		singleNoView = (TextView)findViewById(R.id.a2w);
		femaleView = (TextView)findViewById(R.id.a2y);
		maleView = (TextView)findViewById(R.id.a2x);
		birthdayView = (TextView)findViewById(R.id.a30);
		jobView = (TextView)findViewById(R.id.vu);
		
		// All toggles start unselected, which matches the -1 start values that `submitInfo`
		// rejects.
		singleYesView.setSelected(false);
		singleNoView.setSelected(false);
		femaleView.setSelected(false);
		maleView.setSelected(false);
	}
	
	public void clickListeners(View v){
		switch(v.getId()){
		case R.id.a2u:
			goToLoginOrRegister();
			break;
		case R.id.a34:
		case R.id.a33:
			PhotoDialog chooseDialog = new PhotoDialog();
			chooseDialog.show(getSupportFragmentManager(), "img");
			// The listener is attached after `show()`; the photo source it handles leads to
			// request code 1 or 2 in `onActivityResult`.
			chooseDialog.setListener(new AvatarSourceListener(this));
			
			break;
		case R.id.a30:
			DatePickerDialogFragment datePicker = new DatePickerDialogFragment();
			datePicker.show(getSupportFragmentManager(), "date");
			
			Bundle data = new Bundle();
			// The picker opens on the birthday already shown. If none is shown yet, it opens on
			// today's date, formatted yyyy-MM-dd, for example "2000-01-31".
			if(birthdayView.getText().toString() != null && birthdayView.getText().toString().length() > 0){
				data.putString("date", birthdayView.getText().toString());
			}
			else{
				
				DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
				data.putString("date", dFormat.format(new Date()));
			}
			datePicker.setArguments(data);
			datePicker.setDateSelectedListener(new BirthdaySetListener(this));
			
			break;
		case R.id.a31:
			openCitySelect();
			break;
		
		case R.id.a32:
			
			submitInfo();
			break;
		default:
			break;
		}
	}
	
	private void openCitySelect(){
		Intent intent = new Intent();
		Bundle data = new Bundle();
		// "previous" tells `SelectCity` which screen launched it. The chosen city returns under
		// request code 4.
		data.putString("previous", "RegisterInfo");
		intent.putExtras(data);
		intent.setClass(this, SelectCity.class);
		startActivityForResult(intent, 4);
	}
	
	final void openJobSelect(){
		Intent intent = new Intent();
		Bundle data = new Bundle();
		data.putString("previous","RegisterInfo");
		// Passes the current job label, -1 when none has been picked, so the job screen can mark
		// it.
		data.putInt("currlabel",jobChoice);
		intent.putExtras(data);
		intent.setClass(this, SelectJob.class);
		startActivityForResult(intent, 10);
	}
	
	private void submitInfo(){
		// The checks run in this order: avatar, nickname, city, birthday, single, job, gender. The
		// first missing value gets a toast and the method returns before the dialog or task
		// starts.
		if(TextUtils.isEmpty(avatarPath)){
			Toast.makeText(context, "头像不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String nickname = nicknameInput.getText().toString();
		if(TextUtils.isEmpty(nickname)){
			Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String city = cityView.getText().toString();
		if(TextUtils.isEmpty(city)){
			Toast.makeText(context, "城市不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String birthday = birthdayView.getText().toString();
		if(TextUtils.isEmpty(birthday)){
			Toast.makeText(context, "生日不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(singleChoice == -1){
			Toast.makeText(context, "是否单身不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(jobChoice == -1){
			Toast.makeText(context, "职业不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(genderChoice == -1){
			Toast.makeText(context, "性别不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(processDialog == null){
			processDialog = new LoadingDialogFragment();
		}
		// The loading dialog is shown before the task starts; the task gets the text values read
		// here.
		processDialog.show(getSupportFragmentManager(), "process");
		
		new SubmitInfoTask(this, city, nickname, birthday).execute(new String[0]);
	}

	
	static boolean isPhoneNumber(String account){
		
		java.util.regex.Pattern p = java.util.regex.Pattern
		           .compile("^(13\\d|14[57]|15[^4,\\D]|17[678]|18\\d)\\d{8}|(170[015789]|171[89])\\d{7}$" );
		java.util.regex.Matcher matcher = p.matcher(account);
		return matcher.matches();
	}
	
	private void goToLoginOrRegister(){
		
		// The presence of the "flagThird" key alone decides the target: `LoginNew` when the key is
		// present, `Register` otherwise. Either way the "previous" value is passed on.
		if(getIntent().getExtras().containsKey("flagThird")){
			Intent intent = new Intent();
			Bundle data = new Bundle();
			data.putString("previous", getIntent().getExtras().getString("previous"));
			intent.putExtras(data);
			intent.setClass(this, LoginNew.class);
			startActivity(intent);
		}
		else{
			Intent intent = new Intent();
			Bundle data = new Bundle();
			data.putString("previous", getIntent().getExtras().getString("previous"));
			intent.putExtras(data);
			intent.setClass(this, com.calnedor.dfwc.Register.class);
			startActivity(intent);
		}
	}
	
	// 1: 图库选择  2: 拍照  3: 裁剪结果  4: 城市  10: 职业
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		LogUtil.d("RegisterInfo", "onActivityResult requestCode = "+requestCode);
		
		switch(requestCode){
		case 2:
			
			
			if(resultCode == RESULT_OK){
				Intent intent = new Intent("com.android.camera.action.CROP");
				
				
				// Crops the camera file named by `avatarPath` rather than data from the result
				// intent.
				intent.setDataAndType(Uri.fromFile(new File(avatarPath)),"image/*");
				
				
				intent.putExtra("crop", "true");
				intent.putExtra("outputX", 640);
	            intent.putExtra("outputY", 640);
	            intent.putExtra("aspectX", 1);
	            intent.putExtra("aspectY", 1);
	            intent.putExtra("scale", true);
	            intent.putExtra("scaleUpIfNeeded", true);
	            intent.putExtra("noFaceDetection", true);
	            // With "return-data" set to false, the cropper writes to `outputUri` instead of
	            // putting a bitmap in the result. The timestamped name keeps each crop in its own
	            // file.
	            intent.putExtra("return-data", false);
	            outputUri = Uri.parse("file://" + Environment.getExternalStorageDirectory().getPath() + "/DFWC/img/" + System.currentTimeMillis() + ".jpg"); 
	            intent.putExtra("output", outputUri);
	            startActivityForResult(intent, 3);
			}
			break;
		case 1:
			if(resultCode == RESULT_OK){
				Intent intent = new Intent("com.android.camera.action.CROP");
                
				// For a gallery pick, the image Uri comes from the result intent itself.
				intent.setData(data.getData());
				
				intent.putExtra("crop", "true");
				intent.putExtra("outputX", 640);
	            intent.putExtra("outputY", 640);
	            intent.putExtra("aspectX", 1);
	            intent.putExtra("aspectY", 1);
	            intent.putExtra("scale", true);
	            intent.putExtra("scaleUpIfNeeded", true);
	            intent.putExtra("noFaceDetection", true);
	            intent.putExtra("return-data", false);
	            outputUri = Uri.parse("file://" + Environment.getExternalStorageDirectory().getPath() + "/DFWC/img/" + System.currentTimeMillis() + ".jpg"); 
	            intent.putExtra("output", outputUri);
	            startActivityForResult(intent, 3);
				
			}
			break;
		case 3:
			LogUtil.d("RegisterInfo", "result code = "+resultCode);
			if(resultCode == RESULT_OK){
					// The image is read from outputUri, so a null data intent does not skip
					// this step.
					if(outputUri != null){
						Bitmap photo = null;
						InputStream in = null;
						try {
							in = this.getContentResolver().openInputStream(outputUri);
							photo = BitmapFactory.decodeStream(in);
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
						} finally {
							FileUtil.closeQuietly(in);
						}
						String path = Environment.getExternalStorageDirectory().getPath();
						// The decoded crop is re-compressed into a second timestamped file.
						// `avatarPath` changes only if that file exists afterward; if decoding
						// yields no bitmap, the avatar stays as it was.
						path += "/DFWC/img/"+System.currentTimeMillis()+".jpg";
						if(photo != null){
							LogUtil.d("RegisterInfo", "saveBitmapToFile");
							saveBitmap(photo,path);
							if(new File(path).exists()){
								avatarPath = path;
								Glide.with(this).load("file://"+avatarPath).into(avatarView);
								// The upload starts as soon as the new avatar is saved, not when
								// the form is submitted.
								uploadAvatar();
							}
						}
					}
			}
			break;
			
		case 4:
			if(resultCode == RESULT_OK){
				// The chosen city arrives in the "city" extra and is shown as text, which
				// `submitInfo` later reads back.
				cityView.setText(data.getExtras().getString("city"));
			}
			
			break;
			
		case 10:
			if(resultCode == RESULT_OK){
				// The numeric label drives `jobChoice`, while "labeldesc" is only the text shown.
				jobChoice = data.getExtras().getInt("label");
				jobView.setText(data.getExtras().getString("labeldesc"));
			}
			break;
		}
	}
	
	  private void saveBitmap(Bitmap bitmap,String path){
		  BufferedOutputStream input = null;
			try {
				File file = new File(path);
				// The parent folder comes from cutting the path at its last separator:
				// ".../DFWC/img/123.jpg" gives ".../DFWC/img".
				String folderPath = path.substring(0, path.lastIndexOf(File.separator));
				
				File folderFile = new File(folderPath);
				
				if(!folderFile.exists()){
					folderFile.mkdirs();	
				}
				
				file.createNewFile();
				input = new BufferedOutputStream(new FileOutputStream(file));
				// Writes the image as JPEG at quality 90.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, input);	
			} catch (IOException e) {
				e.printStackTrace();
				// On a write failure the partial file is deleted, so the caller's `exists()` check
				// sees no file.
				new File(path).delete();
			}
			finally{
				if(bitmap != null){
					// The bitmap is recycled here, so the caller must not use it after this call.
					bitmap.recycle();							
				}
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
					}
				}			
			}				
		}
	  
	@Override  
    public void onBackPressed() {  
			// Back leaves through the same routing as the a2u button instead of finishing the
			// activity.
			goToLoginOrRegister();			
    } 
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the upload before teardown so its callbacks do not run against a destroyed
		// activity.
		cancelRequest();
		super.onDestroy();
	}
	
	protected void cancelRequest() {
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		// Cleared even when already unsubscribed, so the next upload always starts from null.
		subscription = null;
	}
	
	public void uploadAvatar(){
		
		// Any earlier upload is cancelled first, so only the latest avatar's result reaches a
		// subscriber.
		cancelRequest();
		subscription = new AvatarUploadSubscriber(this);
		// The upload result passes through `AvatarResultFunc` and `AvatarUploadAction` before
		// reaching the stored subscriber. It is observed on the main thread, so those later steps
		// can touch views.
		ApiClient.uploadFile(avatarPath)
			.subscribeOn(rx.schedulers.Schedulers.io())
			.map(new AvatarResultFunc(this))
			.subscribeOn(AndroidSchedulers.mainThread())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext(new AvatarUploadAction(this))
			.subscribe(subscription);
	}
}
