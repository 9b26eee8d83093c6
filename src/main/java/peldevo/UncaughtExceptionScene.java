package peldevo;

import pulpcore.Stage;
import pulpcore.image.CoreFont;
import pulpcore.scene.Scene2D;
import pulpcore.sprite.Label;

/**
 * Shown by the stage when a scene throws an exception.
 */
public class UncaughtExceptionScene extends Scene2D {

	@Override
	public void load() {
		Label message = new Label(CoreFont.load("cn.font.png"), "出错了，游戏无法继续。", Stage.getWidth()/2, 200);
		message.setAnchor(0.5, 0.5);
		this.add(message);
	}

}
