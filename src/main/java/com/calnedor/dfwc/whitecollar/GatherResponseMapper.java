/*
 * Turns a JSON page answer into the Integer code that GatherSubscriber.handleResult switches on.
 * On code 200 it has the fragment parse the "rows" array, which fills the fragment's parsedList,
 * and then reports 0 or 1 by whether that list holds anything. Any other server code passes
 * through unchanged.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

class GatherResponseMapper implements Func1 {
	final HotGatherFragment fragment;
	
	GatherResponseMapper(HotGatherFragment fragment)
	{
		this.fragment = fragment;
	}


	@Override
	public Object call(Object result)
	{
		// The incoming item is cast to JSONObject, so any other type throws ClassCastException.
		return parseResponse( (JSONObject)result );
	}

	
	// 0: page with data, 1: empty page, otherwise the server's error code
	public Integer parseResponse(JSONObject resultObject)
	{
		Integer retCode = resultObject.getIntValue("code");
		
		if(retCode.intValue() == 200 )//proceed further if success
		{
			JSONArray gatherList = resultObject.getJSONArray("rows");
			
			fragment.parseGatherList( gatherList );
			// Example: code 200 with three parsed rows gives 0, and code 200 with no rows gives 1.
			retCode = fragment.parsedList.size() > 0 ? Integer.valueOf(0) : Integer.valueOf(1);
			
		}
		
		return retCode; 
	}
}
