/*
 * Runs a timed match-three board game: a Kittipong model holds the grid, and BoxView sprites,
 * tagged with box ids, mirror it inside the sprits group. The update loop drives an integer state:
 * 1 builds a board, 2 plays and 3 resets. Two clicks on neighbouring boxes animate a swap. A valid
 * swap sets changed, so updateGame clears matches, fades them out, drops and adds boxes, then sets
 * changed again to catch cascades. The moving flag blocks clicks while animations run, and when
 * gameTime reaches zero the final score goes to SubmitScore.
 */
package peldevo;

import java.util.List;

import pulpcore.CoreSystem;
import pulpcore.Stage;
import pulpcore.animation.Easing;
import pulpcore.animation.Timeline;
import pulpcore.animation.event.TimelineEvent;
import pulpcore.image.BlendMode;
import pulpcore.image.Colors;
import pulpcore.image.CoreFont;
import pulpcore.image.CoreImage;
import pulpcore.image.filter.Blur;
import pulpcore.image.filter.DropShadow;
import pulpcore.image.filter.Glow;
import pulpcore.scene.Scene2D;
import pulpcore.sprite.Button;
import pulpcore.sprite.Group;
import pulpcore.sprite.ImageSprite;
import pulpcore.sprite.Label;

public class KP extends Scene2D {

	/**
	 * Game length in milliseconds; clearing more than 100 points at once adds bonus time on top of
	 * it.
	 */
	private static final int GAMETIME = 10000;
	Kittipong kittipong;

	/**
	 * States: 0 before load, 1 build a board, 2 playing, 3 reset; update() moves between them.
	 */
	private int state = 0 ;// loading 
	private int iw = 54; // box width
	/**
	 * Box height in pixels; a box's grid row times ih gives its sprite y, e.g. row 3 gives 192.
	 */
	private int ih = 64;

	
	private Label score ;
	private Label time;
	private Button restartButton;
	Group sprits;
	
	@Override
	public void load() {
		CoreFont font = CoreFont.load("cn.font.png");
		font  = font.tint(Colors.ORANGE);
		this.kittipong = new Kittipong();
		
		ImageSprite background = new ImageSprite(CoreImage.load("liu.jpg"),0,0);
		this.add(background);
		
		// Loads 1.png to 9.png up front; BoxView later picks its image by box type using these
		// same names.
		for (int i = 1 ;i < 10 ;i ++) {
			CoreImage.load(i+".png");
		}
		
		this.add(Label.createMultilineLabel(font, "得分：", 10, 10));
		score = new Label(font,"0",100,10);
		this.add(score);
		
		this.add(Label.createMultilineLabel(font, "时间：", 200, 10));
		time = new Label(font,"120",300,10);
		this.add(time);
		
		
		this.restartButton = Button.createLabeledButton("Restart", 450, Stage.getHeight() - 40);
		this.add(restartButton);
		
		// State 1 makes the next update() build the board.
		state = 1 ;
	}
	
	Blur blur = new Blur();
	/**
	 * True while swap, fade or fall animations run; BoxView ignores clicks while it is set.
	 */
	private boolean moving = false ;
	
	/**
	 * Set when the board may hold matches; updateGame() tests it each frame and resets it before
	 * checking.
	 */
	private boolean changed = false ;
	/**
	 * Sprite for one model box, placed at column times iw and row times ih and tagged with the box
	 * id, so updateGame can find it again with findWithTag.
	 */
	class BoxView extends ImageSprite {

		Kittipong.Box box ;
		public BoxView(Kittipong.Box box) {
			super(CoreImage.load(box.type + ".png"), box.x * iw, box.y * ih);
			this.box = box ;
			this.setTag(box.id);
		}
		
		@Override
		public void update(int elapsedTime) {
			super.update(elapsedTime);
			if (moving)
				return ;
			if (this.isMouseReleased()) {
				processBoxClick();
			}
			if (this.isMouseHover()) {
			}
		}

