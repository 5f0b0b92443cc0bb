/*
 * Shows the pre-level overlay where the player picks wizards for each starting point, then starts
 * the level from a Play button. Touch input arrives as down, tap and up calls. Each one goes first
 * to PsevdoChoosePanel while that panel is active; otherwise it goes to the Play button and then
 * to the MagChooser slots. Every MagChooser holds an index into the shared wizards list and reads
 * its siblings' indices so that two slots never move onto the same wizard. The owner polls
 * isStart() to learn when Play was tapped, and must call dispose() last because it recycles the
 * bitmaps.
 */
package com.fennevo.game.Game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import com.fennevo.game.Assets;
import com.fennevo.game.Game.WizardsModule.Wizard;
import com.fennevo.game.R;
import com.fennevo.game.Screens.Game_Screen;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidMusic;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

public class PsevdoChooseScreen {

    private final Game_Screen game_screen;
    private final Paint helpPaint;
    private final Integer levelId;

    /**
     * pointFS must not be empty, because its first point positions the Play button even on level
     * 1. On other levels, slot i starts on wizards.get(i), so wizards needs at least as many
     * entries as pointFS.
     */
    public PsevdoChooseScreen(Game game,  ArrayList<Wizard> wizards, ArrayList<PointF> pointFS, Integer levelId, Game_Screen game_screen) {
        this.game_screen = game_screen;
        helpPaint = new Paint();
        // A translucent black (alpha 140 of 255), drawn over the whole canvas to dim the scene
        // behind the choosers.
        helpPaint.setARGB(140, 0, 0, 0);
        this.levelId = levelId;
        left = BitmapUtils.decodeScaledGame("Picture/buttonLeft.png");
        right = BitmapUtils.decodeScaledGame("Picture/buttonRight.png");

        main = BitmapUtils.decodeScaledGame("Picture/buttonGameUp.png");
        mainDown = BitmapUtils.decodeScaledGame("Picture/buttonGameDown.png");
        // The panel takes the same button bitmaps. While its isActive is true it receives all
        // drawing and touch input in place of this screen.
        psevdoChoosePanel = new PsevdoChoosePanel(game, levelId, main, mainDown, this);
        this.wizards = wizards;
        // Level 1 gets a single slot, at the first point, preset to the wizard whose magName is
        // "FireMag". If no wizard has that name, no slot is created at all.
        if (levelId == 1) {
            for (int i = 0; i < wizards.size(); i++) {
                if (wizards.get(i).magName.equals("FireMag")) {
                    magChoosers.add(new MagChooser(pointFS.get(0), i));
                    break;
                }
            }
        } else {
            for (int i = 0; i < pointFS.size(); i++) {
                magChoosers.add(new MagChooser(pointFS.get(i), i));
            }
        }

        // Centres the Play button horizontally on the screen, 300 scaled units above the first
        // slot point, using the bitmap's own size.
        CalculateUtils.setRectInCenter(rectFStart, Scale_X_Y.sizeX / 2, pointFS.get(0).y - 300 * Scale_X_Y.scaleGame, main.getHeight(), main.getWidth());
        // The pressed rectangle shares the same centre but is 6 and 8 scaled units smaller, so the
        // button seems to sink while held.
        CalculateUtils.setRectInCenter(rectFStartDown, Scale_X_Y.sizeX / 2, pointFS.get(0).y - 300 * Scale_X_Y.scaleGame, main.getHeight() - 6 * Scale_X_Y.scaleGame, main.getWidth() - 8 * Scale_X_Y.scaleGame);

        // Level 1 keeps whatever music is already playing; every other level loops the choose
        // track until Play starts the level music.
        if (levelId != 1) {
            GameAudioManager.getInstance().music.addMusic(AndroidMusic.MUSICS.CHOOSE);
            GameAudioManager.getInstance().music.play(AndroidMusic.MUSICS.CHOOSE, true);
        }

        playText = game.getContext().getString(R.string.play);
        paintText = new Paint();
        // The label is 65% of the button height.
        paintText.setTextSize((float) (rectFStart.height() * 0.65));
        paintText.setTypeface(Assets.getDefaultFont(game));
        paintText.setAntiAlias(true);
        paintText.setTextAlign(Paint.Align.CENTER);
        // ascent() is negative, so subtracting half of it moves the baseline below the centre,
        // which roughly centres the glyphs vertically.
        playTextPosition = new PointF(rectFStart.centerX(), rectFStart.centerY() - paintText.ascent() / 2);
        // A vertical gradient running from one text height above the baseline down to the
        // baseline, lighter at the top.
        paintText.setShader(new LinearGradient(Scale_X_Y.sizeX / 2f, playTextPosition.y - paintText.getTextSize(), Scale_X_Y.sizeX / 2f, playTextPosition.y, new int[]{Color.parseColor("#e0b191"), Color.parseColor("#9e7962")}, new float[]{0, 1}, Shader.TileMode.CLAMP));

        // A black outline copied from the fill paint with its shader removed. draw() paints it
        // after the fill so that it sits on top.
        paintTextStrokeForCost  = new Paint(paintText);
        paintTextStrokeForCost.setStyle(Paint.Style.STROKE);
        paintTextStrokeForCost.setStrokeWidth(3 * Scale_X_Y.scaleGame);
        paintTextStrokeForCost.setShader(null);
        paintTextStrokeForCost.setColor(Color.BLACK);
        paintTextStrokeForCost.setDither(true);
        paintTextStrokeForCost.setAntiAlias(true);
        paintTextStrokeForCost.setSubpixelText(true);
        paintTextStrokeForCost.setLinearText(true);

        // The pressed label is slightly smaller (64.2%) and uses a darker gradient, to match the
        // smaller pressed bitmap.
        paintTextPressed = new Paint(paintText);
        paintTextPressed.setTextSize((float) (rectFStart.height() * 0.642));
        paintTextPressed.setTypeface(Assets.getDefaultFont(game));
        paintTextPressed.setAntiAlias(true);
        paintTextPressed.setTextAlign(Paint.Align.CENTER);
        paintTextPressed.setShader(new LinearGradient(Scale_X_Y.sizeX / 2f, playTextPosition.y - paintTextPressed.getTextSize(), Scale_X_Y.sizeX / 2f, playTextPosition.y, new int[]{Color.parseColor("#d1a689"), Color.parseColor("#8d6c58")}, new float[]{0, 1}, Shader.TileMode.CLAMP));
        paintTextStrokeForCostPressed  = new Paint(paintTextPressed);
        paintTextStrokeForCostPressed.setStyle(Paint.Style.STROKE);
        paintTextStrokeForCostPressed.setStrokeWidth(2.9f * Scale_X_Y.scaleGame);
        paintTextStrokeForCostPressed.setShader(null);
        paintTextStrokeForCostPressed.setColor(Color.BLACK);
        paintTextStrokeForCostPressed.setDither(true);
        paintTextStrokeForCostPressed.setAntiAlias(true);
        paintTextStrokeForCostPressed.setSubpixelText(true);
        paintTextStrokeForCostPressed.setLinearText(true);
    }

