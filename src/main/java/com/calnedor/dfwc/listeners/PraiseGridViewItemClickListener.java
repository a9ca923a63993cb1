/*
 * Routes a tap in the grid of users who praised an item. Position 6 opens the full praise member
 * list for the item id given at construction. Any other position looks up the user at that index
 * and routes it like an avatar tap: the personal home page for oneself, a private message or login
 * prompt in night mode, or that user's home page in day mode.
 */
package com.calnedor.dfwc.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.bean.PraiseUserBean;
import com.calnedor.dfwc.dialog.LoginAlertDialogFragment;
import com.calnedor.dfwc.personal.MessageDetail;
import com.calnedor.dfwc.personal.PersonalHomePage;
import com.calnedor.dfwc.personal.UserHomePage;
import com.calnedor.dfwc.whitecollar.PraiseMember;

import java.util.List;

public class PraiseGridViewItemClickListener implements
        AdapterView.OnItemClickListener {

    /**
     * Item id passed on to the member list; onItemClick's own id parameter shadows it, hence
     * this.id there.
     */
    private int id;
    private String flag;
    private Context context;
    private List<PraiseUserBean> pubs;

    public PraiseGridViewItemClickListener(Context context, int id,
                                           String flag, List<PraiseUserBean> pubs) {
        this.id = id;
        this.flag = flag;
        this.context = context;
        this.pubs = pubs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent();
        Bundle dataBundle = new Bundle();
        // Position 6 is the slot for the full list. Every other position must be a valid index
        // into pubs, or pubs.get throws IndexOutOfBoundsException.
        switch (position) {
            case 6:
                dataBundle.putString("flag", flag);
                dataBundle.putInt("id", this.id);
                intent.putExtras(dataBundle);
                intent.setClass(context, PraiseMember.class);
                context.startActivity(intent);
                break;
            default:

                PraiseUserBean pub = pubs.get(position);
                if (pubs.get(position).getUserno() == DFWCApplication.userNo) {
                    dataBundle.putInt("userno", pub.getUserno());
                    dataBundle.putString("flag", flag);
                    intent.putExtras(dataBundle);
                    intent.setClass(context, PersonalHomePage.class);
                    context.startActivity(intent);
                } else {
                    if (DFWCApplication.isNight) {
                        if (DFWCApplication.isLogin) {
                            dataBundle.putInt("userno", pub.getUserno());
                            // In night mode, the praising user's zodiac value is sent under the
                            // key name.
                            dataBundle.putString("name", pub.getZodiac());
                            dataBundle.putString("flag", flag);
                            intent.putExtras(dataBundle);
                            intent.setClass(context, MessageDetail.class);
                            context.startActivity(intent);
                        } else {
                            // The context must be a FragmentActivity on this path, since the
                            // prompt is shown through its support fragment manager.
                            LoginAlertDialogFragment ladf = new LoginAlertDialogFragment(
                                    context, flag);
                            ladf.show(((FragmentActivity) context)
                                    .getSupportFragmentManager(), "login");
                        }
                    } else {
                        dataBundle.putInt("userno", pub.getUserno());
                        dataBundle.putString("flag", flag);
                        intent.putExtras(dataBundle);
                        intent.setClass(context, UserHomePage.class);
                        context.startActivity(intent);
                    }
                }
                break;
        }
    }

}
