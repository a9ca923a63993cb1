/*
 * Turns a picked position into the education code, stores it as a string in changedFields, copies
 * it into userInfo and redraws the activity.
 */
package com.calnedor.dfwc.ui;

// 学历选择
class EducationPickListener implements com.b.a.a_2.b_2 {
	final EducationClickListener parent;

	EducationPickListener(EducationClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void a(com.b.a.a_2 actionSheet, int index) {
		switch (index) {
			case 0://专科及以下
				parent.activity.changedFields.put("education", "0");
				break;
			case 1://本科
				parent.activity.changedFields.put("education", "1");
				break;
			case 2://研究生
				parent.activity.changedFields.put("education", "2");
				break;
			case 3://博士及以上
				parent.activity.changedFields.put("education", "3");
				break;
		}
		// The value is read back from changedFields, so an index outside 0–3 re-applies whatever
		// education value was stored before.
		parent.activity.userInfo.education = Integer.valueOf(parent.activity.changedFields.get("education"));
		parent.activity.refreshViews();
	}

	@Override
	public void a(com.b.a.a_2 actionSheet, boolean flag) {
	}
}
