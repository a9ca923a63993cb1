package com.calnedor.dfwc.dialog;

/** 房子: the codes UserDetailEdit reads back (2 有房, 0 暂未购). */
public class HouseDialogFragment extends ChoiceDialogFragment {
    public HouseDialogFragment() {
        super("房子", new String[]{"有房", "暂未购"}, new int[]{2, 0});
    }
}
