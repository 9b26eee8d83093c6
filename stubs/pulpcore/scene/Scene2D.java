// Stand-in for the PulpCore engine.
package pulpcore.scene;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import pulpcore.animation.Timeline;
import pulpcore.animation.event.TimelineEvent;
import pulpcore.sprite.Group;
import pulpcore.sprite.Sprite;

public class Scene2D {

	private final List<Group> layers = new ArrayList<>(List.of(new Group()));
	private final List<Timeline> timelines = new ArrayList<>();

	public void load() {}

	public void update(int elapsedTime) {}

	public void add(Sprite sprite) { layers.get(0).add(sprite); }

	public void addLayer(Group layer) { layers.add(layer); }

	public void removeLayer(Group layer) {
		layers.remove(layer);
		layers.get(0).remove(layer);
	}

	public void addTimeline(Timeline timeline) { timelines.add(timeline); }

	public void addEvent(TimelineEvent event) {
		Timeline timeline = new Timeline();
		timeline.addEvent(event);
		timeline.play();
		addTimeline(timeline);
	}

	public void tick(int elapsedTime) {
		for (Group layer : layers) {
			layer.update(elapsedTime);
		}
		timelines.removeIf(timeline -> timeline.update(elapsedTime));
		update(elapsedTime);
	}

	public void draw(Graphics2D g) {
		for (Group layer : layers) {
			layer.draw(g, 1);
		}
	}
}
