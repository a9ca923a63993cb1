/*
 * Click handler that empties the old-password field of its ModifyPassword owner and touches no
 * other view or state.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

/**
 * 清除原密码事件处理器
 */
class ClearOldPasswordListener implements View.OnClickListener {

    final ModifyPassword owner;

    ClearOldPasswordListener(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.etOldPassword.setText("");
    }

}
