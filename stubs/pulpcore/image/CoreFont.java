// Stand-in for the PulpCore engine.
package pulpcore.image;

import java.awt.Color;

public class CoreFont {

	public final Color color;

	private CoreFont(Color color) { this.color = color; }

	public static CoreFont load(String name) {
		CoreImage.load(name);
		return new CoreFont(Color.BLACK);
	}

	// A copy in the colour's RGB; its alpha is ignored.
	public CoreFont tint(int rgb) { return new CoreFont(new Color(rgb)); }
}
