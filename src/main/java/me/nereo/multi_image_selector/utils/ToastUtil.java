package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the picker screens.
 */
public class ToastUtil {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