		/**
		 * The first click selects this box with a drop shadow. A second click on the same box
		 * deselects it, a click on a neighbour starts a swap, and a click on any other box moves
		 * the selection there.
		 */
		private void processBoxClick() {
			if (selected != null) {
				selected.setFilter(null);
				if (selected == this) {
					selected = null ;
					return;
				}
				if (kittipong.isNeighber(this.box,selected.box)) {
					Timeline timeline = new Timeline();
					System.out.println("exchange");
					// Both sprites trade places over 500 ms, whether or not the swap is valid.
					timeline.animate(this.x, this.x.get(),selected.x.get(),500);
					timeline.animate(this.y, this.y.get(),selected.y.get(),500);
					timeline.animate(selected.x, selected.x.get(),this.x.get(),500);
					timeline.animate(selected.y, selected.y.get(),this.y.get(),500);
					// Only a swap that passes test() is applied to the model; changed is set at
					// 1001 ms, after the 500 ms motion, and moving is released later by the flow
					// event in updateGame.
					if (kittipong.test(selected.box, this.box)) {
						System.out.println("OK");
						kittipong.exchange(this.box, selected.box);
						timeline.addEvent(new TimelineEvent(1001) {
							public void run() {
								changed = true;
							}
						});
						
					} else {
						
						System.out.println("revert");
						//no change other wise back.to original
						Timeline revert = timeline.after();
						revert.animate(this.x, selected.x.get(),this.x.get(),500);
						revert.animate(this.y, selected.y.get(),this.y.get(),500);
						revert.animate(selected.x, this.x.get(),selected.x.get(),500);
						revert.animate(selected.y, this.y.get(),selected.y.get(),500);
						timeline.addEvent(new TimelineEvent(1001) {
							public void run() {
								System.out.println(Thread.currentThread());
								System.out.println("clear revert");
								moving = false;
							}
						});
						addTimeline(revert);
						revert.play();
					}
					moving = true ;
					addTimeline(timeline);
					timeline.play();
					// The selection is dropped after any swap attempt, so the next click starts a
					// fresh selection.
					selected = null;
					return;
				}
			}
			// otherwise this box becomes the selection
			selected = this;
			selectedFilter = new DropShadow(3, 3, Colors.rgba(200, 10, 100, 228));
			selected.setFilter(selectedFilter);
		}
		
	}
	private long gameTime = GAMETIME;
	private DropShadow selectedFilter = new DropShadow(3, 3, Colors.rgba(200, 10, 100, 128));
	private BoxView selected;

	private Timeline timeline;
	
	@Override
	public void update(int elapsedTime) {
		// Restart sets state 3: the next frame resets, the frame after that builds a new board,
		// and then play resumes.
		if (restartButton.isClicked()) {
			restartGame();
		}
		if (state ==  1) {
			initGame();
		} else if (state == 3) {
			clearGame();
		} else if (state == 2){
			updateGame();
			updateGameTime(elapsedTime);
			if (gameTime <= 0) {
				Stage.pushScene(new SubmitScore(kittipong.getScore()));
			}
		}

	}