    private PsevdoChoosePanel psevdoChoosePanel;

    public Bitmap left;

    public Bitmap right;

    public Bitmap main;

    public Bitmap mainDown;

    /**
     * One chooser per player slot. Each MagChooser scans this list to find which wizard indices
     * are already taken.
     */
    public ArrayList<MagChooser> magChoosers = new ArrayList<>();

    private final ArrayList<Wizard> wizards;
    /**
     * Set only by a tap on Play, and cleared again by restart().
     */
    public boolean isStart = false;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private  final String playText;
    private  final Paint paintText;
    private final PointF playTextPosition;
    private final Paint paintTextStrokeForCost;
    private final Paint paintTextPressed;
    private final Paint paintTextStrokeForCostPressed;

    private final RectF rectFStart = new RectF();
    private final RectF rectFStartDown = new RectF();

    /**
     * True while a finger pressed down on Play has not yet been lifted. It only selects which
     * bitmap and paints draw() uses.
     */
    private boolean isDownMain = false;

    public void draw(Canvas canvas) {
        if (psevdoChoosePanel.isActive) {
            psevdoChoosePanel.draw(canvas);
        } else {
            // Without the panel, the dim layer goes under the slots and the button, which are
            // drawn on top of it in this order.
            canvas.drawPaint(helpPaint);
            for(MagChooser magChooser : magChoosers) {
                magChooser.draw(canvas);
            }
            if (isDownMain) {
                canvas.drawBitmap(mainDown, null, rectFStartDown, paint);
                canvas.drawText(playText, playTextPosition.x,  playTextPosition.y, paintTextPressed);
                canvas.drawText(playText, playTextPosition.x,  playTextPosition.y, paintTextStrokeForCostPressed);
            } else {
                canvas.drawBitmap(main, null, rectFStart, paint);
                canvas.drawText(playText, playTextPosition.x,  playTextPosition.y, paintText);
                canvas.drawText(playText, playTextPosition.x,  playTextPosition.y, paintTextStrokeForCost);
            }
        }
    }

