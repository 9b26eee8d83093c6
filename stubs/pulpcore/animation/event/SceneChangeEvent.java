// Stand-in for the PulpCore engine.
package pulpcore.animation.event;

import pulpcore.Stage;
import pulpcore.scene.Scene2D;

public class SceneChangeEvent extends TimelineEvent {

	private final Scene2D scene;

	public SceneChangeEvent(Scene2D scene, int delay) {
		super(delay);
		this.scene = scene;
	}

	@Override
	public void run() { Stage.pushScene(scene); }
}
