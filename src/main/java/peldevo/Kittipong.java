package peldevo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The board of boxes of nine types, and its rules.
 */
public class Kittipong {

	private static int lastId;

	enum DIR {
		T // the top
	}

	static class Box {
		int id, type, x, y;

		Box(int type, int x, int y) {
			this.id = ++lastId;
			this.type = type;
			this.x = x;
			this.y = y;
		}
	}

	static class Change {
		enum Action {
			REMOVE, ADD, MOVETO
		}

		Action action;
		Box box1, box2;

		Change(Action action, Box box1, Box box2) {
			this.action = action;
			this.box1 = box1;
			this.box2 = box2;
		}
	}

	int gridwidth = 8;
	int gridheight = 6;
	int score;
	private int lastScore;
	Box[][] grid;
	private Random random = new Random();

	public int getScore() {
		return score;
	}

	public int getLastScore() {
		return lastScore;
	}

	// An empty board filled from the top: one ADD change a box.
	public List<Change> init() {
		grid = new Box[gridwidth][gridheight];
		return flowFrom(DIR.T);
	}

	public boolean isNeighber(Box a, Box b) {
		return Math.abs(a.x - b.x) + Math.abs(a.y - b.y) == 1;
	}

	// Would the swap put either box in a line? The board stays as it was.
	public boolean test(Box a, Box b) {
		exchange(a, b);
		boolean line = inLine(a) || inLine(b);
		exchange(a, b);
		return line;
	}

	public void exchange(Box a, Box b) {
		int x = a.x, y = a.y;
		a.x = b.x;
		a.y = b.y;
		b.x = x;
		b.y = y;
		grid[a.x][a.y] = a;
		grid[b.x][b.y] = b;
	}

	// Takes every box in a line of three or more off the board at once, and scores them.
	public List<Change> checkAndClear() {
		List<Change> changes = new ArrayList<>();
		for (Box[] column : grid) {
			for (Box box : column) {
				if (box != null && inLine(box)) {
					changes.add(new Change(Change.Action.REMOVE, box, null));
				}
			}
		}
		for (Change change : changes) {
			grid[change.box1.x][change.box1.y] = null;
		}
		// 30 points a box: three score 90, and each box more lifts a clear above 100.
		lastScore = changes.size() * 30;
		score += lastScore;
		return changes;
	}

	// Boxes fall down each column and new ones fill the top; a new box's box2 is the box below
	// them, or one for the row under the board, so its row is their count.
	public List<Change> flowFrom(DIR dir) {
		List<Change> changes = new ArrayList<>();
		for (int x = 0; x < gridwidth; x++) {
			int bottom = gridheight - 1;
			for (int y = bottom; y >= 0; y--) {
				Box box = grid[x][y];
				if (box != null) {
					grid[x][y] = null;
					grid[x][bottom] = box;
					if (box.y != bottom) {
						box.y = bottom;
						changes.add(new Change(Change.Action.MOVETO, box, null));
					}
					bottom--;
				}
			}
			Box below = bottom + 1 < gridheight ? grid[x][bottom + 1] : new Box(0, x, gridheight);
			for (int y = 0; y <= bottom; y++) {
				grid[x][y] = new Box(random.nextInt(9) + 1, x, y);
				changes.add(new Change(Change.Action.ADD, grid[x][y], below));
			}
		}
		return changes;
	}

	private boolean inLine(Box box) {
		return count(box, 1, 0) + count(box, -1, 0) >= 2 || count(box, 0, 1) + count(box, 0, -1) >= 2;
	}

	// Boxes of the same type next to the box, one after another in the direction dx, dy.
	private int count(Box box, int dx, int dy) {
		int n = 0;
		for (int x = box.x + dx, y = box.y + dy; x >= 0 && y >= 0 && x < gridwidth && y < gridheight
				&& grid[x][y] != null && grid[x][y].type == box.type; x += dx, y += dy) {
			n++;
		}
		return n;
	}
}
