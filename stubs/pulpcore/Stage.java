// Stand-in for the PulpCore engine.
package pulpcore;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;
import pulpcore.scene.Scene2D;

public class Stage {

	public static int mouseX, mouseY, pressX, pressY;
	public static boolean released;
	private static Scene2D scene, next, uncaught;

	/**
	 * Fixed at 640 by 480 here, unlike PulpCore, where these give the stage's actual size.
	 */
	public static int getWidth() { return 640; }

	public static int getHeight() { return 480; }

	public static Scene2D getScene() { return scene; }

	public static void pushScene(Scene2D s) { next = s; }

	public static void setUncaughtExceptionScene(Scene2D s) { uncaught = s; }

	public static void invokeOnShutdown(Runnable r) { Runtime.getRuntime().addShutdownHook(new Thread(r)); }

	// One frame; a scene that throws is replaced.
	public static void step(int elapsed) {
		try {
			if (next != null) {
				scene = next;
				next = null;
				scene.load();
			}
			scene.tick(elapsed);
		} catch (RuntimeException e) {
			e.printStackTrace();
			next = uncaught;
		}
		released = false;
	}

	public static void mouse(int x, int y, boolean down) {
		if (down) {
			pressX = x;
			pressY = y;
		}
		released |= !down;
		mouseX = x;
		mouseY = y;
	}

	// The host: java pulpcore.Stage <first scene's class>
	public static void main(String[] args) throws Exception {
		pushScene((Scene2D) Class.forName(args[0]).getDeclaredConstructor().newInstance());
		step(0);
		JPanel panel = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				scene.draw((Graphics2D) g);
			}
		};
		panel.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) { mouse(e.getX(), e.getY(), true); }

			@Override
			public void mouseReleased(MouseEvent e) { mouse(e.getX(), e.getY(), false); }
		});
		panel.setPreferredSize(new Dimension(getWidth(), getHeight()));
		JFrame frame = new JFrame(args[0]);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(panel);
		frame.pack();
		frame.setVisible(true);
		long[] last = { System.currentTimeMillis() };
		new Timer(16, e -> {
			long now = System.currentTimeMillis();
			step((int) (now - last[0]));
			last[0] = now;
			panel.repaint();
		}).start();
	}
}
