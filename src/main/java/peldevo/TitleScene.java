/*
 * Builds the title screen: a background, a title, a multi-line rules label and a centred play
 * button held in its own layer. Clicking play fades that layer out over 300 ms and schedules a
 * switch to a new KP scene at the same moment, so the game starts as the fade ends.
 */
package peldevo;

import pulpcore.Stage;
import pulpcore.animation.event.SceneChangeEvent;
import pulpcore.image.Colors;
import pulpcore.image.CoreFont;
import pulpcore.scene.Scene2D;
import pulpcore.sprite.Button;
import pulpcore.sprite.Group;
import pulpcore.sprite.ImageSprite;
import pulpcore.sprite.Label;

public class TitleScene extends Scene2D {

	Button playButton;
	Button optionsButton;
	Group componentLayer;
	public TitleScene() {
		
	}
	
	@Override
	public void load() {
		CoreFont font = CoreFont.load("cn.font.png");
		font = font.tint(Colors.TRANSPARENT);
		playButton = Button.createLabeledButton(null, font, "开始" , Stage.getWidth()/2, 320);
		playButton.setAnchor(0.5, 0.5);
		// The button sits in a separate group so that only this layer's alpha is animated when
		// play is clicked.
		componentLayer = new Group() ;
		componentLayer.add(playButton);
		
		ImageSprite background = new ImageSprite("liu.jpg", 0, 0);
		this.add(background);
		this.addLayer(componentLayer);
		Label title = new Label(font ,"西子对对碰" ,Stage.getWidth()/2, 100);
		title.setAnchor(0.5, 0.5);
        this.add( title );
        
        Group rules = Label.createMultilineLabel(
        		font, 
        		"操作方法：\n" +
        		"鼠标单击两个不同的球使它们互换，当三个或者三个以上相同的小球连在一起就能消掉。\n"
        		+ "当一次消除超过三个以上就能获得相应的时间奖励。"
        		, 60, 150,400);
        this.add(rules);
	}

	@Override
	public void update(int elapsedTime) {
		if (playButton.isClicked()) {
			// fade 
			componentLayer.alpha.animateTo(0, 300);
			
			// The 300 ms delay matches the fade length above.
			this.addEvent(new SceneChangeEvent(new KP(), 300));
		}

	}

}
