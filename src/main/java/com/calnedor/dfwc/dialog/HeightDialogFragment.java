package com.calnedor.dfwc.dialog;

/** 身高: the codes UserDetailEdit reads back (0, 1, 4, 5, 6). */
public class HeightDialogFragment extends ChoiceDialogFragment {
    public HeightDialogFragment() {
        super("身高", new String[]{"165及以下", "166-175", "176-180", "181-185", "185以上"}, new int[]{0, 1, 4, 5, 6});
    }
}
