// Stand-in for the PulpCore engine.
package pulpcore.sprite;

import pulpcore.Stage;
import pulpcore.image.CoreFont;
import pulpcore.image.CoreImage;

public class Button extends Label {

	private Button(CoreFont font, String text, double x, double y) {
		super(font, text, x, y);
		pad = 8;
	}

	public static Button createLabeledButton(String text, double x, double y) { return new Button(null, text, x, y); }

	/**
	 * Image ignored here; PulpCore draws the button from it.
	 */
	public static Button createLabeledButton(CoreImage image, CoreFont font, String text, double x, double y) {
		return new Button(font, text, x, y);
	}

	public boolean isClicked() { return isMouseReleased() && contains(Stage.pressX, Stage.pressY); }
}
