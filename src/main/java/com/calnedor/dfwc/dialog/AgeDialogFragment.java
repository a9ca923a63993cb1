package com.calnedor.dfwc.dialog;

/** 年龄: the ranges AllMember's search turns into begin_age/end_age. */
public class AgeDialogFragment extends ChoiceDialogFragment {
    public AgeDialogFragment() {
        super("年龄", new String[]{"20-25", "25-30", "30-35", "35-40", "40以上"}, new int[]{0, 1, 2, 3, 4});
    }
}
