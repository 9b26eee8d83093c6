// Stand-in for the PulpCore engine.
package pulpcore.animation;

public enum Easing {
	NONE
}
