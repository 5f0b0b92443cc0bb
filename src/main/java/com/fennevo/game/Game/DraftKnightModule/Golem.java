/*
 * Runs a golem summoned unit as a state machine held in action: createKnight starts the Create
 * animation, update advances the current state each tick, and drawMobLayer picks the sprite sheet
 * for that state. From Stay it searches for a mob within radius whenever its search timer fires,
 * records its own spot in pointFBack, then fights in place or walks there via
 * draftKnightHandler.containsRoad. It returns to pointFBack when the target dies and no new one is
 * reachable. GO redirects it on a player tap, dealDamage routes hits only while it is not dying,
 * and mobHasDied switches to the Die animation before it becomes Dead and inactive.
 */
package com.fennevo.game.Game.DraftKnightModule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.fennevo.game.Game.Impacts;
import com.fennevo.game.Game.Mobs.GameEffect.PassiveHeal;
import com.fennevo.game.Game.Mobs.KnightAttackHandler;
import com.fennevo.game.Game.WizardsModule.RectAnim;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.framework.objects.Timer;
import com.fennevo.game.framework.persistence.entity.Mob;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class Golem extends DraftKnight {
	/**
	 * Starts as Dead so the unit is neither treated as alive nor drawn until createKnight runs.
	 */
	private Action action = Action.Dead;
	/**
	 * Incremented on every createKnight call and never reset in this class, so it counts spawns.
	 */
	private int currentLife = 0;
	private Timer timerCreate = new Timer();
	private float radius = Scale_X_Y.scaleGame*175;
	private int typeOfDamage = Impacts.PHYSICAL_DAMAGE;
	private PassiveHeal passiveHeal = new PassiveHeal(this);
	/**
	 * Stream ids returned by sound.play, kept so restart and dispose can stop these clips.
	 */
	private int soundDie = 0;
	private int soundKick = 0;
	// temporary variables
	private RectF rectFTap = new RectF();
	/**
	 * Spot beside the target that the golem walks to; pointFBack is where it stood when it picked
	 * a target from Stay, and where it returns afterwards.
	 */
	private PointF destination = new PointF();
	private PointF pointFBack = new PointF();
	private RectF helpRectf = new RectF();
	private Timer timerForSearchMob = new Timer(0.5f);
	private Timer timerFight = new Timer();
	private RectAnim rectAnimCreate;
	private KnightAttackHandler knightAttackHandler;
	private enum Action {
		Create, GoToFightPosition, GoToBackPosition, Fight, Stay, Walk, Die, Dead;
		/**
		 * Create, Die and Dead are excluded, so a golem that is still spawning or dying fails
		 * checkTap and ignores GO.
		 */
		public static boolean isMobAlive(Action action) {
			return Arrays.asList(GoToFightPosition, GoToBackPosition, Fight, Stay, Walk).contains(action);
		}
		/**
		 * Only Dead is hidden; Create and Die still draw their animations.
		 */
		public static boolean isMobDraw(Action action) {
			return Arrays.asList(Create, GoToFightPosition, GoToBackPosition, Fight, Stay, Walk, Die).contains(action);
		}
	}

	/**
	 * bitmaps must hold at least five sheets, used by drawMobLayer as 0 walk, 1 attack, 2 wait, 3
	 * death and 4 creation.
	 */
	public Golem(DraftKnightHandler draftKnightHandler, Mob mobBas, ArrayList<Bitmap> bitmaps, KnightAttackHandler knightAttackHandler) {
		super(mobBas, bitmaps);
		hightLightHeight = (float) (90*Scale_X_Y.scaleGame*0.9);
		hightLightWidth = (float) (130*Scale_X_Y.scaleGame*0.9);
		hightLightHeightOffset = (-12)*Scale_X_Y.scaleGame;
		hightLightWidthOffset = (-1)*Scale_X_Y.scaleGame;
		
		gameObjects.add(passiveHeal);
		this.knightAttackHandler = knightAttackHandler;
		this.draftKnightHandler = draftKnightHandler;
		highlightedB = BitmapUtils.hightLight;
		hightLightRectAnim = new RectAnim(highlightedB.getHeight(), highlightedB.getWidth(), 1, 4, true);
		// The walk animation and its destination rect become the movement state inside
		// draftKnightData that containsRoad receives.
		draftKnightData.rectAnim = rectAnimWalk;
		draftKnightData.rectAnim.changeColumn(3);
		draftKnightData.rectDst = rectDstWalk;
		
		rectAnimCreate = new RectAnim(bitmaps.get(4).getHeight(), bitmaps.get(4).getWidth(), 1, 10, true);
		healthBar.greenColor = "#0a05ff";
	}

	@Override
	public void createKnight(PointF destination, int currentRegion) {
		this.Active = true;
		currentLife++;

		draftKnightData.currentRegion = currentRegion;
		
		// The sprite rect is bottom-centred offsetMob below the target point; getYWithOffset
		// subtracts the same offset to recover the foot line.
		CalculateUtils.setRectInCenterBottom(draftKnightData.rectDst, destination.x, destination.y + offsetMob, draftKnightData.rectAnim.getHeight(), draftKnightData.rectAnim.getWidth());
		draftKnightData.currentPosition.set(destination.x, destination.y);
		action = Action.Create;
	}

	@Override
	public void deleteKnight() {
		// Kills by damage rather than by setting the state, so the call is ignored once the golem
		// is already Die or Dead.
		dealDamage(100000,Impacts.PURE_DAMAGE);
	}

	private boolean updateCreate() {
		// The creation frame only advances in ticks where the timer fires, because && skips
		// addRowFrame otherwise.
		return timerCreate.update() && rectAnimCreate.addRowFrame();
	}

	@Override
	public void restart() {
		this.action = Action.Dead;
		this.Active = false;
		GameAudioManager.getInstance().sound.stop(soundKick);
		GameAudioManager.getInstance().sound.stop(soundDie);
		draftKnightData.rectAnim.changeColumn(1);
		super.restart();
	}

	@Override
	public boolean checkTap(PointF coordinate) {
		// The tap area is heightMob by widthMob standing on the golem's bottom point.
		CalculateUtils.setRectInCenterBottom(rectFTap, getBottom().x,getBottom().y, heightMob, widthMob);
		return isMobAlive() && rectFTap.contains(coordinate.x, coordinate.y) ;
	}

	@Override
	public void update() {
		if (!Active) {
			return;
		}
		// A stunned golem skips the state machine but still updates its attached game objects,
		// such as the passive heal.
		if (inStan) {
			super.updateGameObj();
			return;
		}
		switch (action) {
			case Die:
				if (updateDying()) {
					Active = false;
					action = Action.Dead;
				}
				break;
			case Create:
				if (updateCreate()) {
					action = Action.Stay;
				}
				break;
			case Stay:
				if (timerForSearchMob.update()) {
					sprites = knightAttackHandler.draftKnightSearchMob(draftKnightData.currentPosition.x, draftKnightData.currentPosition.y, radius);
					if (sprites != null) {
						pointFBack.set(draftKnightData.currentPosition);
						// The fight spot sits widthMob/2 below the target's bottom; if the golem
						// is neither in position nor has a road, it stays in Stay and searches
						// again on the next timer tick.
						destination.set(sprites.getRect().centerX(), sprites.getBottom().y + widthMob / 2);
						draftKnightHandler.containsRoad(draftKnightData, destination, false);
						if (draftKnightData.inPosition) {
							sprites.startWaiting();
							action = Action.Fight;
							sprites.startFight(this);
						} else if (draftKnightData.isHaveRoad) {
							sprites.startWaiting();
							action = Action.GoToFightPosition;
						}
					}
				}
				break;
			case GoToBackPosition:
				if (walk()) {
					action = Action.Stay;
				}
				break;
			case GoToFightPosition:
				// If the target died during the approach, the golem heads back to pointFBack, or
				// stays put when it is already there or no road exists.
				if (sprites.isMobAlive()) {
					if (walk()) {
						sprites.startFight(this);
						action = Action.Fight;
					}
				} else {
					action = Action.GoToBackPosition;
					draftKnightHandler.containsRoad(draftKnightData, pointFBack, false);
					if (draftKnightData.inPosition) {
						action = Action.Stay;
					} else if (!draftKnightData.isHaveRoad) {
						action = Action.Stay;
					}
				}
				break;
			case Fight:
				updateFight();
				break;
			case Walk:
				if (walk()) {
					action = Action.Stay;
				}
				break;
		}
		super.updateGameObj();
	}

	@Override
	public void setBleedingEffect(float damage, float second) {
		setBleeding(damage, second);
	}

	@Override
	public void setFireEffect(float damage, float second) {
		setFire(damage, second);
	}

	@Override
	public void setStun(boolean stan, float second) {
		super.setStanOrCold(stan, second);
	}

	@Override
	public void setPoisonEffect(float damage, float second) {
		setPoison(damage, second);
	}

	@Override
	public void draw2(Canvas canvas) {
		super.drawGameObj3(canvas);
	}

	@Override
	public void dispose() {
		GameAudioManager.getInstance().sound.stop(soundKick);
		GameAudioManager.getInstance().sound.stop(soundDie);
	}

	@Override
	public void drawMobLayer(Canvas canvas) {
		super.drawGameObj1(canvas);
		helpRectf.set(draftKnightData.rectDst);
		super.drawHighlight(canvas);
		switch (action) {
			case Create:
				canvas.drawBitmap(bitmaps.get(4), rectAnimCreate.getRect(), helpRectf, paint);
				break;
			case Stay:
				canvas.drawBitmap(bitmaps.get(2), rectAnimWait.getRect(), helpRectf, paint);
				break;
			case Walk:
				canvas.drawBitmap(bitmaps.get(0), draftKnightData.rectAnim.getRect(), helpRectf, paint);
				break;
			case GoToFightPosition:
				canvas.drawBitmap(bitmaps.get(0), draftKnightData.rectAnim.getRect(), helpRectf, paint);

				break;
			case Fight:
				canvas.drawBitmap(bitmaps.get(1), rectAnimAttack.getRect(), helpRectf, paint);
				break;
			case GoToBackPosition:
				canvas.drawBitmap(bitmaps.get(0), draftKnightData.rectAnim.getRect(), helpRectf, paint);
				break;
			case Die:
				canvas.drawBitmap(bitmaps.get(3), rectAnimDead.getRect(), helpRectf, paint);
				break;
		}
		
		super.drawGameObj2(canvas);
	}

	@Override
	public void GO(PointF tap) {
		highlited = false;
		if (!isMobAlive()) {
			return;
		}
		draftKnightHandler.containsRoad(draftKnightData, tap, true);
		// Leaving an approach or a fight releases the held target with continueWalk before the new
		// move is checked.
		if (action == Action.GoToFightPosition || action == Action.Fight) {
			sprites.continueWalk();
			action = Action.Stay;
		}
		// A golem already at the tapped spot just stops walking; otherwise a found road starts a
		// Walk, and with no road the state set above is kept.
		if (draftKnightData.inPosition) {
			if (action == Action.Walk || action == Action.GoToBackPosition) {
				action = Action.Stay;
			}
		} else if (draftKnightData.isHaveRoad) {
			action = Action.Walk;
		}

	}

	/**
	 * Steps the attack animation on each timer tick; damage lands on frames attackFrame and 7 and
	 * the kick sound plays on frames 1 and 5, but only in ticks where addRowFrame returned false.
	 */
	public void updateFight() {
		if (timerFight.update()) {
			if (rectAnimAttack.addRowFrame()) {
				// Once addRowFrame reports true and the target is dead, it searches for a new
				// target from the current position.
				if (!sprites.isMobAlive()) {
					//compute new attacked mob
					sprites = knightAttackHandler.draftKnightSearchMob(draftKnightData.currentPosition.x,draftKnightData.currentPosition.y, radius);
					if (sprites != null) {
						destination.set(sprites.getRect().centerX(), sprites.getBottom().y + widthMob / 2);
						draftKnightHandler.containsRoad(draftKnightData, destination, false);
						if (draftKnightData.inPosition) {
							sprites.startWaiting();
							action = Action.Fight;
							sprites.startFight(this);
						} else if (!draftKnightData.isHaveRoad) {
							// The new target cannot be reached, so the golem returns to
							// pointFBack, or stays if it is already there or has no road back.
							action = Action.GoToBackPosition;
							draftKnightHandler.containsRoad(draftKnightData, pointFBack, false);
							if (draftKnightData.inPosition) {
								action = Action.Stay;
							} else if (!draftKnightData.isHaveRoad) {
								action = Action.Stay;
							}
						} else {
							sprites.startWaiting();
							action = Action.GoToFightPosition;
						}
					} else {
						action = Action.GoToBackPosition;
						draftKnightHandler.containsRoad(draftKnightData, pointFBack, false);
						if (draftKnightData.inPosition) {
							action = Action.Stay;
						} else if (!draftKnightData.isHaveRoad) {
							action = Action.Stay;
						}
					}
				}
			} else if (rectAnimAttack.getCurrentRowFrame() == attackFrame || rectAnimAttack.getCurrentRowFrame() == 7) {
				// Each of the two hit frames deals half of a roll between damage and
				// damageMaxDamage; with damage 10 and max 20, nextInt(11) gives 0 to 10, so the
				// sum is 10 to 20, halved by integer division to 5 to 10. nextInt throws if
				// damageMaxDamage is below damage.
				sprites.dec((damage + random.nextInt(damageMaxDamage-damage+1))/2, typeOfDamage);
			} else if (rectAnimAttack.getCurrentRowFrame() == 1 || rectAnimAttack.getCurrentRowFrame() == 5) {
				soundKick = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GOLEM_KICK);
			}
		}
	}

	@Override
	public void dealDamage(float dmg, int damageType) {
		if (action != Action.Dead && action != Action.Die) {
			// passiveHeal.somebodyKick is called before dec, for every hit taken while not dying.
			passiveHeal.somebodyKick();
			dec(dmg, damageType);
		}
	}

	@Override
	public boolean isMobAlive() {
		return Action.isMobAlive(action);
	}

	@Override
	public int getCurrentLife() {
		return currentLife;
	}

	@Override
	public boolean isMobDraw() {
		return Action.isMobDraw(action);
	}

	@Override
	public void mobHasDied() {
		// A target the golem was still walking toward is released before the death animation
		// starts.
		if (action == Action.GoToFightPosition) {
			sprites.continueWalk();
		}
		soundDie = GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GOLEM_DIE);
		action = Action.Die;
	}

	@Override
	public float getYWithOffset() {
		return getRect().bottom - offsetMob;
	}
}
