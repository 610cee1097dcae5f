package org.cocos2dx.cpp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: launches AppActivity as Android would, here under Robolectric. Run by mvn -q test -Dtest=Start. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// setup() runs create, start and resume, so a failure in any of them fails this test.
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		System.out.println(activity.getClass().getSimpleName() + " is running");
	}
}
