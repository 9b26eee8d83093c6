// Stand-in for the PulpCore engine.
package pulpcore.image;

public class Colors {

	public static final int ORANGE = 0xffffa500;
	public static final int TRANSPARENT = 0;

	public static int rgba(int r, int g, int b, int a) { return a << 24 | r << 16 | g << 8 | b; }
}
