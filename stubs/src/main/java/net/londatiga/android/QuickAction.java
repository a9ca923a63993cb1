// Stand-in for the QuickAction search popup (net.londatiga.android): shows the caller's layout in a PopupWindow and hands nickname/sex/age/location to the listener on confirm.
package net.londatiga.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The content layout names its views like the member search dialog: et_member_search,
 * tv_member_search_sex, tv_member_search_age, tv_member_search_location, tv_member_search_confirm and
 * the row rl_member_search_location, which opens the city picker for request code 1.
 */
public class QuickAction {

    public interface ISearchDialogClickListener {
        void onClick(int flag, String nickname, String sex, String age, String location);
    }

    private final Context context;
    private final PopupWindow window;
    private final ViewGroup content;
    private ISearchDialogClickListener listener;

    /**
     * The library's QuickAction builds its own popup layout and is filled with addActionItem,
     * reporting picks through an action-item click listener; this stub instead shows the caller's
     * content view and wires its confirm and location rows by resource name.
     */
    public QuickAction(Context context, ViewGroup content) {
        this.context = context;
        this.content = content;
        window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        View confirm = find("tv_member_search_confirm");
        if (confirm != null) confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        View city = find("rl_member_search_location");
        if (city != null && context instanceof Activity) city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClassName(QuickAction.this.context, QuickAction.this.context.getPackageName() + ".SelectCity");
                intent.putExtra("flag", "AllMember");
                ((Activity) QuickAction.this.context).startActivityForResult(intent, 1);
            }
        });
    }

    private View find(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : content.findViewById(id);
    }

    private String text(String name) {
        View v = find(name);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    void confirm() {
        String nickname = text("et_member_search");
        String sex = text("tv_member_search_sex");
        String age = text("tv_member_search_age");
        String location = text("tv_member_search_location");
        if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(sex) && TextUtils.isEmpty(age) && TextUtils.isEmpty(location)) {
            Toast.makeText(context, "请至少选择一项条件", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) listener.onClick(1, nickname, sex, age, location);
        window.dismiss();
    }

    /**
     * This stub always drops the popup below the anchor, while the library's show(anchor) places
     * it above or below the anchor depending on the room available, with an arrow pointing at the
     * anchor.
     */
    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void setClickListener(ISearchDialogClickListener listener) {
        this.listener = listener;
    }

    public void setLocation(String city) {
        View v = find("tv_member_search_location");
        if (v instanceof TextView) ((TextView) v).setText(city);
    }
}
