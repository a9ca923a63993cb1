/*
 * Shows a short tip as a full-width popup that dismisses itself after 1500 ms. createPopup must
 * run first to build the PopupWindow from the content text. showBelow or showAt then shows it and
 * posts a dismiss task. dismissPopup closes the popup and clears the field, so every show needs a
 * fresh createPopup.
 */
package com.calnedor.dfwc.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnedor.dfwc.R;

public class TopTipPopup {
    private PopupWindow popup;
    private Context context;
    private boolean warningStyle;

    public TopTipPopup(Context context) {
        this.context = context;
        this.warningStyle = false;
    }

    public void createPopup(String content) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popLayout = mLayoutInflater.inflate(R.layout.fx, null);
        ((TextView) popLayout.findViewById(R.id.a5x)).setText(content);
        if (warningStyle) {
            popLayout.setBackgroundColor(0xFFE04C2C);
        }
        popup = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
    }

    public void showBelow(View anchor) {
        com.h.a.a_2.a("TopTipPopup", "show");
        // popup must be non-null, meaning createPopup has run since the last dismissPopup.
        popup.showAsDropDown(anchor);
        // The task dismisses whatever popup the field holds when it fires. That is a newer popup
        // if createPopup and a show ran again within the 1500 ms.
        popup.getContentView()
                .postDelayed(new DropDownDismissTask(this), 1500);
    }
    
    public void showAt(View parent, int align, int x, int y) {
        popup.showAtLocation(parent, align, x, y);
        popup.getContentView().postDelayed(new LocationDismissTask(this), 1500);
    }

    public void dismissPopup() {
        // The null check makes a second call do nothing, for example the delayed task after a
        // manual dismiss.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