	private void updateGame() {
		if(this.changed) {
			System.out.println("changd");
			changed = false;
			// first check remove 
			final List<Kittipong.Change> cleared = this.kittipong.checkAndClear();
			// If nothing was cleared, changed stays false, so the board sits idle until the next
			// valid swap.
			if (cleared.size() > 0) {
				//animate remove to hidden 
				timeline = new Timeline();
				Timeline after = timeline.after();
				this.addTimeline(timeline);
				this.addTimeline(after);
				moving = true ;
				// Removed boxes fade over remove_time ms; every fall starts after that delay and
				// takes move_speed ms per pixel.
				int remove_time = 400;
				int move_speed = 2;
				/**
				 *  2   a 
				 *  1   a 
				 *  0 b s c
				 *  
				 *  remove a and make fade animation .
				 */
				for (Kittipong.Change change : cleared) {
					if (Kittipong.Change.Action.REMOVE == change.action) {
						if (change.box1 != null) {
							BoxView s = (BoxView) this.sprits.findWithTag(change.box1.id);
							s.setFilter(new Glow(1.0, 2));
							timeline.animate(s.alpha ,100,0,remove_time);
						}
					} 
				}
				timeline.addEvent(new TimelineEvent(remove_time) {
					
					@Override
					public void run() {
						
						System.out.println("finish remove");
						//need to remove image from group 
						for (Kittipong.Change change : cleared) {
							if (change.box1 != null) {
								BoxView s = (BoxView) sprits.findWithTag(change.box1.id);
								s.removeFromParent();
							}
						}
						
						// Bonus time: e.g. a last score of 150 adds (150-100)*10 = 500 ms.
						if(kittipong.getLastScore() > 100) {
							gameTime += (kittipong.getLastScore() - 100)*10;
						}
					}
				});
				// Refill changes from the top: MOVETO for boxes that fall and ADD for new ones.
				List<Kittipong.Change> flow = this.kittipong.flowFrom(Kittipong.DIR.T);
				if (flow.size() > 0) {
					
					int max = 0 ;
					//in flow change we need to move card all cards 
					for (Kittipong.Change f : flow) {
						if (Kittipong.Change.Action.ADD == f.action) {
							//if new will need to add ,first .
							BoxView box = new BoxView(f.box1);
							double end = box.y.get() ;
							System.out.println("add .." + f.box1 + ","+ f.box2);
							// A new box starts above the field by the row gap between box2 and
							// box1, e.g. box1 row 0 and box2 row 2 give a start of -128.
							double start = -(f.box2.y - f.box1.y)*ih;
							
							//need to add new sprite to field 
							System.out.println("start" + start);
							box.y.set(start);
							sprits.add(box);
							// Duration is distance times move_speed, e.g. a 128 px fall takes 256
							// ms; max tracks the longest fall.
							int time = (int)((end - start ) * move_speed );
							max = Math.max(time, max) ;
							timeline.animate(box.y, start, end, time, Easing.NONE, remove_time);
						} else if (Kittipong.Change.Action.MOVETO == f.action) {
							//if just move ,need to handle move 
							System.out.println("moving:" + f.box1);
							BoxView box = (BoxView)sprits.findWithTag(f.box1.id);
							int  start = (int)(box.y.get());
							int  end = f.box1.y *ih;
							//speed is 2ms per pix
							int time = (end - start)*move_speed ;
							max = Math.max(time, max);
							timeline.animate(box.y,start ,end,time, Easing.NONE,  remove_time);
						}
						
					}
					// After the longest fall ends, changed is set so the next frame checks for
					// cascade matches, and clicks are allowed again.
					timeline.addEvent(new TimelineEvent(max + remove_time) {
						
						@Override
						public void run() {
							System.out.println("clear flow");
							changed = true;
							moving  = false ;
						}
					});
					timeline.play();//flows
				}
			}
			
		}
	}

	private void clearGame() {
		gameTime = GAMETIME ;
		kittipong.score = 0;
		CoreSystem.print("score:" + kittipong.score );
		time.setText("0");
		score.setText("0");
		sprits.removeAll();
		state = 1 ;
	}

	/**
	 * Builds a new sprite group sized to the model grid with one BoxView per box from init(), and
	 * sets changed so any matches in the fresh board are cleared at once.
	 */
	private void initGame() {
		System.out.println("start");
		this.removeLayer(sprits);
		sprits = new Group(40, 40, kittipong.gridwidth * iw, kittipong.gridheight * ih);
		sprits.createBackBuffer(BlendMode.Add()); 
		List<Kittipong.Change> changes = kittipong.init();
		for (Kittipong.Change c : changes ) {
			BoxView sprite = new BoxView(c.box1);
			this.sprits.add(sprite);
		}
		this.add(sprits);
		changed = true;
		state = 2;
	}

	private void updateGameTime(int elapsedTime) {
		gameTime -= elapsedTime;
		// Shows whole seconds by integer division, e.g. 9500 ms shows as 9.
		time.setText(String.valueOf(gameTime/1000) + "秒" );
		score.setText(String.valueOf(kittipong.getScore()));
		
	}

	private void restartGame() {
		state = 3 ;
	}

}
