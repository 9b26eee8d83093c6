// Stand-in for the PulpCore engine.
package pulpcore.sprite;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import pulpcore.image.CoreFont;

public class Label extends Sprite {

	/**
	 * All text uses this system font with only the CoreFont's colour, unlike PulpCore, which draws
	 * the font's own glyph images.
	 */
	private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 20);
	private static final FontMetrics METRICS = new BufferedImage(1, 1, 1).createGraphics().getFontMetrics(FONT);

	private final Color color;
	private String text;
	int pad; // a button's margin

	public Label(CoreFont font, String text, double x, double y) {
		super(x, y);
		this.color = font == null ? Color.BLACK : font.color;
		this.text = text;
	}

	public void setText(String text) { this.text = text; }

	public static Group createMultilineLabel(CoreFont font, String text, double x, double y) {
		return createMultilineLabel(font, text, x, y, 0);
	}

	// One label a line: split at \n and wrapped to the width, if given.
	public static Group createMultilineLabel(CoreFont font, String text, double x, double y, double width) {
		Group group = new Group(x, y, 0, 0);
		int row = 0;
		for (String line : text.split("\n")) {
			do {
				int end = line.length();
				while (width > 0 && end > 1 && METRICS.stringWidth(line.substring(0, end)) > width) {
					end--;
				}
				group.add(new Label(font, line.substring(0, end), 0, row++ * METRICS.getHeight()));
				line = line.substring(end);
			} while (!line.isEmpty());
		}
		return group;
	}

	@Override
	int width() { return METRICS.stringWidth(text) + 2 * pad; }

	@Override
	int height() { return METRICS.getHeight() + pad; }

	@Override
	void paint(Graphics2D g, float alpha) {
		if (pad > 0) {
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, width(), height());
		}
		g.setFont(FONT);
		g.setColor(color);
		g.drawString(text, pad, pad / 2 + METRICS.getAscent());
	}
}
