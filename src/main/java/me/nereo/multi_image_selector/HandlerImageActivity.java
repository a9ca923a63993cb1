/*
 * Shows a list of image paths full-screen in a swipeable pager and keeps a "current/total" title
 * in step with the page. onCreate takes the list and the starting path from the launching Intent
 * and hands that same list object to HandlerImageAdapter. It then jumps to the starting page.
 * updatePosition stores the page in curIndex, and the back, delete and page-change helpers are all
 * built with this activity, so they share its fields.
 */
package me.nereo.multi_image_selector;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import me.nereo.multi_image_selector.view.HackyViewPager;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片点击处理与编辑的Activity
 */
public class HandlerImageActivity extends AppCompatActivity {
    private LinearLayout backArea;
    private TextView title;
    private RelativeLayout deleteArea;
    /**
     * Starts empty and is replaced, not filled, by the Intent list, so the adapter below holds the
     * very same list object; a missing or empty extra leaves zero pages.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();

    ViewPager viewPager;
    int curIndex;
    HandlerImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handler_image);

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        backArea = (LinearLayout) findViewById(R.id.backarea);
        title = (TextView) findViewById(R.id.title);
        deleteArea = (RelativeLayout) findViewById(R.id.deleteArea);

        backArea.setOnClickListener(new HandlerBackListener(this));
        deleteArea.setOnClickListener(new HandlerDeleteListener(this));
        viewPager.addOnPageChangeListener(new HandlerPageListener(this));

        Intent intent = getIntent();
        ArrayList<String> tmp = intent.getStringArrayListExtra("default_list");
        if(tmp != null && tmp.size() > 0) {
            imagePaths = tmp;
        }
        // Looked up against imagePaths below; it must be present whenever the list is non-empty,
        // since indexOfPath calls a method on it.
        String curImg = intent.getStringExtra("curImage");

        adapter = new HandlerImageAdapter(imagePaths);
        viewPager.setAdapter(adapter);
        int index = indexOfPath(curImg);
        // When no entry matches, the pager stays on page 0, curIndex stays 0 and the title keeps
        // whatever the layout sets.
        if(index != -1) {
            viewPager.setCurrentItem(index);
            updatePosition(index);
        }
    }

    /**
     * Package-private so helpers in this package can report page changes. The title is one-based:
     * idx 2 in a list of 5 paths gives "3/5".
     */
    void updatePosition(int idx) {
        curIndex = idx;
        String s = String.format("%d/%d", curIndex+1, imagePaths.size());
        title.setText(s);
    }

    /**
     * 获取path在列表中的位置
     */
    private int indexOfPath(String path) {
        // The match ignores case, so "/a/B.JPG" finds "/a/b.jpg"; when two entries differ only by
        // case, the first one wins.
        for(int i = 0;i < imagePaths.size();i++) {
            if(path.equalsIgnoreCase(imagePaths.get(i)))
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
     * Builds one zoomable PhotoView per page straight from a path string; the page view itself is
     * the key object the pager tracks.
     */
    static class HandlerImageAdapter extends PagerAdapter {

        ArrayList<String> paths;

        public HandlerImageAdapter(ArrayList<String> imgs) {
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
            // The page has to be attached to the container here, because the pager expects
            // instantiateItem to add its own view.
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

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so notifyDataSetChanged rebuilds all pages, for
            // example after a path is removed from the shared list.
            return POSITION_NONE;
        }
    }
}
