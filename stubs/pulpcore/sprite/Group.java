// Stand-in for the PulpCore engine.
package pulpcore.sprite;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import pulpcore.image.BlendMode;

public class Group extends Sprite {

	final List<Sprite> children = new ArrayList<>();
	private final int width, height;
	private boolean clipped;

	public Group() { this(0, 0, 0, 0); }

	public Group(double x, double y, double width, double height) {
		super(x, y);
		this.width = (int) width;
		this.height = (int) height;
	}

	public void add(Sprite sprite) {
		sprite.parent = this;
		children.add(sprite);
	}

	public void remove(Sprite sprite) { children.remove(sprite); }

	public void removeAll() { children.clear(); }

	public Sprite findWithTag(Object tag) {
		for (Sprite sprite : children) {
			if (tag.equals(sprite.tag)) {
				return sprite;
			}
		}
		return null;
	}

	// The children are drawn clipped to the group's bounds.
	public void createBackBuffer(BlendMode blendMode) { clipped = true; }

	@Override
	int width() { return width; }

	@Override
	int height() { return height; }

	@Override
	public void update(int elapsedTime) {
		super.update(elapsedTime);
		for (Sprite sprite : new ArrayList<>(children)) {
			sprite.update(elapsedTime);
		}
	}

	@Override
	void paint(Graphics2D g, float alpha) {
		// Clipping only; the blend mode is dropped, unlike PulpCore's back buffer, which blends
		// with it.
		if (clipped) {
			g.clipRect(0, 0, width, height);
		}
		for (Sprite sprite : children) {
			sprite.draw(g, alpha);
		}
	}
}
