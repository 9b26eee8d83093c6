// Stand-in for the PulpCore engine.
package pulpcore.animation;

public class Property {

	private double value;
	private Timeline animation = new Timeline();

	public Property(double value) { this.value = value; }

	public double get() { return value; }

	public void set(double value) { this.value = value; }

	public void animateTo(double to, int duration) {
		animation = new Timeline();
		animation.animate(this, value, to, duration);
		animation.play();
	}

	public void update(int elapsedTime) { animation.update(elapsedTime); }
}
