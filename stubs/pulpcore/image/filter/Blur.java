// Stand-in for the PulpCore engine.
package pulpcore.image.filter;

public class Blur extends Filter {
}
