/*
 * Tests Region parsing and its region filters, RegionLoader over a cached title list, and
 * SavedItemStore's name match. The entries are built with ResearchTest.title.
 */
package com.valrabex.android.data;

import static com.valrabex.android.ResearchTest.TITLES;
import static com.valrabex.android.ResearchTest.title;
import static com.valrabex.android.TestSupport.app;
import static com.valrabex.android.TestSupport.cache;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegionRulesTest {

	/**
	 * Five entries: a and e are "South Asia", b is "Sub-Saharan Africa", c is lowercase "south
	 * asia", and d has only an id. Parsing stops at d, so it yields a, b and c. The South Asia
	 * filter keeps only A because c differs in case.
	 */
	static final String LIST = "[" + title("a", "A", "1", "South Asia", "x") + "," + title("b", "B", "2", "Sub-Saharan Africa", "x")
			+ "," + title("c", "C", "3", "south asia", "x") + ",{\"id\":\"d\"}," + title("e", "E", "5", "South Asia", "x") + "]";

	@Test
	public void theRegionParsesFilterByExactDescriptionAndStopAtABadEntry() throws Exception {
		assertEquals(3, Region.parseRegions(new JSONArray(LIST)).size());
		assertEquals(1, Region.parseSouthAsiaRegions(new JSONArray(LIST)).size());
		assertEquals("A", Region.parseSouthAsiaRegions(new JSONArray(LIST)).get(0).getName());
		assertEquals("B", Region.parseSubSaharanRegions(new JSONArray(LIST)).get(0).getName());
		assertEquals(1, Region.parseSubSaharanRegions(new JSONArray(LIST)).size());
	}

	@Test
	public void loadingAnUnknownRegionKeepsTheList() throws Exception {
		cache(TITLES, LIST);
		RegionLoader loader = new RegionLoader(app(), TITLES);
		// "Europe" names no known region, so the regions loaded for "Africa" (just B) remain.
		loader.load("Africa");
		loader.load("Europe");
		assertEquals(1, loader.getRegions().size());
		assertEquals("B", loader.getRegions().get(0).getName());
	}

	@Test
	public void savedEditionsMatchByNameIgnoringCase() throws Exception {
		Region saved = Region.parseRegions(new JSONArray(LIST)).get(0);
		new SavedItemStore(app()).addRegion(saved);
		Region same = Region.parseRegions(new JSONArray(LIST)).get(0);
		// "a" matches the saved "A" regardless of case, while "A2" does not match.
		same.setName("a");
		assertTrue(new SavedItemStore(app()).containsRegion(same));
		same.setName("A2");
		assertFalse(new SavedItemStore(app()).containsRegion(same));
	}
}
