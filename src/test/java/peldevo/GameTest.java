/*
 * Plays the whole game without a window. Each frame is one 20 ms Stage.step, a click is a press
 * and a release fed through Stage.mouse, and private scene fields are read by reflection. Stage
 * keeps its scenes in static fields shared by every test in the JVM, and played likewise only
 * grows, so each test begins by pushing a new LoadingScene. game() leads from the title to play,
 * settle() waits out animations and checks the sprites against the model, and swapLine() makes a
 * known clear.
 */
package peldevo;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import peldevo.Kittipong.Box;
import pulpcore.Stage;
import pulpcore.scene.Scene2D;

// Plays the game headless through the stand-in stage.
public class GameTest {

	/**
	 * Milliseconds stepped so far by all tests together; the clock test adds it to gameTime to
	 * discount the time its own frames use.
	 */
	static int played;

	static void frames(int ms) {
		// Steps in whole frames, so a time that is not a multiple of 20 rounds up: frames(30)
		// steps twice.
		for (int t = 0; t < ms; t += 20, played += 20) {
			Stage.step(20);
		}
	}

	static void click(int x, int y) {
		Stage.mouse(x, y, true);
		Stage.mouse(x, y, false);
		// The frame lets the scene see the release; Stage.step clears released after each frame,
		// so the click counts once.
		frames(20);
	}

	static void click(Box box) {
		// Cell to stage point: box (2, 1) is clicked at (175, 136).
		click(67 + box.x * 54, 72 + box.y * 64);
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField sees only fields declared on the object's own class, not inherited
		// ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static void start() {
		Stage.pushScene(new LoadingScene());
		frames(40);
	}

	// Clicks 开始, and sets a board with no line before the game first checks it.
	static KP game() {
		start();
		click(320, 320);
		frames(320);
		KP kp = (KP) Stage.getScene();
		KittipongTest.board(kp.kittipong);
		return kp;
	}

	// Plays until no animation runs, then each box's sprite stands in its cell.
	static void settle(KP kp) throws Exception {
		// The do-while runs at least one frame before moving is read.
		do {
			frames(20);
		} while ((Boolean) field(kp, "moving"));
		for (Box[] column : kp.kittipong.grid) {
			for (Box box : column) {
				// findWithTag matches the boxed Integer id, and the zero delta demands the exact
				// cell corner x * 54, y * 64.
				assertEquals(box.x * 54, kp.sprits.findWithTag(box.id).x.get(), 0);
				assertEquals(box.y * 64, kp.sprits.findWithTag(box.id).y.get(), 0);
			}
		}
	}

	// Swaps (2, 0) and (2, 1) to make a line of 9s in row 0 from x = 0 to x = end.
	static void swapLine(KP kp, int end) throws Exception {
		Box[][] g = kp.kittipong.grid;
		for (int x = 0; x <= end; x++) {
			// With end = 2, row 0 reads 9, 9, 1 with a 9 below the 1; the swap gives three 9s, so
			// 90 points.
			g[x][0].type = x == 2 ? 1 : 9;
		}
		g[2][1].type = 9;
		click(g[2][0]);
		click(g[2][1]);
		settle(kp);
	}

	@Test
	public void startShowsTitleWhoseButtonShowsGameAfter300ms() {
		start();
		click(320, 320);
		frames(280);
		assertTrue(Stage.getScene() instanceof TitleScene);
		frames(40);
		assertTrue(Stage.getScene() instanceof KP);
	}

	@Test
	public void swapsSlideBackOrClearLines() throws Exception {
		KP kp = game();
		Box a = kp.kittipong.grid[0][0];
		click(a);
		click(kp.kittipong.grid[1][0]);
		frames(300);
		// No line forms, because after the swap row 0 reads 2, 1, 1, 2, yet a's sprite has moved
		// right partway.
		assertTrue(kp.sprits.findWithTag(a.id).x.get() > 0);
		settle(kp);
		assertSame(a, kp.kittipong.grid[0][0]);
		assertEquals(0, kp.kittipong.getScore());

		swapLine(kp, 2);
		assertNull(kp.sprits.findWithTag(a.id));
		// At least 90, not exactly, because the random refill may add more.
		assertTrue(kp.kittipong.getScore() >= 90);
		assertEquals("" + kp.kittipong.getScore(), field(field(kp, "score"), "text"));
	}

	@Test
	public void clockShowsSecondsAndClearOfFourAddsTime() throws Exception {
		KP kp = game();
		frames(1500);
		assertEquals("8秒", field(field(kp, "time"), "text"));
		long before = (Long) field(kp, "gameTime") + played;
		swapLine(kp, 3);
		// The line holds four boxes, so 120 points, and the sum must rise by 200 ms or more.
		assertTrue((Long) field(kp, "gameTime") + played >= before + 200);
	}

	@Test
	public void restartStartsNewBoard() throws Exception {
		KP kp = game();
		swapLine(kp, 2);
		Object board = kp.sprits;
		click(460, 450);
		frames(20);
		assertEquals(0, kp.kittipong.getScore());
		// 10000L keeps both sides Long; an int literal would box to Integer and never equal the
		// field's Long.
		assertEquals(10000L, field(kp, "gameTime"));
		assertNotSame(board, kp.sprits);
		settle(kp);
	}

	@Test
	public void timeUpSubmitsScoreOrGoesToTitle() throws Exception {
		List<String> posts = new Vector<>();
		// Port 0 lets the system pick a free port; posts is a Vector because the handler runs on
		// the server's threads.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			posts.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes()));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		// CoreSystem.uploadTalkBackFields reads this setting, and it stays set for later tests in
		// the JVM.
		System.setProperty("pulpcore.server", "http://localhost:" + server.getAddress().getPort());
		KP kp = game();
		swapLine(kp, 2);
		frames(10000);
		click(320, 350);
		// The upload waits for its response code inside the step, so the post is recorded before
		// the server stops.
		server.stop(0);
		// Fields keep the order they were first set, as CoreSystem holds them in a LinkedHashMap.
		assertEquals(List.of("/gamescore app.name=KP&app.version=1.0&score=" + kp.kittipong.getScore()), posts);
		click(320, 300);
		frames(20);
		assertTrue(Stage.getScene() instanceof TitleScene);
	}

	@Test
	public void sceneThatThrowsShowsUncaughtExceptionScene() {
		start();
		Stage.pushScene(new Scene2D() {
			@Override
			public void update(int elapsedTime) {
				throw new IllegalStateException();
			}
		});
		// In the first step the throwing scene loads and its update throws, so Stage queues the
		// uncaught-exception scene; the second step loads it.
		frames(40);
		assertTrue(Stage.getScene() instanceof UncaughtExceptionScene);
	}
}
