/*
 * Checks the splash's timing across two launches in one test. The first SplashActivity starts
 * nothing until 2000 ms of looper time have passed, then starts HomeActivity and finishes. A
 * second instance starts HomeActivity during setup with no idling. The second half depends on
 * state the first launch leaves behind, so the order of the two halves matters.
 */
package com.valrabex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchWaitsOnTheSplashThenLaterLaunchesGoHomeAtOnce() {
		ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(null, shadowOf(first.get()).getNextStartedActivity());
		// 1900 ms and then 100 ms bracket the delay: nothing has started at 1900 ms and
		// HomeActivity has started by 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertEquals(null, shadowOf(first.get()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent home = shadowOf(first.get()).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(first.get().isFinishing());

		// No looper time passes for this launch, so its start must happen inside setup itself.
		SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(HomeActivity.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		assertTrue(second.isFinishing());
	}
}
