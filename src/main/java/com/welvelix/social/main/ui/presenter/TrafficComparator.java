package com.welvelix.social.main.ui.presenter;

import java.util.Comparator;

import app.usage.AppInfo;

/**
 * Orders apps by total repeat count, highest first.
 */
public final class TrafficComparator implements Comparator<AppInfo> {


	@Override
	public final int compare(AppInfo obj1, AppInfo obj2) {
		// The subtraction is safe only while counts stay non-negative and small. Values far apart
		// could overflow int and reverse the order.
		return obj2.totalRepeatCount - obj1.totalRepeatCount;
	}
    
}
