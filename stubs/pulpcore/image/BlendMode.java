// Stand-in for the PulpCore engine.
package pulpcore.image;

public class BlendMode {

	public static BlendMode Add() { return new BlendMode(); }
}
