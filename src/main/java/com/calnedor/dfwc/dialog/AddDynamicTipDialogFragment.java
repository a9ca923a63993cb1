/*
 * Shows a full-screen tip dialog whose layout is inflated and bound with Butter Knife in
 * onCreateView, where a click listener is attached to the ivKnow image. onCreateDialog builds the
 * dialog with a custom style and turns off closing by a touch outside it, and onResume then
 * stretches its window to match the parent in both directions. The Butter Knife binding is
 * released in onDestroyView.
 */
package com.calnedor.dfwc.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnedor.dfwc.R;

public class AddDynamicTipDialogFragment extends DialogFragment {
    private Dialog dialog;
    Unbinder unbinder;
    @BindView(R.id.mb) ImageView ivKnow;
    private View rootView;

    public static AddDynamicTipDialogFragment newInstance(){
         return  new AddDynamicTipDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onResume() {
        // Runs on every resume, before super.onResume, and sets both window dimensions to
        // MATCH_PARENT so the tip fills the screen.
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
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.ay, container, false);
        // Binding must come before setupListeners, since ivKnow stays null until Butter Knife
        // fills it.
        unbinder = ButterKnife.bind(this, rootView);
        setupListeners();
        return rootView;
    }

    private void setupListeners() {

        ivKnow.setOnClickListener(new AddDynamicTipListener(AddDynamicTipDialogFragment.this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; unbinding clears the bound view fields so
        // the fragment no longer holds them once the view is gone.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
