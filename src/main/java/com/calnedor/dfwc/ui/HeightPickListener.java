/*
 * Stores the picked height position as a string code in changedFields, mirrors it into
 * userInfo.height and refreshes the activity's views.
 */
package com.calnedor.dfwc.ui;

//身高选择
class HeightPickListener implements com.b.a.a_2.b_2 {
	final HeightClickListener parent;

	HeightPickListener(HeightClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void a(com.b.a.a_2 actionSheet, int index) {
		// Each position maps to the same number, e.g. index 2 (166-175) is stored as "2". An index
		// outside 0–5 writes nothing and re-reads the earlier value.
		switch (index) {
			case 0://160以下
				parent.activity.changedFields.put("height", "0");
				break;
			case 1://160-165
				parent.activity.changedFields.put("height", "1");
				break;
			case 2:
				parent.activity.changedFields.put("height", "2");
				break;
			case 3:
				parent.activity.changedFields.put("height", "3");
				break;
			case 4:
				parent.activity.changedFields.put("height", "4");
				break;
			case 5:
				parent.activity.changedFields.put("height", "5");
				break;
		}
		parent.activity.userInfo.height = Integer.valueOf(parent.activity.changedFields.get("height"));
		parent.activity.refreshViews();
	}

	@Override
	public void a(com.b.a.a_2 actionSheet, boolean flag) {
	}
}
