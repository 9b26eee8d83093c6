// Stand-in for the PulpCore engine.
package pulpcore.animation.event;

public abstract class TimelineEvent {

	public final int time;

	public TimelineEvent(int time) { this.time = time; }

	public abstract void run();
}
