// Stand-in for the PulpCore engine.
package pulpcore.image;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

public class CoreImage {

	public static final Map<String, BufferedImage> ASSETS = new HashMap<>();

	public final BufferedImage image;

	private CoreImage(BufferedImage image) { this.image = image; }

	public static CoreImage load(String name) { return new CoreImage(ASSETS.get(name)); }
}
