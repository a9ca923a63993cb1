package com.calnedor.dfwc.dialog;

/** 收入: the codes UserDetailEdit reads back (2 to 5). */
public class IncomeDialogFragment extends ChoiceDialogFragment {
    public IncomeDialogFragment() {
        super("收入", new String[]{"3000以下", "3000-5000", "5001-10000", "1万以上"}, new int[]{2, 3, 4, 5});
    }
}