    /**
     * Clears the start flag and all press states but keeps each slot's chosen wizard, so the same
     * picks appear again.
     */
    public void restart() {
        isStart = false;
        isDownMain = false;
        for(MagChooser magChooser : magChoosers) {
            magChooser.dropDown();
        }
    }

    /**
     * Later draw or touch calls would find these bitmaps and the slot list cleared.
     */
    public void dispose() {
        left.recycle();
        left = null;

        right.recycle();
        right = null;

        main.recycle();
        main = null;

        mainDown.recycle();
        mainDown = null;

        magChoosers = null;

        if (psevdoChoosePanel != null) {
            psevdoChoosePanel.dispose();
            psevdoChoosePanel = null;
        }
    }

    /**
     * A finger lift clears the pressed look of the button and of every arrow, whether or not a tap
     * follows.
     */
    public void up() {
        if (psevdoChoosePanel.isActive) {
            psevdoChoosePanel.up();
        } else {
            isDownMain = false;
            for(MagChooser magChooser : magChoosers) {
                magChooser.dropDown();
            }
        }
    }

    /**
     * Returns true only when Play is hit. Arrow taps that change a wizard still return false.
     */
    public boolean tap(PointF pointF) {
        if (psevdoChoosePanel.isActive) {
            psevdoChoosePanel.tap(pointF);
        } else {
            if (rectFStart.contains(pointF.x, pointF.y)) {
                isStart = true;
                GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK, 1, 0);
                // Switches from the choose track to this level's music and asks for both ads to
                // start loading before play begins.
                GameAudioManager.getInstance().startLevelMusic(levelId);
                game_screen.game.getGoogleServicesManager().loadPostGameAd();
                game_screen.game.getGoogleServicesManager().loadPreGameAd();

                return true;
            }
            // Stops at the first slot that handles the point, so overlapping arrow zones change
            // only one slot.
            for (MagChooser magChooser : magChoosers) {
                if (magChooser.tap(pointF)) {
                    GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK, 1, 0);
                    break;
                }
            }
        }
        return false;
    }

    public void down(PointF pointF) {
        if (psevdoChoosePanel.isActive) {
            psevdoChoosePanel.down(pointF);
        } else {
            // The press test uses the normal-size rectangle, the same one tap() uses.
            if (rectFStart.contains(pointF.x, pointF.y)) {
                isDownMain = true;
                return;
            }
            // A slot accepts the press only where its arrow is drawn, so hidden arrows never
            // appear pressed.
            for (MagChooser magChooser : magChoosers) {
                if (magChooser.down(pointF)) {
                    return;
                }
            }
        }
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * Empty: all state changes here come from touch calls.
     */
    public void update() {

    }

    /**
     * A single slot: the wizard standing at position, with left and right arrows that step
     * currentMag through wizards. The arrows skip an index another slot holds, or swap with it
     * when there are only two wizards.
     */
    public class MagChooser {
        private final RectF rectFLeft = new RectF();
        private final RectF rectFRight = new RectF();
        private final RectF rectFLeftDown = new RectF();
        private final RectF rectFTapLeft = new RectF();
        private final RectF rectFTapRight = new RectF();
        private final RectF rectFRightDown = new RectF();
        private final RectF wizardRectF = new RectF();
        public boolean isDownLeft = false;
        public boolean isDownRight = false;
        public PointF position;
        /**
         * An index into wizards. Slots are expected to hold distinct values.
         */
        public int currentMag;

        public MagChooser(PointF position, int  currentMag) {
            this.position = position;
            this.currentMag = currentMag;
            // The arrows sit 100 scaled units either side of the point and 50 above it.
            CalculateUtils.setRectInCenter(rectFLeft, position.x - 100 * Scale_X_Y.scaleGame, position.y - 50 * Scale_X_Y.scaleGame, left.getHeight(), left.getWidth());
            CalculateUtils.setRectInCenter(rectFRight, position.x + 100 * Scale_X_Y.scaleGame, position.y - 50 * Scale_X_Y.scaleGame, right.getHeight(), right.getWidth());
            // The tap zones sit 110 units out and are 40 units larger in each size than the arrow
            // bitmaps, so they are easier to hit.
            CalculateUtils.setRectInCenter(rectFTapLeft, position.x - 110 * Scale_X_Y.scaleGame, position.y - 50 * Scale_X_Y.scaleGame, left.getHeight() + 40 * Scale_X_Y.scaleGame, left.getWidth() + 40 * Scale_X_Y.scaleGame);
            CalculateUtils.setRectInCenter(rectFTapRight, position.x + 110 * Scale_X_Y.scaleGame, position.y - 50 * Scale_X_Y.scaleGame, right.getHeight() + 40 * Scale_X_Y.scaleGame, right.getWidth() + 40 * Scale_X_Y.scaleGame);
            CalculateUtils.setRectInCenter(rectFLeftDown, position.x - 100 * Scale_X_Y.scaleGame, position.y - 50 * Scale_X_Y.scaleGame, left.getHeight() - 6 * Scale_X_Y.scaleGame, left.getWidth() - 6 * Scale_X_Y.scaleGame);
            CalculateUtils.setRectInCenter(rectFRightDown, position.x + 100 * Scale_X_Y.scaleGame, position.y - 50 * Scale_X_Y.scaleGame, right.getHeight() - 6 * Scale_X_Y.scaleGame, right.getWidth() - 6 * Scale_X_Y.scaleGame);

            // Bottom-centres the wizard's first wait frame at the point, lowered by that wizard's
            // own offset plus 47 scaled units.
            CalculateUtils.setRectInCenterBottom(wizardRectF, this.position.x, this.position.y + wizards.get(currentMag).wizardAnimationHandler.wizardOffset + 47 * Scale_X_Y.scaleGame, wizards.get(currentMag).wizardAnimationHandler.rectAnimWait.getHeight(), wizards.get(currentMag).wizardAnimationHandler.rectAnimWait.getWidth());
        }

        public void draw(Canvas canvas) {
            if (currentMag != 0) {
                // With more than two wizards, index 1 cannot skip past index 0 when another slot
                // holds 0. The arrow is then hidden, matching down() and tap().
                if (currentMag == 1 && wizards.size() != 2) {
                    boolean isHavePlayer = false;
                    for (MagChooser m : magChoosers) {
                        if (m.currentMag == 0) {
                            isHavePlayer = true;
                        }
                    }
                    if (!isHavePlayer) {
                        if (isDownLeft) {
                            canvas.drawBitmap(left, null, rectFLeftDown, paint);
                        } else {
                            canvas.drawBitmap(left, null, rectFLeft, paint);
                        }
                    }
                } else {
                    if (isDownLeft) {
                        canvas.drawBitmap(left, null, rectFLeftDown, paint);
                    } else {
                        canvas.drawBitmap(left, null, rectFLeft, paint);
                    }
                }
            }
            // This is the mirror rule for the right arrow near the end of the list. For example,
            // with 3 wizards, a slot on 1 hides its right arrow while another slot is on 2.
            if (currentMag != wizards.size() - 1) {
                if (wizards.size() != 2 && currentMag == wizards.size() - 2) {
                    boolean isHavePlayer = false;
                    for (MagChooser m : magChoosers) {
                        if (m.currentMag == wizards.size() - 1) {
                            isHavePlayer = true;
                        }
                    }
                    if (!isHavePlayer) {
                        if (isDownRight) {
                            canvas.drawBitmap(right, null, rectFRightDown, paint);
                        } else {
                            canvas.drawBitmap(right, null, rectFRight, paint);
                        }
                    }
                } else {
                    if (isDownRight) {
                        canvas.drawBitmap(right, null, rectFRightDown, paint);
                    } else {
                        canvas.drawBitmap(right, null, rectFRight, paint);
                    }
                }
            }
            // Draws only the wait-frame source rectangle of the wizard's sheet into the slot's
            // rectangle.
            canvas.drawBitmap(wizards.get(currentMag).wizardAnimationHandler.wizardWait, wizards.get(currentMag).wizardAnimationHandler.rectAnimWait.getRect(), wizardRectF, paint);
        }

        /**
         * Has to recompute the rectangle because every wizard has its own frame size and vertical
         * offset.
         */
        public void changeBitmap(int newCurrent) {
            currentMag = newCurrent;
            CalculateUtils.setRectInCenterBottom(wizardRectF, this.position.x, this.position.y + wizards.get(newCurrent).wizardAnimationHandler.wizardOffset + 47 * Scale_X_Y.scaleGame, wizards.get(newCurrent).wizardAnimationHandler.rectAnimWait.getHeight(), wizards.get(newCurrent).wizardAnimationHandler.rectAnimWait.getWidth());
        }

        /**
         * Repeats draw()'s visibility tests, so a press registers only on a visible arrow. It
         * returns true when a press was taken.
         */
        public boolean down(PointF pointF) {
            if (rectFTapLeft.contains(pointF.x, pointF.y)) {
                if (currentMag != 0) {
                    if (currentMag == 1 && wizards.size() != 2) {
                        boolean isHavePlayer = false;
                        for (MagChooser m : magChoosers) {
                            if (m.currentMag == 0) {
                                isHavePlayer = true;
                            }
                        }
                        if (!isHavePlayer) {
                            isDownLeft = true;
                            return true;
                        }
                    } else {
                        isDownLeft = true;
                        return true;
                    }
                }
            } else {
                if (rectFTapRight.contains(pointF.x, pointF.y) && currentMag != wizards.size() - 1) {
                    // When the slot is not next to last, or there are only two wizards, the right
                    // step is always possible.
                    if (wizards.size() == 2 || currentMag != wizards.size() - 2) {
                        isDownRight = true;
                        return true;
                    }
                    boolean isHavePlayer = false;
                    for (MagChooser m : magChoosers) {
                        if (m.currentMag == wizards.size() - 1) {
                            isHavePlayer = true;
                        }
                    }
                    if (!isHavePlayer) {
                        isDownRight = true;
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Resets only the pressed look. The chosen wizard stays.
         */
        public void dropDown() {

            isDownRight = false;
            isDownLeft = false;
        }

        /**
         * Steps the wizard left or right and returns true when something changed. The loop can
         * never match this slot itself, because it compares against a neighbouring index.
         */
        public boolean tap(PointF pointF) {
            if (rectFTapLeft.contains(pointF.x, pointF.y)) {
                if (currentMag != 0) {
                    for (MagChooser m : magChoosers) {
                        if (currentMag - 1 == m.currentMag) {
                            // With more than two wizards, an occupied neighbour is jumped over.
                            // For example, with slots on 2 and 3 of 4, tapping left on the slot at
                            // 3 moves it to 1. At index 1 there is nothing to jump to, so the tap
                            // fails.
                            if (wizards.size() != 2) {
                                if (currentMag != 1) {
                                    changeBitmap(currentMag - 2);
                                    return true;
                                }
                            } else {
                                // With exactly two wizards the slots swap. For example, slots on 0
                                // and 1: tapping left on the slot at 1 puts the other slot on 1
                                // and this slot on 0.
                                m.changeBitmap(currentMag);
                                changeBitmap(currentMag - 1);
                                return true;
                            }
                            return false;
                        }
                    }
                    // The neighbour is free, so the step is a plain move by one.
                    changeBitmap(currentMag - 1);
                    return true;
                }
            } else {
                if (rectFTapRight.contains(pointF.x, pointF.y) && currentMag != wizards.size() - 1) {
                    for (MagChooser m : magChoosers) {
                        if (currentMag + 1 == m.currentMag) {
                            if (wizards.size() != 2) {
                                if (currentMag != wizards.size() - 2) {
                                    changeBitmap(currentMag + 2);
                                    return true;
                                }
                            } else {
                                m.changeBitmap(currentMag);
                                changeBitmap(currentMag + 1);
                                return true;
                            }
                            return false;
                        }
                    }
                    // For example, with 3 wizards and slots on 0 and 1, tapping right on the slot
                    // at 1 finds 2 free and moves there.
                    changeBitmap(currentMag + 1);
                    return true;
                }
            }
            return false;
        }
    }
}
