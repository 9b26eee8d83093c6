// Stand-in for the PulpCore engine.
package pulpcore.sprite;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import pulpcore.Stage;
import pulpcore.animation.Property;
import pulpcore.image.filter.Filter;

public abstract class Sprite {

	public final Property x, y, alpha = new Property(255);
	private double anchorX, anchorY;
	private Filter filter;
	Object tag;
	Group parent;

	Sprite(double x, double y) {
		this.x = new Property(x);
		this.y = new Property(y);
	}

	abstract int width();

	abstract int height();

	abstract void paint(Graphics2D g, float alpha);

	public void setAnchor(double anchorX, double anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
	}

	public void setTag(Object tag) { this.tag = tag; }

	public void setFilter(Filter filter) { this.filter = filter; }

	public void removeFromParent() { parent.remove(this); }

	double left() { return x.get() - anchorX * width(); }

	double top() { return y.get() - anchorY * height(); }

	boolean contains(double stageX, double stageY) {
		for (Sprite s = this; s != null; s = s.parent) {
			stageX -= s.left();
			stageY -= s.top();
		}
		return stageX >= 0 && stageY >= 0 && stageX < width() && stageY < height();
	}

	public boolean isMouseHover() { return parent != null && contains(Stage.mouseX, Stage.mouseY); }

	public boolean isMouseReleased() { return Stage.released && isMouseHover(); }

	public void update(int elapsedTime) {
		x.update(elapsedTime);
		y.update(elapsedTime);
		alpha.update(elapsedTime);
	}

	public void draw(Graphics2D g, float parentAlpha) {
		float a = parentAlpha * (float) alpha.get() / 255;
		g = (Graphics2D) g.create();
		g.translate(left(), top());
		g.setComposite(AlphaComposite.SrcOver.derive(a));
		paint(g, a);
		// The filter's effect is not drawn, unlike PulpCore: a filtered sprite only gets a magenta
		// outline.
		if (filter != null) {
			g.setColor(Color.MAGENTA);
			g.drawRect(0, 0, width() - 1, height() - 1);
		}
		g.dispose();
	}
}
