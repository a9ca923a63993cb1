package com.calnedor.dfwc.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.face.EmojiSpan;

/**
 * Faces in text: the face panel inserts a face's name (R.array.e) into the text, and
 * buildExpression shows each such name as its picture. emojiResIds holds the drawable of each
 * face, index for index with R.array.e; a face drawable bears the face's name.
 */
public class ExpressionUtil {
    public static final int[] emojiResIds = loadEmojiResIds();

    private static int[] loadEmojiResIds() {
        Context context = DFWCApplication.getInstance();
        Resources resources = context.getResources();
        String[] names = resources.getStringArray(R.array.e);
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = resources.getIdentifier(names[i], "drawable", context.getPackageName());
        }
        return ids;
    }

    public static SpannableString buildExpression(Context context, String text) {
        if (text == null) {
            return new SpannableString("");
        }
        SpannableString result = new SpannableString(text);
        String[] names = context.getResources().getStringArray(R.array.e);
        int size = DensityUtil.dpToPx(context, 25);
        for (int i = 0; i < names.length && i < emojiResIds.length; i++) {
            if (emojiResIds[i] == 0 || names[i].isEmpty()) {
                continue;
            }
            int start = text.indexOf(names[i]);
            while (start >= 0) {
                int end = start + names[i].length();
                result.setSpan(new EmojiSpan(context, emojiResIds[i], size, DynamicDrawableSpan.ALIGN_BOTTOM),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(names[i], end);
            }
        }
        return result;
    }
}
