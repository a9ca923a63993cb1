/*
 * Base activity for the app's screens. onCreate registers the activity with the application's
 * activity stack and writes the screen and picture sizes into static fields, and onDestroy removes
 * the activity and cancels every Rx subscription added through addSubscription. It keeps at most
 * one loading dialog and one alert dialog, each tracked by a field that is non-null while the
 * dialog is up. It also provides navigation, picture viewer and share helpers, and a
 * setContentView hook for subclasses.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.GuideActivity;
import com.calnedor.dfwc.LoginNew;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.dialog.AlertTipDialog;
import com.calnedor.dfwc.dialog.LoadingDialogFragment;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.ScreenSizes;
import com.calnedor.dfwc.util.ShareHelper;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {
    /**
     * Non-null means a loading dialog is on screen. Both this field and alertDialog are reset only
     * by their own hide or dismiss method.
     */
    private LoadingDialogFragment loadingDialog;
    private AlertTipDialog alertDialog;

    private rx.subscriptions.CompositeSubscription mCompositeSubscription = new rx.subscriptions.CompositeSubscription();
    /**
     * A call while a dialog already exists is ignored, so show and hide calls need not be balanced
     * one to one.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.show(getSupportFragmentManager(), "process");
            loadingDialog.setCancelable(false);
        }
    }
    public void hideLoading() {
        if (loadingDialog != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // While the activity is finishing, nothing is removed and the reference is kept, so a
            // later showLoading is still ignored.
            if (!this.isFinishing()) {
                ft.remove(loadingDialog);
                // commitAllowingStateLoss lets the removal go through even after the activity
                // state has been saved, where a plain commit would throw.
                ft.commitAllowingStateLoss();
                loadingDialog = null;
            }
        }
    }
    public void showAlert(String message, String okBtnText, String cancelBtnText, AlertTipDialog.ButtonClickListener listener) {
        // The same as showAlertWithTitle with a null title.
        showAlertWithTitle((String)null, message, okBtnText, cancelBtnText, listener);
    }
    public void showAlertWithTitle(String title, String message, String okBtnText, String cancelBtnText, AlertTipDialog.ButtonClickListener listener) {
        // Only one alert at a time: while alertDialog is set, new alerts are dropped along with
        // their listeners.
        if (this.alertDialog == null) {
            this.alertDialog = AlertTipDialog.newInstance(title, message, okBtnText, cancelBtnText);
            this.alertDialog.setListener(listener);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(alertDialog, "alerttip");
            ft.commitAllowingStateLoss();
            this.alertDialog.setCancelable(false);
        }
    }

    public void showAlertNoCancel(String title, String message, String okBtnText, AlertTipDialog.ButtonClickListener listener) {
        if (this.alertDialog == null) {
            // Built with the false flag and an empty cancel text. It shares the alertDialog field
            // and the "alerttip" tag with showAlertWithTitle, so the two cannot be shown together.
            this.alertDialog = AlertTipDialog.newInstance(false, title, message, okBtnText,"");
            this.alertDialog.setListener(listener);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(alertDialog, "alerttip");
            ft.commitAllowingStateLoss();
            this.alertDialog.setCancelable(false);
        }
    }

    public void dismissAlert() {
        if (this.alertDialog != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // As in hideLoading, nothing is dismissed while the activity is finishing.
            if (!this.isFinishing()) {
                ft.remove(alertDialog);
                ft.commitAllowingStateLoss();
                alertDialog = null;
            }
        }
    }


    /**
     * Subscriptions added here are cancelled together in onDestroy. Under RxJava 1, one added
     * after that is unsubscribed at once.
     */
    public void addSubscription(rx.Subscription s) {
        this.mCompositeSubscription.add(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DFWCApplication.getInstance().popActivity(this);
        // The activity is removed from the application's stack before its pending subscriptions
        // are cancelled.
        this.mCompositeSubscription.unsubscribe();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each created activity is pushed here and popped in onDestroy.
        DFWCApplication.getInstance().pushActivity(this);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The shorter screen side goes to shortSide and screenWidth and the longer side to longSide,
        // whatever the orientation.
        if(dm.widthPixels < dm.heightPixels){
            DFWCApplication.screenWidth= dm.widthPixels;
            ScreenSizes.shortSide = dm.widthPixels;
            ScreenSizes.longSide = dm.heightPixels;
        }else{
            ScreenSizes.longSide = dm.widthPixels;
            DFWCApplication.screenWidth= dm.heightPixels;
            ScreenSizes.shortSide = dm.heightPixels;

        }
        //动态图片宽高、间隔
        ScreenSizes.pictureSpacing = DensityUtil.dip2px(this,10);
        // Picture width uses the current-orientation width, not shortSide: that width minus
        // dip2px(this, 20), halved, with the height at 4:3. For example, 1080 pixels with dip2px
        // returning 60 give a width of 510 and a height of 680.
        ScreenSizes.pictureWidth = (dm.widthPixels - DensityUtil.dip2px(this, 10 + 10)) / 2;
        ScreenSizes.pictureHeight =  ScreenSizes.pictureWidth * 4 / 3;
    }

    @Override
    protected void onResume(){
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 跳转到登录界面
     */
    public void goToLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginNew.class);
        this.startActivity(intent);
    }
	
	public void goToGuide(){
		Intent intent = new Intent();
        intent.setClass(this, GuideActivity.class);
        this.startActivity(intent);
	}

    /**
     * 带手机号跳转到登陆界面
     */
    public void goToLoginWithMobile(String mobile) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        intent.putExtras(bundle);
        intent.setClass(this, LoginNew.class);
        this.startActivity(intent);
    }

    public void openPictureViewer(ArrayList<String> smallimgList,ArrayList<String> middleimgList, ArrayList<String> largeimgList,
                                  int index){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("middleimgList",middleimgList);
        bundle.putStringArrayList("largeimgList",largeimgList);
        bundle.putStringArrayList("smallimgList",smallimgList);
        bundle.putInt("index",index);
        intent.putExtras(bundle);
        // The three image lists and the start index travel in one bundle.
        intent.setClass(this, PictureViewPagerAcitivity.class);
        startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply. It sets R.anim.q
        // as the enter animation and no exit animation.
        this.overridePendingTransition(R.anim.q, 0);
    }
    public void openPictureViewerWithIds(ArrayList<String> smallimgList,ArrayList<String> middleimgList, ArrayList<String> largeimgList,
                                  int index, ArrayList<Integer> photoIds){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("middleimgList",middleimgList);
        bundle.putStringArrayList("largeimgList",largeimgList);
        bundle.putStringArrayList("smallimgList",smallimgList);
        bundle.putInt("index",index);
        // Unlike openPictureViewer, this also sets the bHomePagePhotoView flag and passes the
        // photo id list.
        bundle.putBoolean("bHomePagePhotoView",true);
        bundle.putIntegerArrayList("photoIdList",photoIds);
        intent.putExtras(bundle);
        intent.setClass(this, PictureViewPagerAcitivity.class);
        startActivity(intent);
        this.overridePendingTransition(R.anim.q, 0);
    }

    public void shareArticle(String strContent, int articleID, StatusBean statusBean) {
        ShareHelper.shareArticle(strContent, articleID, statusBean,this);
    }
    protected void sharePost(String strContent, int nUserNo, UserSearchInfo userSearchInfo) {
        ShareHelper.sharePost(strContent, nUserNo, userSearchInfo,this);
    }
    public void shareLike(String strContent, int articleID, int userNo) {
        ShareHelper.shareLike(strContent, articleID, userNo,this);
    }
    /**
     * DrawableCompat.wrap may return a different object, so callers must use the returned drawable
     * for the tint to take effect.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The hook runs as soon as the layout is set. In AddGatherActivity that is before
        // ButterKnife.bind, so an override there would still see unbound fields.
        onContentViewSet();
    }
    protected void onContentViewSet() {
        //设置布局后调用,子类可重写
    }
}
