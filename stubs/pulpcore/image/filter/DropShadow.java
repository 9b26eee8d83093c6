// Stand-in for the PulpCore engine.
package pulpcore.image.filter;

public class DropShadow extends Filter {

	public DropShadow(int x, int y, int color) {}
}
