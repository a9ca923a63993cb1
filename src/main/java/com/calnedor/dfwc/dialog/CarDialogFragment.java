package com.calnedor.dfwc.dialog;

/** 有车: the codes UserDetailEdit reads back (1 有, 0 暂未购). */
public class CarDialogFragment extends ChoiceDialogFragment {
    public CarDialogFragment() {
        super("有车", new String[]{"有", "暂未购"}, new int[]{1, 0});
    }
}
