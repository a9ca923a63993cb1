/*
 * Maps the picked income position to a code one higher, stores it in changedFields, copies it into
 * userInfo.income and redraws.
 */
package com.calnedor.dfwc.ui;

//收入选择
class IncomePickListener implements com.b.a.a_2.b_2 {
	final IncomeClickListener parent;

	IncomePickListener(IncomeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void a(com.b.a.a_2 actionSheet, int index) {
		switch (index) {
			case 0://3000 以下
				parent.activity.changedFields.put("income", "1");
				break;
			case 1://3000 - 5000
				parent.activity.changedFields.put("income", "2");
				break;
			case 2: //5001-10000
				parent.activity.changedFields.put("income", "3");
				break;
			case 3: //  1万以上
				parent.activity.changedFields.put("income", "4");
				break;
		}
		// For example, index 1 (3000-5000) stores "2" and sets income to 2. An index outside 0–3
		// re-reads the value stored before.
		parent.activity.userInfo.income = Integer.valueOf(parent.activity.changedFields.get("income"));
		parent.activity.refreshViews();
	}

	@Override
	public void a(com.b.a.a_2 actionSheet, boolean flag) {
	}
}
