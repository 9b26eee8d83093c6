// Stand-in for the PulpCore engine.
package pulpcore.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;
import pulpcore.animation.event.TimelineEvent;

public class Timeline {

	private final List<IntPredicate> animations = new ArrayList<>();
	private final List<TimelineEvent> events = new ArrayList<>();
	private int time, end;
	private boolean playing;

	public void animate(Property property, double from, double to, int duration) {
		animate(property, from, to, duration, Easing.NONE, 0);
	}

	// Each animation sets its property for the time, and is true once it has ended.
	public void animate(Property property, double from, double to, int duration, Easing easing, int delay) {
		end = Math.max(end, delay + duration);
		animations.add(t -> {
			if (t >= delay) {
				property.set(from + (to - from) * Math.min(1, (t - delay) / (double) duration));
			}
			return t >= delay + duration;
		});
	}

	public void addEvent(TimelineEvent event) { events.add(event); }

	public void play() { playing = true; }

	// A timeline that starts when the animations added to this one so far have ended.
	public Timeline after() {
		Timeline after = new Timeline();
		after.time = time - end;
		return after;
	}

	public boolean update(int elapsedTime) {
		if (!playing) {
			return false;
		}
		time += elapsedTime;
		animations.removeIf(a -> a.test(time));
		for (TimelineEvent event : new ArrayList<>(events)) {
			if (time >= event.time) {
				events.remove(event);
				event.run();
			}
		}
		return animations.isEmpty() && events.isEmpty();
	}
}
