/*
 * Opens the multi-image selector for picking one picture, without the camera entry. It is started
 * for a result, so ChatActivity receives the pick under request code 100.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

class ChatImagePickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatImagePickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                MultiImageSelectorActivity.class);
        // 是否选择图片数量 单选or 多选
        intent.putExtra("select_count_mode", 0);
        // 最多选择数量
        intent.putExtra("max_select_count", 1);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", false);
        intent.putExtra("ui_state", 0);
        // ChatActivity's result handling must match this request code.
        activity.startActivityForResult(intent,
                100);
    }
}
