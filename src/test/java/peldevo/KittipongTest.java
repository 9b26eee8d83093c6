/*
 * Checks Kittipong's rules on boards from init whose types are reset so that no line exists; each
 * test then plants the lines or holes it needs.
 */
package peldevo;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import peldevo.Kittipong.Box;
import peldevo.Kittipong.Change;

public class KittipongTest {

	// Sets a board with no line: four types that alternate across and down.
	static Kittipong board(Kittipong k) {
		for (Box[] column : k.grid) {
			for (Box b : column) {
				// Types 1 to 4 by parity, e.g. (0,0)=1, (1,0)=2, (0,1)=3, (1,1)=4: cells side by
				// side always differ, so nothing lines up. A null cell would throw here.
				b.type = b.x % 2 + 2 * (b.y % 2) + 1;
			}
		}
		return k;
	}

	static Kittipong board() {
		Kittipong k = new Kittipong();
		k.init();
		return board(k);
	}

	@Test
	public void neighboursAreNextInARowOrColumn() {
		Kittipong k = board();
		Box[][] g = k.grid;
		assertTrue(k.isNeighber(g[2][2], g[2][1]));
		assertFalse(k.isNeighber(g[2][2], g[3][3]) || k.isNeighber(g[2][2], g[2][2]) || k.isNeighber(g[2][2], g[4][2]));
	}

	@Test
	public void checkAndClearTakesCrossingLinesOnce() {
		Kittipong k = board();
		Box[][] g = k.grid;
		// An L whose corner (2, 0) is in both lines; each box is scanned once, so there are 5
		// removals and 150 points.
		g[0][0].type = g[1][0].type = g[2][0].type = g[2][1].type = g[2][2].type = 9;
		List<Change> removed = k.checkAndClear();
		assertEquals(5, removed.size());
		for (Change c : removed) {
			assertNull(g[c.box1.x][c.box1.y]);
		}
		assertEquals(150, k.getLastScore());
		assertTrue(k.checkAndClear().isEmpty());
		assertEquals(150, k.getScore());
	}

	@Test
	public void flowFromTopFallsAndRefills() {
		Kittipong k = board();
		Box[][] g = k.grid;
		Box above = g[0][2];
		g[0][3] = null;
		g[1] = new Box[6];
		List<Change> flow = k.flowFrom(Kittipong.DIR.T);
		assertSame(above, g[0][3]);
		assertEquals(3, above.y);
		// Column 0 has three boxes that fall a row and one box added, and column 1 has six added,
		// so 10 changes; the new boxes' box2 rows are 1 and 6.
		assertEquals(10, flow.size());
		for (Change c : flow) {
			assertSame(c.box1, g[c.box1.x][c.box1.y]);
			if (c.action == Change.Action.ADD) {
				assertEquals(c.box1.x == 0 ? 1 : 6, c.box2.y);
			}
		}
	}
}
