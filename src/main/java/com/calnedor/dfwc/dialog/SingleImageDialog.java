/*
 * Shows one local image in a zoomable PhotoView, with cancel and delete actions. The caller must
 * set an arguments bundle before showing the dialog: "file" holds the path, which onCreateView
 * reads, and "position" is read on delete. onAttach builds the ImageLoaderUtils that onCreateView
 * needs, and the framework's order of attaching before creating the view guarantees it is ready.
 * Delete only reports the position to an optional ISingleImageListener and closes; removing the
 * image is left to that listener.
 */
package com.calnedor.dfwc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.utils.ImageLoaderUtils;
import com.telribex.utils.LogUtils;

import uk.co.senab.photoview.PhotoView;

public class SingleImageDialog extends DialogFragment {

    private View v;

    private Context mContext;

    private PhotoView pv;

    private TextView tvCancel;
    private TextView tvDelete;

    private Dialog dialog;

    /**
     * Created in onAttach from the host activity and used once to load the image.
     */
    private ImageLoaderUtils ilu;

    private static final String TAG = "SingleImageDialog";

    private ISingleImageListener isil;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.CustomDialogTheme);

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Unlike the bottom sheets, this sets no gravity or animation; it only sizes the window to
     * full width and makes its background transparent.
     */
    public void onResume() {
        super.onResume();
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ilu = new ImageLoaderUtils(activity);
        mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.single_image_dialog, container, false);

        pv = (PhotoView) v.findViewById(R.id.pv_single_image);

        tvCancel = (TextView) v.findViewById(R.id.tv_single_image_cancel);
        tvDelete = (TextView) v.findViewById(R.id.tv_single_image_delete);

        LogUtils.v(TAG,"file = " + getArguments().getString("file"));

        // "file" argument holds a local path
        ilu.displayImage("file://" + getArguments().getString("file"),pv,-1);

        setListeners();
        return v;
    }

    private void setListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isil != null) {
                    // The position comes straight from the arguments; if "position" was never put,
                    // Bundle.getInt returns 0, so the first item would be reported.
                    isil.delete(getArguments().getInt("position"));
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; without one, delete just closes the dialog.
     */
    public void setClickListener(ISingleImageListener isil) {
        this.isil = isil;
    }

    /**
     * Called with the position the dialog was opened for; the listener does the actual deletion.
     */
    public interface ISingleImageListener {
        void delete(int position);
    }

}
