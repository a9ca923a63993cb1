package com.calnedor.dfwc.dialog;

import com.calnedor.dfwc.interfaces.IDialogClickListener;
import com.calnedor.dfwc.util.DensityUtil;
import com.widget.actionsheet.ActionSheet;

/**
 * A TipDialogFragment sheet of fixed choices under a title. A picked row hands its code and its
 * text to the IDialogClickListener; cancel hands nothing. The old profile editor's and member
 * search's pickers are made of it.
 */
public class ChoiceDialogFragment extends TipDialogFragment {
    private final String[] labels;
    private final int[] codes;
    IDialogClickListener dcl;

    ChoiceDialogFragment(String title, String[] labels, int[] codes) {
        this.labels = labels;
        this.codes = codes;
        setContent(title);
        a(new ChoicePickListener(this));
    }

    public void setClickListener(IDialogClickListener dcl) {
        this.dcl = dcl;
    }

    @Override protected void b() {
        for (String label : labels) {
            c.add(new ActionSheet.ActionSheetItem(0, label, 0xff2e2e2e, DensityUtil.dp2px(getActivity(), 17.0F)));
        }
        super.b();
    }

    void onChoice(int index) {
        if (dcl != null) {
            dcl.onClick(codes[index], labels[index]);
        }
    }
}
