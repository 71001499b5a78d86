// Stand-in for the Kony runtime's main activity: the activity context while it runs.
package com.konylabs.android;

public class KonyMain {

	private static KonyMain activityContext;

	public static KonyMain getActivityContext() {
		return activityContext;
	}

	public void onCreate() {
		activityContext = this;
	}

	public void onDestroy() {
		activityContext = null;
	}
}
