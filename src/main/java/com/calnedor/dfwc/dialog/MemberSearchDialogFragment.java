/*
 * Collects up to four member-search criteria, a typed nickname plus sex, age and location values
 * chosen through separate pickers, and hands them to an optional listener when the user confirms.
 * onCreateView inflates the layout, then initViews binds the widgets before setListeners wires
 * them, so that order must be kept. Sex and age come back through IDialogClickListener callbacks
 * from SexSelectDialogFragment and AgeDialogFragment. Location is chosen in the SelectCity
 * activity, whose result the host activity has to pass back through setLocation. The chosen values
 * live only as the text of the label views, and confirmation reads them back from there.
 */
package com.calnedor.dfwc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.SelectCity;
import com.calnedor.dfwc.interfaces.IDialogClickListener;
import com.telribex.utils.LogUtils;

public class MemberSearchDialogFragment extends DialogFragment {

    private View v;
    private TextView tvSex;
    private TextView tvAge;
    private TextView tvConfirm;
    private TextView tvLocation;
    private RelativeLayout rlSex;
    private RelativeLayout rlAge;
    private RelativeLayout rlLocation;
    private EditText etSearch;

    /**
     * Stays null until setClickListener is called; confirming without it still closes the dialog
     * but reports nothing.
     */
    private ISearchDialogClickListener dcl;

    /**
     * Captured in onAttach and used only as the source context of the SelectCity intent.
     */
    private Context mContext;

    private static final String TAG = "MemberSearchDialogFragment";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomMemberDialog);

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public void onResume() {
        super.onResume();
        // Runs every time the dialog resumes, so the full-width, content-height window and
        // transparent background are reapplied after the window exists.
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.member_search_dialog, container, false);
        initViews();
        setListeners();
        return v;
    }

    /**
     * Replaces any earlier listener; passing null turns the confirm callback off.
     */
    public void setClickListener(ISearchDialogClickListener dcl) {
        this.dcl = dcl;
    }

    private void initViews() {
        etSearch = (EditText) v.findViewById(R.id.et_member_search);

        tvSex = (TextView) v.findViewById(R.id.tv_member_search_sex);
        tvAge = (TextView) v.findViewById(R.id.tv_member_search_age);
        tvLocation = (TextView) v.findViewById(R.id.tv_member_search_location);
        tvConfirm = (TextView) v.findViewById(R.id.tv_member_search_confirm);

        rlSex = (RelativeLayout) v.findViewById(R.id.rl_member_search_sex);
        rlAge = (RelativeLayout) v.findViewById(R.id.rl_member_search_age);
        rlLocation = (RelativeLayout) v.findViewById(R.id.rl_member_search_location);

    }

    private void setListeners() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = etSearch.getText().toString();
                String sex = tvSex.getText().toString();
                String age = tvAge.getText().toString();
                String location = tvLocation.getText().toString();

                // The dialog stays open with a toast only when all four texts are empty. Example:
                // nickname "" and sex chosen gives the callback with nickname "" and then dismiss.
                // Whatever text the layout puts in a label counts as a chosen value here.
                if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(sex) && TextUtils.isEmpty(age) && TextUtils.isEmpty(location)) {
                    Toast.makeText(getActivity(),"请至少选择一项条件",Toast.LENGTH_SHORT).show();
                } else {
                    if (dcl != null) {
                        // The flag is always 1 from this dialog, and unchosen fields arrive as
                        // empty strings, not null.
                        dcl.onClick(1,nickname,sex,age,location);
                    }
                    dismiss();
                }
            }
        });

        rlSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A new picker is created on each tap; its callback writes the picked text into
                // tvSex, which confirm later reads.
                SexSelectDialogFragment ssdf = new SexSelectDialogFragment();
                ssdf.setClickListener(new IDialogClickListener() {
                    @Override
                    public void onClick(int flag, String data) {
                        tvSex.setText(data);
                    }
                });
                ssdf.show(getActivity().getSupportFragmentManager(), "sex");
            }
        });

        rlAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Works like the sex picker, but the result goes into tvAge.
                AgeDialogFragment adf = new AgeDialogFragment();
                adf.setClickListener(new IDialogClickListener() {
                    @Override
                    public void onClick(int flag, String data) {
                        tvAge.setText(data);
                    }
                });
                adf.show(getActivity().getSupportFragmentManager(), "process");
            }
        });

        rlLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The "flag" extra set to "AllMember" goes to SelectCity. The activity is started
                // from the host activity with request code 1, so the result arrives in that
                // activity's onActivityResult, not in this fragment.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("flag", "AllMember");
                intent.putExtras(bundle);
                intent.setClass(mContext, SelectCity.class);
                // the hosting activity receives the result and passes it to setLocation
                getActivity().startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Needs the views to exist: called before onCreateView, tvLocation is still null.
     */
    public void setLocation(String city) {
        LogUtils.v(TAG, "city = " + city);
        tvLocation.setText(city);
    }

    /**
     * Receives the flag and the four criteria as the text shown in the dialog.
     */
    public interface ISearchDialogClickListener {
        void onClick(int flag, String nickname, String sex, String age, String location);
    }
}
