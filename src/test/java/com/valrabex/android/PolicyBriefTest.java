/*
 * Robolectric tests for the policy brief list, reusing the title feed and helpers of ResearchTest.
 * Three titles are cached, each with its own issue list. The list must show the second issue of
 * each title that has one, filter rows by section, and open a tapped brief in the edition reader.
 */
package com.valrabex.android;

import static com.valrabex.android.ResearchTest.TITLES;
import static com.valrabex.android.ResearchTest.pickSection;
import static com.valrabex.android.ResearchTest.rowTitle;
import static com.valrabex.android.ResearchTest.title;
import static com.valrabex.android.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.android.data.Region;
import com.valrabex.android.gdnpdf.ProductViewerActivity;

import gdn.agripolicy.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyBriefTest {

	@Before
	public void setUp() throws Exception {
		runTasksInline();
		// Three titles in three sections; t2 has a single issue, so it adds no row.
		cache(TITLES, "[" + title("t1", "Maize", "1001", "South Asia", "null") + ","
				+ title("t2", "Cattle", "1002", "Sub-Saharan Africa", "null") + ","
				+ title("t3", "Trade", "1003", "Global", "null") + "]");
		cache("http://epapr.in/api/getissues/t1", "[" + title("t1", "Maize Paper", "2001", "South Asia", "null") + ","
				+ title("t1", "Maize Brief", "2002", "South Asia", "null") + "]");
		cache("http://epapr.in/api/getissues/t2", "[" + title("t2", "Cattle Paper", "2003", "Sub-Saharan Africa", "null") + "]");
		// Trade Brief is filed under Sub-Saharan Africa although its title is Global, and it is
		// the only issue with a thumbnail.
		cache("http://epapr.in/api/getissues/t3", "[" + title("t3", "Trade Paper", "2005", "Global", "null") + ","
				+ title("t3", "Trade Brief", "2006", "Sub-Saharan Africa", "http://img.example/t3.jpg") + "]");
	}

	PolicyBriefActivity openList() throws Exception {
		return openTile(R.id.policy);
	}

	@Test
	public void theListShowsTheSecondIssueOfEachTitleThatHasOne() throws Exception {
		ListView list = (ListView) openList().findViewById(R.id.policyList);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Maize Brief", rowTitle(list, 0, R.id.policyTitle));
		assertEquals("Trade Brief", rowTitle(list, 1, R.id.policyTitle));
		View recycled = list.getAdapter().getView(0, null, list);
		// Row 0 has no thumbnail; when its view is reused for row 1, which has one, the thumbnail
		// must become visible again.
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, recycled, list).findViewById(R.id.thumbnail).getVisibility());
	}

	@Test
	public void theSectionFilterRebuildsTheListFromTheFullCopy() throws Exception {
		PolicyBriefActivity briefs = openList();
		ListView list = (ListView) briefs.findViewById(R.id.policyList);
		TextView section = (TextView) briefs.findViewById(R.id.earth);
		// Section 1, shown as South-Asia, keeps only Maize Brief and section 2 only Trade Brief,
		// while section 0 restores both rows, so each filter works from the full list.
		pickSection(section, 1);
		assertEquals("South-Asia", section.getText().toString());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Maize Brief", rowTitle(list, 0, R.id.policyTitle));
		pickSection(section, 2);
		assertEquals("Trade Brief", rowTitle(list, 0, R.id.policyTitle));
		pickSection(section, 0);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void aTappedBriefOpensInTheEditionReader() throws Exception {
		PolicyBriefActivity briefs = openList();
		((ListView) briefs.findViewById(R.id.policyList)).performItemClick(null, 1, 1);
		Intent reader = next(briefs);
		assertEquals(ProductViewerActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("2006", ((Region) reader.getSerializableExtra("ResearchObj")).getVolume());
		assertEquals("Research Paper", reader.getStringExtra("papertoclick"));
	}
}
