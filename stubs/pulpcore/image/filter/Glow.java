// Stand-in for the PulpCore engine.
package pulpcore.image.filter;

public class Glow extends Filter {

	public Glow(double amount, int radius) {}
}
