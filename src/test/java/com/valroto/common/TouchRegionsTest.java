/*
 * Drives BaseCanvas's touch routing with an anonymous subclass that records down, up and show
 * events as strings; down() clears the log and reports only the first event, or "miss". The test
 * adds two regions, probes points on and past their edges, removes one, and checks that a touch up
 * during a system pause only resumes the canvas.
 */
package com.valroto.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valroto.game.Tag;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;
import org.robolectric.RobolectricTestRunner;

/** BaseCanvas's touch regions: edges count, the last added wins, removal shifts, a system pause. */
@RunWith(RobolectricTestRunner.class)
public class TouchRegionsTest {
	private final List<String> events = new ArrayList<String>();

	private final BaseCanvas canvas = new BaseCanvas() {
		public void initTag(Tag.TagID ntag) {
		}

		public void releaseTag(Tag.TagID otag) {
		}

		public boolean eventDownPointKey(int tkey, int tindex) {
			events.add("down " + tkey + " " + tindex);
			return false;
		}

		public boolean eventUpPointKey(int tkey, int tindex) {
			events.add("up " + tkey + " " + tindex);
			return false;
		}

		public void updateTouchKey() {
		}

		public void systemShow() {
			events.add("show");
		}

		public void alter(LTimerContext timer) {
		}

		public void draw(LGraphics g) {
		}
	};

	private String down(int x, int y) {
		events.clear();
		canvas.onTouchDown(new Screen.LTouch(Screen.LTouch.DOWN, x, y));
		return events.isEmpty() ? "miss" : events.get(0);
	}

	@Test
	public void regions() {
		assertEquals("miss", down(10, 10));
		canvas.addKey(1, 10, 10, 20, 20);
		canvas.addKey(2, new int[] { 20, 20, 20, 20 });
		assertEquals("down 1 0", down(10, 10));
		// (25, 25) lies inside both regions, and the later one, index 1, is reported.
		assertEquals("down 2 1", down(25, 25));
		// Region 2 spans 20 to 40, so its far corner (40, 40) still hits and (41, 40) misses.
		assertEquals("down 2 1", down(40, 40));
		assertEquals("miss", down(41, 40));
		canvas.removeKey(0);
		assertEquals("miss", down(12, 12));
		// Removing index 0 shifts region 2 down to index 0.
		assertEquals("down 2 0", down(30, 30));

		events.clear();
		BaseCanvas.setSystemPause(true);
		// The first up after a pause only calls systemShow and clears the pause; the second one
		// reaches the region.
		canvas.onTouchUp(new Screen.LTouch(Screen.LTouch.UP, 30, 30));
		assertEquals(List.of("show"), events);
		assertFalse(BaseCanvas.isSystemPause());
		canvas.onTouchUp(new Screen.LTouch(Screen.LTouch.UP, 30, 30));
		assertEquals(List.of("show", "up 2 0"), events);
	}
}
