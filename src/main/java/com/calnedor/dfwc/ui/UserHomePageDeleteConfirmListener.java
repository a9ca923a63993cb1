/*
 * Reacts to the delete confirmation alert for the post held by DynamicActionListener. Button 0
 * calls loadUserDetail with the post's status id and type and then closes the alert; button 1 only
 * closes it.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class UserHomePageDeleteConfirmListener implements AlertTipDialog.ButtonClickListener {
	final DynamicActionListener parent;
	UserHomePageDeleteConfirmListener(DynamicActionListener psr) {
		this.parent = psr;
	}
	@Override
	public void onButtonClick(int button) {
		switch(button){
		case 0:
			parent.parent.page.loadUserDetail(parent.item.statusId, parent.item.type);
			parent.parent.page.dismissAlert();
			break;
		case 1:
			parent.parent.page.dismissAlert();
			break;
		}
	}
}
