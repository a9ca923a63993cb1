/*
 * One guide page that shows a drawable image and, when asked, a button. newInstance stores the
 * drawable id and the button flag in the arguments Bundle, onCreate reads them back into fields,
 * and onCreateView uses those fields. The fragment must therefore be created through newInstance,
 * and onCreate must run before the view is built.
 */
package com.calnedor.dfwc.whitecollar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnedor.dfwc.R;

public class GuideFragment extends Fragment
{
    ImageView imageView;
    TextView button;
    int contentResId;
    boolean showButton;

    public static GuideFragment newInstance(int contentResId, boolean showButton)
    {
        Bundle args = new Bundle();
        args.putInt("contentResId", contentResId);
        args.putBoolean("showButton", showButton);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reading the values from the arguments lets a fragment that the system recreates get them
        // back. A fragment built with the plain constructor has no arguments and fails here.
        contentResId = getArguments().getInt("contentResId");
        showButton = getArguments().getBoolean("showButton");
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view,savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = inflater.inflate(R.layout.cl, container, false);
        imageView = (ImageView) contentView.findViewById(R.id.te);
        button = (TextView) contentView.findViewById(R.id.tf);
        imageView.setImageResource(contentResId);
        if(showButton)
        {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new GuideButtonListener(this));
        }
        else
        {
            button.setVisibility(View.GONE);
        }
        return contentView;
    }
}
