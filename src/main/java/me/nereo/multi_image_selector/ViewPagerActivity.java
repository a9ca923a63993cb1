/*
 * Browses a list of ImageItem objects full-screen and lets the user check or uncheck each one, up
 * to a maximum count. onCreate reads the cap, the existing selection, the image list and the
 * starting image from the Intent, then opens the pager on that image. updatePosition and
 * toggleSelection both compare the current item's path with selectedPaths ignoring case, and
 * updateDoneButton reflects the selection size. When back is pressed, the selection goes back to
 * the caller under "default_result". The done, back, check and page listeners are all built with
 * this activity.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import me.nereo.multi_image_selector.model.ImageItem;
import me.nereo.multi_image_selector.utils.ToastUtil;
import me.nereo.multi_image_selector.view.HackyViewPager;

import uk.co.senab.photoview.PhotoView;

/**
 * 多图预览Activity
 */
public class ViewPagerActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private LinearLayout backArea;
    private TextView title;
    private RelativeLayout checkArea;
    private ImageView checkmark;
    private LinearLayout doneArea;
    private TextView numPhoto;
    private TextView doneText;

    private int selectCountMode;
    /**
     * The upper bound enforced in toggleSelection; it is 1 when the Intent omits it.
     */
    private int maxSelectCount;
    /**
     * Holds path strings rather than ImageItem objects, so every match goes through
     * ImageItem.path. Package-private so same-package helpers can read it.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();
    private ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    private int curIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigview_pager);

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        backArea = (LinearLayout) findViewById(R.id.backarea);
        title = (TextView) findViewById(R.id.title);
        checkArea = (RelativeLayout) findViewById(R.id.checkArea);
        checkmark = (ImageView) findViewById(R.id.checkmark);
        doneArea = (LinearLayout) findViewById(R.id.doneArea);
        numPhoto = (TextView) findViewById(R.id.numPhoto);
        doneText = (TextView) findViewById(R.id.doneText);

        doneArea.setOnClickListener(new ViewPagerDoneListener(this));
        backArea.setOnClickListener(new ViewPagerBackListener(this));
        checkArea.setOnClickListener(new ViewPagerCheckListener(this));
        viewPager.addOnPageChangeListener(new ViewPagerPageListener(this));

        Intent intent = getIntent();
        this.selectCountMode = intent.getIntExtra("select_count_mode", 0);
        this.maxSelectCount = intent.getIntExtra("max_select_count", 1);
        ArrayList<String> selected = intent.getStringArrayListExtra("default_result");
        if(selected != null) {
            selectedPaths.addAll(selected);
        }
        // Both extras are used below: the adapter counts images and indexOfImage reads
        // curItem.path, so the launcher must supply them.
        images = intent.getParcelableArrayListExtra("images");
        ImageItem curItem = intent.getParcelableExtra("curimage");

        viewPager.setAdapter(new ViewPagerImageAdapter(images));
        int index = indexOfImage(curItem);
        // If the starting image is not in the list, the pager stays on page 0 and neither the
        // title nor the checkmark is drawn.
        if(index != -1) {
            viewPager.setCurrentItem(index);
            updatePosition(index);
        }
        // Runs even when the starting image was not found, so the Done badge always matches the
        // incoming selection.
        updateDoneButton();
    }

    @Override
    public void onBackPressed() {
        // The result is RESULT_CANCELED but still carries the current selection, so the caller can
        // pick up the checks and unchecks made here.
        Intent data = new Intent();
        data.putStringArrayListExtra("default_result", selectedPaths);
        setResult(Activity.RESULT_CANCELED, data);
        // finish() is called directly instead of passing on to super.onBackPressed().
        finish();
    }

    void updatePosition(int pos) {
        curIndex = pos;
        // For example, pos 4 of 10 images gives "5/10".
        String s = String.format("%d/%d", curIndex+1, images.size());
        title.setText(s);

        ImageItem curItem = images.get(curIndex);
        boolean found = false;
        for(int i = 0;i < selectedPaths.size();i++) {
            if(selectedPaths.get(i).equalsIgnoreCase(curItem.path)) {
                found = true;
                break;
            }
        }
        if(!found) {
            checkmark.setImageResource(R.drawable.photos_not_selected);
        } else {
            checkmark.setImageResource(R.drawable.photos_selected);
        }
    }

    /**
     * Returns the first image whose path equals the given one ignoring case, or -1 when none does;
     * with three images and a match at the second, it returns 1.
     */
    private int indexOfImage(ImageItem item) {
        for(int i = 0;i < images.size();i++) {
            if(item.path.equalsIgnoreCase(images.get(i).path))
                return i;
        }
        return -1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 切换勾选
     */
    final void toggleSelection() {
        ImageItem curItem = images.get(curIndex);
        boolean found = false;
        int foundAt = -1;
        for(int i = 0;i < selectedPaths.size();i++) {
            if(selectedPaths.get(i).equalsIgnoreCase(curItem.path)) {
                found = true;
                foundAt = i;
                break;
            }
        }

        if(!found) {
            // Only additions are capped. With maxSelectCount 9 and 9 paths selected, checking a
            // tenth image shows a toast and changes nothing, while unchecking a selected one still
            // works. Because the test is >=, a selection passed in above the cap also blocks any
            // addition.
            if (selectedPaths.size() >= maxSelectCount) {
                //已达到可选数量上限
                ToastUtil.show(this, "最多只能添加9张照片");
            } else {
                checkmark.setImageResource(R.drawable.photos_selected);
                selectedPaths.add(curItem.path);
            }
        } else {
            checkmark.setImageResource(R.drawable.photos_not_selected);
            // remove(int) drops only the first entry matching the path ignoring case.
            selectedPaths.remove(foundAt);
        }
    }

    /**
     * 更新Done按钮
     */
    final void updateDoneButton() {
        int count = selectedPaths.size();
        // An empty selection hides the badge and greys the Done text; any other count shows the
        // number, for example "3", with the text in the active colour.
        if(count == 0) {
            numPhoto.setVisibility(View.INVISIBLE);
            numPhoto.setText("");
            doneText.setTextColor(Color.rgb(181,181,181));
        } else {
            numPhoto.setVisibility(View.VISIBLE);
            numPhoto.setText(""+count);
            doneText.setTextColor(Color.rgb(255,124,124));
        }
    }

    /**
     * Pages load ImageItem.path, and the list used is the one received from the Intent, not a
     * copy.
     */
    static class ViewPagerImageAdapter extends PagerAdapter {

        ArrayList<ImageItem> items;

        public ViewPagerImageAdapter(ArrayList<ImageItem> imgs) {
            items = imgs;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPhotoView(container, position);
        }

        public View createPhotoView(ViewGroup container, int i) {
            final PhotoView photoView = new PhotoView(container.getContext());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(container.getContext())
                    .load(items.get(i).path)
                    .thumbnail(0.25F)
                    .into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page view is also the key object returned from instantiateItem, so an identity
            // comparison is enough.
            return view == o;
        }
    }
}
