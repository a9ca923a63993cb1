/*
 * Edits the signed-in user's profile. Fields are filled from the shared UserDetailInfo.udib bean,
 * then changed by typing, by picker dialogs, by a city-selection screen and by an image crop flow,
 * and finally posted as a multipart form. Coded choices (marriage, house, education, car, height,
 * income) are kept in int fields apart from their shown labels. In those fields -1 means nothing
 * is known, and only set codes are sent. The head image path travels through imgPath from the
 * dialog or crop result to the upload. When the server reply has state true, the info screen is
 * asked to reload and the user is taken back to it.
 */
package com.calnedor.dfwc.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.SelectCity;
import com.calnedor.dfwc.bean.UserDetailInfoBean;
import com.calnedor.dfwc.dialog.CarDialogFragment;
import com.calnedor.dfwc.dialog.CustomProgressDialog;
import com.calnedor.dfwc.dialog.DatePickerDialogFragment;
import com.calnedor.dfwc.dialog.EducationDialogFragment;
import com.calnedor.dfwc.dialog.HeadIMGDialogFragment;
import com.calnedor.dfwc.dialog.HeightDialogFragment;
import com.calnedor.dfwc.dialog.HouseDialogFragment;
import com.calnedor.dfwc.dialog.IncomeDialogFragment;
import com.calnedor.dfwc.dialog.MarryDialogFragment;
import com.calnedor.dfwc.dialog.SexSelectDialogFragment;
import com.calnedor.dfwc.interfaces.IDialogClickListener;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.calnedor.dfwc.utils.UploadUtils;
import com.umeng.analytics.MobclickAgent;
import com.telribex.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UserDetailEdit extends FragmentActivity {
	private Context mContext;
	/**
	 * Shared bean read from UserDetailInfo when the screen is created; initViews fills every field
	 * from it, and the birthday picker starts from its birthday value.
	 */
	private UserDetailInfoBean udib;
	private static final String TAG = "UserDetailEdit";
	
	private EditText etWord;
	private EditText etNickname;
	private EditText etSex;
	private EditText etBirthday;
	private EditText etMarry;
	private EditText etPhone;
	private EditText etCity;
	private EditText etEmail;
	private EditText etJob;
	private EditText etWorkplace;
	private EditText etHouse;
	private EditText etEducation;
	private EditText etCar;
	private EditText etHeight;
	private EditText etIncome;
	private ImageView ivHead;
	
	private CustomProgressDialog cpd;
	/**
	 * Local path of the head image; the image dialog callback or the crop result sets it, a failed
	 * bitmap save clears it to null, and submit attaches the file only when it is non-empty.
	 */
	private String imgPath;
	private ImageLoaderUtils ilu;
	/**
	 * Server codes for the choice fields, each -1 until initViews recognises a code in the bean or
	 * a dialog reports a flag; submit leaves out every key still at -1.
	 */
	private int marry = -1;
	private int house = -1;
	private int education = -1;
	private int car = -1;
	private int height = -1;
	private int income = -1;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_detail_edit);
		DFWCApplication.addActivity(this);
		mContext = this;
		// udib must be set before initViews, which reads every field from it.
		udib = UserDetailInfo.udib;
		// Views are bound and filled before the watcher is attached, so the nickname loaded from
		// the bean is not length-checked; setListeners also needs etNickname already bound.
		initViews();
		setListeners();
	}
	
	private void setListeners() {
		etNickname.addTextChangedListener(new TextWatcher() {
			int selectionStart;
			int selectionEnd;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Worked example: ten Latin letters give 5.0 and pass, and an eleventh makes 5.5,
				// which triggers the toast and the trim. Three letters plus two Chinese characters
				// give 1.5 + 2 = 3.5.
				float mTextLength = 0;
				// The cursor positions are taken after the edit, so selectionStart sits just past
				// the character that was typed.
				selectionStart = etNickname.getSelectionStart();
				selectionEnd = etNickname.getSelectionEnd();
				String tempStr = s.toString();
				if(TextUtils.isEmpty(tempStr)){
					return;
				}
				
				// ASCII characters count as half, others as one
				char[] tempChar = tempStr.toCharArray();
				for (int i = 0; i < tempChar.length; i++) {
					if(tempChar[i] >= 0 && tempChar[i] <= 127) {
						mTextLength += 0.5;
					} else {
						mTextLength++;
					}
				}
				
				if(mTextLength > 5) {
					Toast.makeText(mContext, "最多只能输入5个中文或者10个英文", Toast.LENGTH_SHORT).show();
					// Removes the character before the cursor when nothing is selected. The delete
					// fires this watcher again, which re-measures the shorter text.
					// setTextKeepState reapplies the text without moving the cursor.
					s.delete(selectionStart - 1, selectionEnd);
					etNickname.setTextKeepState(s);
				}
			}
		});
		
	}

	/**
	 * Known server codes are turned into labels, and the matching int field is set. Any other code
	 * leaves both the text blank and the int at -1, so an unrecognised value is neither shown nor
	 * sent back.
	 */
	private void initViews() {
		ivHead =  (ImageView) findViewById(R.id.iv_user_detail_edit_head);
		ilu = new ImageLoaderUtils(mContext);
		ilu.displayImage(udib.picfile, ivHead, R.drawable.no_img_head);
		etWord = (EditText) findViewById(R.id.et_user_detail_edit_word);
		etWord.setText(udib.content);
		etNickname = (EditText) findViewById(R.id.et_user_detail_edit_nickname);
		etNickname.setText(udib.usercode);
		etSex = (EditText) findViewById(R.id.et_user_detail_edit_sex);
		etSex.setText(udib.sex);
		etBirthday = (EditText) findViewById(R.id.et_user_detail_edit_birthday);
		etBirthday.setText(udib.birthday);
		etMarry = (EditText) findViewById(R.id.et_user_detail_edit_marry);
		// Only marry codes "0" and "4" are recognised here.
		if(udib.marry != null){
			if(udib.marry.equals("0")){
				marry=0;
				etMarry.setText("单身");
			}else if(udib.marry.equals("4")){
				marry=4;
				etMarry.setText("非单身");
			}
		}
		etPhone = (EditText) findViewById(R.id.et_user_detail_edit_phone);
		etPhone.setText(udib.mobil);
		etEmail = (EditText) findViewById(R.id.et_user_detail_edit_email);
		etEmail.setText(udib.msn);
		etCity = (EditText) findViewById(R.id.et_user_detail_edit_city);
		etCity.setText(udib.city);
		etWorkplace = (EditText) findViewById(R.id.et_user_detail_edit_work_place);
		etWorkplace.setText(udib.corpname);
		etJob = (EditText) findViewById(R.id.et_user_detail_edit_job);
		etJob.setText(udib.post);
		etHouse = (EditText) findViewById(R.id.et_user_detail_edit_house);
		if(udib.house != null){
			if(udib.house.equals("2")){
				house=2;
				etHouse.setText("有房");
			}else if(udib.house.equals("0")){
				house=0;
				etHouse.setText("暂未购");
			}
		}
		etEducation = (EditText) findViewById(R.id.et_user_detail_edit_education);
		// Education codes 0 to 3 each map to a label; the string is parsed with Integer.valueOf
		// before comparing.
		if(!(udib.getXueli() == null) && udib.getXueli().length() >0){
			if(Integer.valueOf(udib.getXueli()) == 0){
				education = 0;
				etEducation.setText("本科");
			}else if(Integer.valueOf(udib.getXueli()) == 1){
				education = 1;
				etEducation.setText("专科及以下");
			}else if(Integer.valueOf(udib.getXueli()) == 2){
				education = 2;
				etEducation.setText("研究生");
			}else if(Integer.valueOf(udib.getXueli()) == 3){
				education = 3;
				etEducation.setText("博士及以上");
			}
		}
		etCar = (EditText) findViewById(R.id.et_user_detail_edit_car);
		if(!TextUtils.isEmpty(udib.car)){
			if(Integer.valueOf(udib.getCar()) == 0){
				car = 0;
				etCar.setText("暂未购");
			}else if(Integer.valueOf(udib.getCar()) == 1){
				car = 1;
				etCar.setText("有");
			}
		}
		etHeight = (EditText) findViewById(R.id.et_user_detail_edit_height);
		// Height codes recognised are 0, 1, 4, 5 and 6; codes 2 and 3 fall through and leave
		// height at -1.
		if(!TextUtils.isEmpty(udib.shenggao)){
			if(Integer.valueOf(udib.getShenggao()) == 0){
				height = 0;
				etHeight.setText("165及以下");
			}else if(Integer.valueOf(udib.getShenggao()) == 1){
				height = 1;
				etHeight.setText("166-175");
			}else if(Integer.valueOf(udib.getShenggao()) == 4){
				height = 4;
				etHeight.setText("176-180");
			}else if(Integer.valueOf(udib.getShenggao()) == 5){
				height = 5;
				etHeight.setText("181-185");
			}else if(Integer.valueOf(udib.getShenggao()) == 6){
				height = 6;
				etHeight.setText("185以上");
			}
		}
		etIncome = (EditText) findViewById(R.id.et_user_detail_edit_income);
		// Income codes 2 to 5 are recognised; anything else leaves income at -1.
		if(!TextUtils.isEmpty(udib.shouru)){
			if(Integer.valueOf(udib.getShouru()) == 2){
				income = 2;
				etIncome.setText("3000以下");
			}else if(Integer.valueOf(udib.getShouru()) == 3){
				income = 3;
				etIncome.setText("3000-5000");
			}else if(Integer.valueOf(udib.getShouru()) == 4){
				income = 4;
				etIncome.setText("5001-10000");
			}else if(Integer.valueOf(udib.getShouru()) == 5){
				income = 5;
				etIncome.setText("1万以上");
			}
		}
		
	}

	/**
	 * Dispatches on the clicked view id. Each picker callback writes its flag into the matching
	 * int field and its label into the text field. This keeps the code that submit sends in step
	 * with the text the user sees.
	 */
	public void clickListeners(View v){
		switch (v.getId()) {
		case R.id.et_user_detail_edit_house://房子
			HouseDialogFragment hdf = new HouseDialogFragment();
			hdf.show(getSupportFragmentManager(),"house");
			hdf.setClickListener(new IDialogClickListener() {
				
				@Override
				public void onClick(int flag, String text) {
					house = flag;
					etHouse.setText(text);
				}
			});
			break;
		case R.id.et_user_detail_edit_education://学历
			EducationDialogFragment edf = new EducationDialogFragment();
			edf.show(getSupportFragmentManager(), "education");
			edf.setClickListener(new IDialogClickListener() {
				
				@Override
				public void onClick(int flag, String text) {
					education = flag;
					etEducation.setText(text);
				}
			});
			break;
		case R.id.et_user_detail_edit_car://有车
			CarDialogFragment cdf = new CarDialogFragment();
			cdf.show(getSupportFragmentManager(), "education");
			cdf.setClickListener(new IDialogClickListener() {
				
				@Override
				public void onClick(int flag, String text) {
					car = flag;
					etCar.setText(text);
				}
			});
			break;
		case R.id.et_user_detail_edit_height://身高
			HeightDialogFragment heightdf = new HeightDialogFragment();
			heightdf.show(getSupportFragmentManager(), "height");
			heightdf.setClickListener(new IDialogClickListener() {
				
				@Override
				public void onClick(int flag, String text) {
					height = flag;
					etHeight.setText(text);
				}
			});
			break;
		case R.id.et_user_detail_edit_income://收入
			IncomeDialogFragment idf = new IncomeDialogFragment();
			idf.show(getSupportFragmentManager(), "income");
			idf.setClickListener(new IDialogClickListener() {
				
				@Override
				public void onClick(int flag, String text) {
					income = flag;
					etIncome.setText(text);
				}
			});
			break;
		case R.id.iv_user_detail_edit_head://选择头像
			HeadIMGDialogFragment hidf = new HeadIMGDialogFragment();
			hidf.show(getSupportFragmentManager(), "img");
			hidf.setClickListener(new IDialogClickListener() {
				
				@Override
				public void onClick(int flag, String text) {
					// Only the path is stored here; the head image view is not redrawn, unlike the
					// crop result in onActivityResult.
					imgPath = text;
				}
			});
			break;
		case R.id.et_user_detail_edit_city://选择城市
			selectCity();
			break;
		case R.id.et_user_detail_edit_birthday://生日
			DatePickerDialogFragment bdf = new DatePickerDialogFragment();
			bdf.show(getSupportFragmentManager(), "date");
			Bundle bundle = new Bundle();
			// The picker starts from the birthday in udib, not from the edited field. It falls
			// back to today's date in yyyy-MM-dd when udib has none. So reopening the picker after
			// choosing a date starts again from the stored value.
			if(udib.birthday != null && udib.birthday.length() >0 ){
				bundle.putString("date", udib.birthday);
			}else{
				String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
				bundle.putString("date", date);
			}
			bdf.setArguments(bundle);
			bdf.setDateSelectedListener(new DatePickerDialogFragment.OnDateSelectedListener() {
				
				@Override
				public void onDateSelected(String text) {
					etBirthday.setText(text);
				}
			});
			break;
		case R.id.et_user_detail_edit_sex://性别
			SexSelectDialogFragment ssdf = new SexSelectDialogFragment();
			ssdf.show(getSupportFragmentManager(), "sex");
			ssdf.setClickListener(new IDialogClickListener() {
				
				@Override
				public void onClick(int flag, String text) {
					// The flag is ignored; the label text is what submit later sends as sex.
					etSex.setText(text);
				}
			});
			break;
		case R.id.et_user_detail_edit_marry://婚恋状态
			MarryDialogFragment mdf = new MarryDialogFragment();
			mdf.show(getSupportFragmentManager(),"marry");
			mdf.setClickListener(new IDialogClickListener() {

				@Override
				public void onClick(int flag, String text) {
					marry = flag;
					etMarry.setText(text);
				}
			});
			break;
		case R.id.tv_user_detail_edit_submit://保存
			submit();
			break;
		case R.id.iv_user_detail_edit_back://返回
			goBack();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks the required fields in a fixed order and toasts only the first one that is blank.
	 * Email, workplace and the personal text are not required. Once the checks pass, a progress
	 * dialog is shown and the upload runs in an AsyncTask.
	 */
	private void submit() {
		if(etNickname.getText().toString().trim().length() < 1){
			Toast.makeText(this, "昵称不能为空！", Toast.LENGTH_SHORT).show();
		}else if(etSex.getText().toString().trim().length() < 1){
			Toast.makeText(this, "性别不能为空！", Toast.LENGTH_SHORT).show();
		}else if(etBirthday.getText().toString().trim().length() < 1){
			Toast.makeText(this, "生日不能为空！", Toast.LENGTH_SHORT).show();
		}else if(etMarry.getText().toString().trim().length() < 1){
			Toast.makeText(this, "单身状态不能为空！", Toast.LENGTH_SHORT).show();
		}else if(etPhone.getText().toString().trim().length() < 1){
			Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
		}else if(etCity.getText().toString().trim().length() < 1){
			Toast.makeText(this, "城市不能为空！", Toast.LENGTH_SHORT).show();
		}else if(etJob.getText().toString().trim().length() < 1){
			Toast.makeText(this, "职务不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			cpd = new CustomProgressDialog();
			cpd.show(getSupportFragmentManager(), "process");
			new AsyncTask<String, Void, Object>(){

				@Override
				protected Object doInBackground(String... params) {
					String url = "https://www.server.example/app/set/edituser.asp";
					Map<String, String> map = new HashMap<String, String>();
					// userno and token from the application identify the session. msn and usercode
					// are always sent, even when blank; the other keys are added only when their
					// field has text or their code is not -1.
					map.put("userno", String.valueOf(DFWCApplication.userNo));
					map.put("token", DFWCApplication.token);
					map.put("msn", etEmail.getText().toString().trim());
					map.put("usercode", etNickname.getText().toString().trim());
					if(etPhone.getText().toString().trim().length() > 0){
						map.put("mobil", etPhone.getText().toString().trim());
					}
					if(etBirthday.getText().toString().trim().length() > 0){
						map.put("birthday", etBirthday.getText().toString().trim());					
					}
					if(etCity.getText().toString().trim().length() > 0){
						map.put("city", etCity.getText().toString().trim());
					}
					if(etSex.getText().toString().trim().length() > 0){
						map.put("sex", etSex.getText().toString().trim());
					}
					if(etMarry.getText().toString().trim().length() > 0){
						// The code is sent, not the label. The marry field only gets text when
						// initViews or the marry dialog also sets marry, so the text check stands
						// in for a check on the code.
						map.put("marry", String.valueOf(marry));
					}
					if(etJob.getText().toString().trim().length() > 0){
						map.put("post", etJob.getText().toString().trim());
					}
					if(etWorkplace.getText().toString().trim().length() > 0){
						map.put("corpname", etWorkplace.getText().toString().trim());
					}
					if(etWord.getText().toString().trim().length() > 0){
						map.put("content", etWord.getText().toString().trim());
					}
					if(house != -1){
						map.put("house", String.valueOf(house));
					}
					if(education != -1){
						map.put("xueli", String.valueOf(education));
					}
					if(car != -1){
						map.put("car", String.valueOf(car));
					}
					if(height != -1){
						map.put("shenggao", String.valueOf(height));
					}
					if(income != -1){
						map.put("shouru", String.valueOf(income));
					}
					// The files map stays empty when no image path is set, and the form is then
					// posted without a picture.
					Map<String, File> files = new HashMap<String, File>();
					if(!TextUtils.isEmpty(imgPath)){
						files.put("picfile", new File(imgPath));
					}
					// A null result marks a failed request, because the IOException is only
					// printed and not rethrown.
					String result = null;
					try {
						result = UploadUtils.post(url, map, files);
					} catch (IOException e) {
						e.printStackTrace();
					}
					return result;
				}	
				
				@Override
				protected void onPostExecute(Object result) {
					super.onPostExecute(result);
					// The progress dialog is closed before either outcome is handled, so neither
					// branch leaves it on screen.
					if(cpd != null && cpd.isShowing()){
						cpd.dismiss();
					}
					if(result == null){
						Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
					}else{
						LogUtils.v(TAG, "result = "+ result);
						JSONObject obj1 = JSON.parseObject(result.toString());
						// fastjson's getBooleanValue returns false for a missing state, so such a
						// reply takes the failure branch and shows the server's message.
						if(obj1.getBooleanValue("state")){
							Toast.makeText(mContext, obj1.getString("message"), Toast.LENGTH_SHORT).show();
							// The info screen, if an instance exists, reloads before this screen
							// returns to it, so it shows the saved values.
							UserDetailInfo udi = UserDetailInfo.getInstance();
							if(udi != null){
								udi.updateInfo();
							}
							goBack();
						}else{
							Toast.makeText(mContext, obj1.getString("message"), Toast.LENGTH_SHORT).show();
						}
					}
				}
				
			}.execute();
		}
	}

	/**
	 *	选择城市 
	 */
	private void selectCity(){
		// The flag extra tells SelectCity which screen is asking. Request code 4 is matched in
		// onActivityResult, which reads the city only when the result code is 2.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("flag", "UserDetailEdit");
		intent.putExtras(bundle);
		intent.setClass(this,SelectCity.class);
		startActivityForResult(intent,4);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results 1 and 2 both lead to a 320x320 square crop started with request code 3. Result 1
		// crops the Uri returned in data, and result 2 crops the file already at imgPath. Because
		// return-data is true, result 3 brings the cropped bitmap back inside the extras.
		switch(requestCode) {
		case 4:
			if(resultCode == 2){
				Bundle bundle = data.getExtras();
				String text = bundle.getString("city");
				etCity.setText(text);
			}
			break;
		case 1:
			if(resultCode == RESULT_OK){
				Intent intent = new Intent("com.android.camera.action.CROP");

				intent.setData(data.getData());
				intent.putExtra("crop", "true");
				intent.putExtra("outputX", 320);
				intent.putExtra("outputY", 320);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("scale", true);
				intent.putExtra("noFaceDetection", true);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, 3);
			}
			break;
		case 2:
			if(resultCode == RESULT_OK){
				Intent intent = new Intent("com.android.camera.action.CROP");

				intent.setDataAndType(Uri.fromFile(new File(imgPath)), "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("outputX", 320);
				intent.putExtra("outputY", 320);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("scale", true);
				intent.putExtra("noFaceDetection", true);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, 3);
			}
			break;
		case 3:
			LogUtils.v(TAG, "result code = "+ resultCode);
			if(resultCode == RESULT_OK){
				Bundle extras = data.getExtras();
				if(extras != null){
					Bitmap photo = extras.getParcelable("data");
					// A new file name, taken from the current millisecond, is set before saving.
					// saveBitmapToFile nulls imgPath on failure, and the check below then skips
					// the redraw.
					imgPath = Environment.getExternalStorageDirectory().getPath()+"/DFWC/img/"+ System.currentTimeMillis()+".jpg";
					if(photo != null){
						saveBitmapToFile(photo, imgPath);
						if(imgPath != null){
							ilu.displayImage("file://"+ imgPath, ivHead, -1);
						}
					}
				}
			}
			break;
		}
	}
	
	/**
	 * Creates the parent folders if needed, then writes the bitmap as a quality-100 JPEG. On an
	 * IOException, imgPath is cleared. The bitmap is recycled in finally on every path, so callers
	 * must not use it afterwards.
	 */
	private void saveBitmapToFile(Bitmap bitmap, String filePath)
    {
          BufferedOutputStream outStream = null;
          try
          {
                
                 
                File file = new File(filePath);
                // Cuts the path at its last separator to get the folder, e.g.
                // /sdcard/DFWC/img/123.jpg gives /sdcard/DFWC/img.
                String filename = filePath.substring(0, filePath.lastIndexOf(File.separator));
                File nomediause = new File(filename);
                if(!nomediause.exists())
                {
                      nomediause.mkdirs();
                }
                file.createNewFile();
                 
                 
                      outStream = new BufferedOutputStream(new FileOutputStream(file));  
                      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);  
                
          }
          catch(IOException e)
          {
                e.printStackTrace();
                imgPath = null;
          }
          finally
          {
                if(bitmap != null)
                {
                      bitmap.recycle();
                }
                if(outStream != null)
                {
                      try
                      {
                            // Errors on close are swallowed; the outcome of the write has already
                            // been decided by then.
                            outStream.close();
                      }
                      catch(IOException e)
                      {
                            
                      }
                }
          }

    }

	@Override
	public void onBackPressed() {
		// Back goes through goBack instead of the default finish, so the info screen is brought
		// forward.
		goBack();
	}

	
	/**
	 * 	返回
	 */
	private void goBack() {
		Intent intent = new Intent();
		// The screen gone back to is the one below, kept with its extras; it comes to the front
		// instead of a new copy without them.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClass(this, UserDetailInfo.class);
		// This activity is not finished here; CLEAR_TOP only removes it when it sits above
		// UserDetailInfo in the same task.
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are reported in pairs to the analytics agent so it can track time spent
		// on this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
