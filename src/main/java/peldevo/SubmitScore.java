/*
 * Shows the end-of-game screen for a fixed score passed in by KP. One button pushes a new
 * TitleScene. The other stores the score as a talk-back field and uploads the fields to
 * /gamescore. Both buttons are centred horizontally on the stage.
 */
package peldevo;

import pulpcore.CoreSystem;
import pulpcore.Stage;
import pulpcore.image.CoreFont;
import pulpcore.image.CoreImage;
import pulpcore.scene.Scene2D;
import pulpcore.sprite.Button;
import pulpcore.sprite.Group;
import pulpcore.sprite.ImageSprite;
import pulpcore.sprite.Label;

public class SubmitScore extends Scene2D {

	Button restart;
	private Button submitScore;
	/**
	 * Final score, fixed at construction and sent only when the submit button is clicked.
	 */
	private final int score;

	public SubmitScore(int score) {
		this.score = score;
	}

	@Override
	public void load() {
		CoreFont font = CoreFont.load("cn.font.png");
		
		ImageSprite background = new ImageSprite(CoreImage.load("liu.jpg"),0,0);
		this.add(background);
		
		Group timeover = Label.createMultilineLabel(font, "时间到！", Stage.getWidth()/2, 200);
		timeover.setAnchor(0.5, 0.5);
		this.add(timeover);
		
		restart = Button.createLabeledButton(null, font, "重新开始", Stage.getWidth()/2, 300);
		
		restart.setAnchor(0.5, 0.5);
		this.add(restart);
		
		submitScore = Button.createLabeledButton(null, font, "提交成绩", Stage.getWidth()/2, 350);
		submitScore.setAnchor(0.5, 0.5);
		this.add(submitScore);
	}
	
	@Override
	public void update(int elapsedTime) {
		super.update(elapsedTime);
		// restart button goes back to the title scene
		if (restart.isClicked()) {
			Stage.pushScene(new TitleScene());
		}
		
		if (submitScore.isClicked()) {
			// Each click uploads again, so repeated clicks send the same score more than once.
			CoreSystem.setTalkBackField("score", String.valueOf(score));
			CoreSystem.uploadTalkBackFields("/gamescore");
		}
		
	}

}
