/*
 * Opens the multi-image selector from MessageDetail so that one picture can be picked.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

class OpenAlbumClickListener implements View.OnClickListener {
    final MessageDetail owner;

    OpenAlbumClickListener(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //图片
        Intent intent = new Intent(owner, MultiImageSelectorActivity.class);
        // MultiImageSelectorActivity reads these extras by these exact keys.
        intent.putExtra("select_count_mode", 0);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 1);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", false);
        intent.putExtra("ui_state", 0);
        // The result returns to the owner's onActivityResult with request code 100, so that
        // handler must test for the same number.
        owner.startActivityForResult(intent, 100);
    }
}
