/*
 * Shows a full-screen drop-down list of industry names read from a string-array resource and
 * reports the chosen entry. create builds the PopupWindow and must run before show, isShowing or
 * dismiss, since all three act on that window. An item click passes a one-based index and the
 * row's text to the listener, if one is set, and then closes the popup. A tap on the popup's root
 * view also closes it.
 */
package com.calnedor.dfwc.PopupWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.calnedor.dfwc.R;
import com.telribex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndustryPopup{
	private static final String TAG = "IndustryPopup";
	private PopupWindow industry;
	private Context mContext;
	private IIndustryPopup iip;

	public IndustryPopup(Context context) {
		mContext = context;
	}

	public void create() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.industry_popup, null);
		ListView lv = (ListView) v.findViewById(R.id.lv_industry_popup);
		// Each row binds its map's "text" value to the item text view, in the order getData builds
		// them.
		lv.setAdapter(new SimpleAdapter(mContext, getData(), R.layout.industry_pop_item, new String[] { "text" }, new int[] { R.id.tv_industry_pop_text }));
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				industry.dismiss();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(iip!=null){
					// Position is shifted by one, so the first industry reports id 1; the row view
					// itself is cast to TextView, so the item layout's root must be one.
					iip.itemClick(position+1, ((TextView)view).getText().toString());
				}
				dismiss();
			}
		});
		// -1 for both width and height is MATCH_PARENT, so the popup takes all the space it is
		// allowed.
		industry = new PopupWindow(v, -1, -1);
		industry.setFocusable(true);
		industry.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.industry_popup_bg));
		industry.setOutsideTouchable(true);
	}

	public void show(View v) {
		LogUtils.v(TAG, "show");
		industry.showAsDropDown(v);
	}

	public boolean isShowing() {
		return industry.isShowing();
	}

	public void dismiss() {
		industry.dismiss();
	}

	public void setItemClickListener(IIndustryPopup iip){
		this.iip = iip;
	}
	
	public interface IIndustryPopup{
		void itemClick(int id, String industry);
	}
	
	/**
	 * Builds one single-key map per array entry and keeps the array order, so list position i is
	 * array index i.
	 */
	private List<Map<String, String>> getData() {
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		String[] industry = mContext.getResources().getStringArray(R.array.industry);
		for (int i = 0; i < industry.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("text", industry[i]);
			data.add(map);
		}
		return data;
	}
}
