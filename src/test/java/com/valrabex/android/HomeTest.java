/*
 * Robolectric tests for the home screen. Each of its six tiles must start its own screen, both in
 * portrait and after a rotation to landscape. Each of the five options menu items must start its
 * bookmark list.
 */
package com.valrabex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.Surface;
import android.view.ViewGroup;

import gdn.agripolicy.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * TILES and SCREENS are paired by index, so both arrays must keep the same order and length.
	 */
	static final int[] TILES = { R.id.rp, R.id.policy, R.id.blogs, R.id.doc, R.id.pic, R.id.news };
	static final Class<?>[] SCREENS = { ResearchPaperActivity.class, PolicyBriefActivity.class,
			BlogActivity.class, DocumentaryActivity.class, PictureActivity.class, NewsActivity.class };

	static void assertTilesOpenTheirScreens(HomeActivity home) {
		for (int i = 0; i < TILES.length; i++) {
			home.findViewById(TILES[i]).performClick();
			// getNextStartedActivity removes each started intent from Robolectric's queue, so each
			// click is matched only to the start it caused.
			assertEquals(SCREENS[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void eachTileStartsItsScreen() {
		assertTilesOpenTheirScreens(Robolectric.buildActivity(HomeActivity.class).setup().get());
	}

	@Test
	public void aRotationShowsTheLandscapeLayoutWithWorkingTiles() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		// In portrait the research tile's parent holds two children, and in landscape three.
		assertEquals(2, ((ViewGroup) home.findViewById(R.id.rp).getParent()).getChildCount());

		shadowOf(home.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		RuntimeEnvironment.setQualifiers("+land");
		Configuration landscape = new Configuration(home.getResources().getConfiguration());
		// The activity must survive the change as the same instance, so the tiles are checked
		// again on that instance.
		controller.configurationChange(landscape);

		assertEquals(home, controller.get());
		assertEquals(3, ((ViewGroup) home.findViewById(R.id.rp).getParent()).getChildCount());
		assertTilesOpenTheirScreens(home);
	}

	@Test
	public void eachMenuItemStartsItsBookmarkList() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// RoboMenu is an in-memory menu; the activity's own onCreateOptionsMenu fills it, so
		// findItem resolves the real item ids.
		RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		int[] items = { R.id.RPbookmarks, R.id.Documentarybookmarks, R.id.picturebookmarks,
				R.id.newsbookmarks, R.id.blogbookmarks };
		Class<?>[] lists = { rpBMActivity.class, documentaryBMActivity.class, pictureBMActivity.class,
				newsBMActivity.class, blogsBMActivity.class };
		for (int i = 0; i < items.length; i++) {
			// Items and lists are paired by index, as the tiles are.
			home.onOptionsItemSelected(menu.findItem(items[i]));
			assertEquals(lists[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
