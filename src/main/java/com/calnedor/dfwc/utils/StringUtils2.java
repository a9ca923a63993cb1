/*
 * Does the same marker-to-image conversion as StringUtils, but with 25 by 25 pictures. The closing
 * "-+" is always searched for just after the latest opening "+-".
 */
package com.calnedor.dfwc.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.calnedor.dfwc.R;

import java.lang.reflect.Field;

public class StringUtils2 {
    public static SpannableString stringToImage(Context context,String contentString){
        final SpannableString ss = new SpannableString(contentString);
        int start = 0;
        int end = 0;
        for(int i=0;i<contentString.length();){
            // After a match, start and end both sit on the closing "-+", so the next search for
            // "+-" begins there. When nothing more is found, the else branch moves i forward one
            // step per pass until the loop ends.
            if(contentString.indexOf("+-", start) != -1 && contentString.indexOf("-+", contentString.indexOf("+-", start) + 2) != -1){
                start = contentString.indexOf("+-", start);
                end = contentString.indexOf("-+", start + 2);
                //获得两个标签之间的数据
                String imageName = contentString.substring(start+2, end);
                try {
                    // The text between the markers is looked up as a static field of R.drawable.
                    // An unknown name throws NoSuchFieldException, which is printed, and the
                    // marker text stays unchanged.
                    Field f = R.drawable.class.getDeclaredField(imageName);
                    int image_id = f.getInt(R.drawable.class);
                    Drawable d = context.getResources().getDrawable(image_id);
                    if(d != null){

                        d.setBounds(0, 0, 25, 25);
                        ImageSpan span = new ImageSpan(d , ImageSpan.ALIGN_BOTTOM);
                        ss.setSpan(span, start, end+2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                }
                start = end;
                i = end;
                end += 1;
            }else{
                i = end + 1;
                start += 1;
                end += 1;
            }
        }
        return ss;
    }
}
