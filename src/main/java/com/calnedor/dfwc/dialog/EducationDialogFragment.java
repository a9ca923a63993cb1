package com.calnedor.dfwc.dialog;

/** 学历: the codes UserDetailEdit reads back (1 专科及以下, 0 本科, 2 研究生, 3 博士及以上). */
public class EducationDialogFragment extends ChoiceDialogFragment {
    public EducationDialogFragment() {
        super("学历", new String[]{"专科及以下", "本科", "研究生", "博士及以上"}, new int[]{1, 0, 2, 3});
    }
}
