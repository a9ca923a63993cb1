/*
 * Shows a full-screen guide that cannot be cancelled: a ViewPager filled by GuidePagerAdapter and
 * a CirclePageIndicator created in code and laid over the bottom of the root view. onCreateDialog
 * builds the dialog, onCreateView inflates and binds the layout and then wires pager, adapter,
 * indicator and a GuidePageChangeListener that gets both this fragment and the indicator, and
 * onResume stretches the window to fill the screen.
 */
package com.calnedor.dfwc.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.whitecollar.GuidePagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

public class GuideDialogFragment extends DialogFragment {
    private Dialog dialog;
    Unbinder unbinder;
    @BindView(R.id.gr)
    ViewPager viewpager;
    /**
     * Opaque ARGB grays for the indicator: pageColor paints the dots of other pages and fillColor
     * the dot of the current page.
     */
    int pageColor = 0xff828282;
    int fillColor = 0xffdedede;
    private View rootView;
    public static GuideDialogFragment newInstance(){
         return  new GuideDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.jk);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // DialogFragment applies its own cancelable flag to its dialog, so setting it on the
        // fragment as well keeps a back press from closing the guide.
        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.ge, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The child fragment manager is used because the guide pages are fragments nested inside
        // this one.
        FragmentManager fragmentManager = getChildFragmentManager();
        GuidePagerAdapter adapter = new GuidePagerAdapter(fragmentManager);
        viewpager.setAdapter(adapter);
        CirclePageIndicator circlePageIndicator = new CirclePageIndicator(getContext());
        // The indicator strip is 10dp tall and sits 25dp above the bottom edge; FrameLayout params
        // with BOTTOM gravity only place it there if the layout root is a FrameLayout, and the
        // cast below needs the root to be a ViewGroup.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(),10));
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0,0,0, DensityUtil.dpToPx(getContext(),25));
        ViewGroup layout = (ViewGroup)rootView;
        layout.addView(circlePageIndicator, layoutParams);
        // The radius is 4dp turned into pixels, so at a density of 3 it is 12 px; the transparent
        // stroke of width 0 draws the dots without an outline.
        circlePageIndicator.setRadius(4 * getResources().getDisplayMetrics().density);
        circlePageIndicator.setPageColor(pageColor);
        circlePageIndicator.setFillColor(fillColor);
        circlePageIndicator.setStrokeColor(0x00000000);
        circlePageIndicator.setStrokeWidth(0);
        // setViewPager ties the dots to the pager; the page-change listener is then added to the
        // pager as well.
        circlePageIndicator.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new GuidePageChangeListener(GuideDialogFragment.this,circlePageIndicator));

        setupListeners();
        return rootView;
    }

    private void setupListeners() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
