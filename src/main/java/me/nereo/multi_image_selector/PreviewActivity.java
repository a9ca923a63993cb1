/*
 * Previews an already chosen set of images in a swipeable pager and lets each one be checked or
 * unchecked before finishing. onCreate copies the "default_result" list twice: paths fixes the
 * pages shown, and selectedPaths is the editable selection, so unchecking an image keeps its page.
 * updatePosition and toggleSelection both read paths at curIndex and search selectedPaths ignoring
 * case to set the checkmark. updateDoneButton shows the selection size. The done, back, check and
 * page listeners are built with this activity and can reach these package-visible members.
 */
package me.nereo.multi_image_selector;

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

import me.nereo.multi_image_selector.view.HackyViewPager;

import uk.co.senab.photoview.PhotoView;

/**
 * 预览Activity
 */
public class PreviewActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private LinearLayout backArea;
    private TextView title;
    private RelativeLayout checkArea;
    private ImageView checkmark;
    private LinearLayout doneArea;
    private TextView numPhoto;
    private TextView doneText;

    /**
     * Package-private so same-package helpers can read the final selection; it grows and shrinks
     * through toggleSelection while paths stays fixed.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();
    private ArrayList<String> paths = new ArrayList<String>();
    private int curIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        backArea = (LinearLayout) findViewById(R.id.backarea);
        title = (TextView) findViewById(R.id.title);
        checkArea = (RelativeLayout) findViewById(R.id.checkArea);
        checkmark = (ImageView) findViewById(R.id.checkmark);
        doneArea = (LinearLayout) findViewById(R.id.doneArea);
        numPhoto = (TextView) findViewById(R.id.numPhoto);
        doneText = (TextView) findViewById(R.id.doneText);

        doneArea.setOnClickListener(new PreviewDoneListener(this));
        backArea.setOnClickListener(new PreviewBackListener(this));
        checkArea.setOnClickListener(new PreviewCheckListener(this));
        viewPager.addOnPageChangeListener(new PreviewPageListener(this));

        Intent intent = getIntent();
        ArrayList<String> selected = intent.getStringArrayListExtra("default_result");
        if(selected != null) {
            selectedPaths.addAll(selected);
            // With no extra, both lists stay empty and the updatePosition(0) call below reads
            // index 0 of an empty list, so the extra must hold at least one path.
            paths.addAll(selected);
        }

        viewPager.setAdapter(new PreviewImageAdapter(paths));
        viewPager.setCurrentItem(0);
        // The title and checkmark for page 0 are drawn here directly, not left to a page change.
        updatePosition(0);
        updateDoneButton();

    }

    void updatePosition(int pos) {
        this.curIndex = pos;
        // One-based: pos 0 of 4 paths shows "1/4".
        String s = String.format("%d/%d", curIndex+1, paths.size());
        title.setText(s);

        String curPath = paths.get(curIndex);
        boolean found = false;
        // A path counts as selected when any entry equals it ignoring case, for example "/x/A.png"
        // matches "/x/a.png".
        for(int i = 0;i < selectedPaths.size();i++) {
            if(selectedPaths.get(i).equalsIgnoreCase(curPath)) {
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
        // Acts on the page last passed to updatePosition, so curIndex has to be kept in step with
        // the pager.
        String path = paths.get(curIndex);
        boolean found = false;
        int foundAt = -1;
        for(int i = 0;i < selectedPaths.size();i++) {
            if(selectedPaths.get(i).equalsIgnoreCase(path)) {
                found = true;
                foundAt = i;
                break;
            }
        }

        // Adding has no upper limit here, and removing drops the entry at foundAt. This method
        // does not refresh the Done count, so updateDoneButton has to be called afterwards for the
        // two to agree.
        if(!found) {
            checkmark.setImageResource(R.drawable.photos_selected);
            selectedPaths.add(path);
        } else {
            checkmark.setImageResource(R.drawable.photos_not_selected);
            selectedPaths.remove(foundAt);
        }
    }

    /**
     * 更新Done按钮
     */
    final void updateDoneButton() {
        int count = selectedPaths.size();
        // The badge stays visible and the Done text keeps the same colour even with nothing
        // selected, showing "0".
        numPhoto.setVisibility(View.VISIBLE);
        numPhoto.setText(""+count);
        doneText.setTextColor(Color.rgb(255,124,124));
    }

    /**
     * Pages come from the fixed paths list; getItemPosition is not overridden, so existing pages
     * are kept when the data set is reported changed.
     */
    static class PreviewImageAdapter extends PagerAdapter {

        ArrayList<String> paths;

        public PreviewImageAdapter(ArrayList<String> imgs) {
            paths = imgs;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPhotoView(container, position);
        }

        public View createPhotoView(ViewGroup container, int i) {
            final PhotoView photoView = new PhotoView(container.getContext());
            // Each PhotoView is attached at full size in instantiateItem and detached in
            // destroyItem, and the identity check in isViewFromObject ties a page to that view.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(container.getContext())
                    .load(paths.get(i))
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
            return view == o;
        }
    }
}
