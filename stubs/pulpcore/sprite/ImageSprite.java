// Stand-in for the PulpCore engine.
package pulpcore.sprite;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import pulpcore.image.CoreImage;

public class ImageSprite extends Sprite {

	private final BufferedImage image;

	public ImageSprite(CoreImage image, double x, double y) {
		super(x, y);
		this.image = image.image;
	}

	public ImageSprite(String asset, double x, double y) { this(CoreImage.load(asset), x, y); }

	@Override
	int width() { return image.getWidth(); }

	@Override
	int height() { return image.getHeight(); }

	@Override
	void paint(Graphics2D g, float alpha) { g.drawImage(image, 0, 0, null); }
}
