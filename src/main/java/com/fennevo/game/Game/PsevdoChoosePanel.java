/*
 * Builds and draws a modal information panel over a dimmed screen for certain level numbers, with
 * one continue button that closes it. The constructor picks the panel bitmaps, pictures and
 * localized lines for the level and lays out rectangles from the screen size and scaleGame. It
 * then calls one of the ebushiy helpers to create the paints and text positions. draw reads those
 * fields and picks a branch from isFirstLevel, isSecondLevel and isTwoPanels. down and up only
 * switch the button's pressed look; tap closes the panel and, on level 1, sets isStart on the
 * owning PsevdoChooseScreen; dispose recycles every bitmap field, including the two button bitmaps
 * received from the caller.
 */
package com.fennevo.game.Game;

import static com.fennevo.game.framework.impl.Scale_X_Y.scaleGame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.fennevo.game.Assets;
import com.fennevo.game.R;
import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.GameAudioManager;
import com.fennevo.game.framework.impl.AndroidSound;
import com.fennevo.game.framework.impl.Scale_X_Y;
import com.fennevo.game.utils.BitmapUtils;
import com.fennevo.game.utils.CalculateUtils;

import java.util.ArrayList;

/**
 * Layout is computed once, in the constructor, and nothing recomputes it, so every rect and text
 * position reflects Scale_X_Y.sizeX, sizeY and scaleGame as they were when the panel was built.
 */
public class PsevdoChoosePanel {
    /**
     * FILTER_BITMAP_FLAG turns on bitmap filtering. This matters here because draw passes every
     * bitmap with a null source rect into a destination RectF, so each one is scaled to its
     * rectangle rather than drawn at native size.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    RectF rectFTwoPanel = new RectF();
    RectF rectFForButton = new RectF();
    /**
     * Destination for mainDown while the button is held. It has the same center as rectFForButton
     * but is 6*scaleGame shorter and 8*scaleGame narrower, so the pressed button appears to shrink
     * in place instead of shifting.
     */
    RectF rectFForButtonDown = new RectF();
    /**
     * Normal and pressed button bitmaps come from the caller, but dispose recycles them, so this
     * panel takes them over for the rest of their life.
     */
    private final Bitmap main;
    private final Bitmap mainDown;
    /**
     * Owning screen; tap writes its isStart flag when the level 1 tutorial is closed.
     */
    private final PsevdoChooseScreen psevdoChooseScreen;
    /**
     * The constructor sets this true for levels 1, 2, 3, 8, 12, 4, 9 and 17; for any other level
     * it stays false and draw paints nothing. tap sets it back to false, and callers read it
     * through isActive().
     */
    boolean isActive = false;
    RectF rectFOnePanel = new RectF();
    Bitmap bitmapPanelOne;
    Bitmap bitmapPanelTwo;
    /**
     * True from a down inside rectFForButton until the next up. It only decides which button
     * bitmap and which text paints draw uses; it does not decide whether a tap counts.
     */
    private boolean isDownMain = false;
    private final ArrayList<PointF> pointFSPanelOne = new ArrayList<>();
    private final ArrayList<PointF> pointFSPanelTwo = new ArrayList<>();
    private final ArrayList<String> statsPanelOne = new ArrayList<>();
    private final ArrayList<String> statsPanelTwo = new ArrayList<>();
    /**
     * Marks the level 1 tutorial layout in draw. It is also the only case in which tap sets
     * isStart on the owning screen.
     */
    private boolean isFirstLevel = false;
    /**
     * Marks the level 2 barrack comparison layout. draw checks it only after isFirstLevel is
     * false.
     */
    private boolean isSecondLevel = false;
    private final ArrayList<String> textForFirstLevel = new ArrayList<>();
    private final ArrayList<String> textForFirstLevelSecond = new ArrayList<>();
    private final ArrayList<String> textForFirstLevelThird = new ArrayList<>();
    private final ArrayList<PointF> pointFSForFirstLevel = new ArrayList<>();
    private final ArrayList<PointF> pointFSForFirstLevelSecond = new ArrayList<>();
    private final ArrayList<PointF> pointFSForFirstLevelThird = new ArrayList<>();
    private Paint paintForTextInFirstLvl = new Paint();
    private final ArrayList<String> textForIntroductionSecondLevel = new ArrayList<>();
    private final ArrayList<PointF> pointFSForIntroductionSecondLevel = new ArrayList<>();
    /**
     * Set for levels 4, 9 and 17, where a second panel with its own picture, name and stat column
     * is drawn below the first.
     */
    boolean isTwoPanels;
    Bitmap pictureOne;
    Bitmap pictureTwo;
    private Paint nameTowerPaint;
    private PointF nameTowerPointF;
    private PointF nameTowerPointFSecond;
    private Paint paintStats;
    private String nameTower;
    private String nameTowerTwo;
    private PointF playStrPosition;
    private Paint paintStr;
    private Paint paintTextBlack;
    private String namePanel;
    private Paint paintText;
    private String playText;
    private Paint paintTextStrokeForCost;
    private Paint paintTextPressed;
    private PointF playTextPosition;
    private Paint paintTextStrokeForCostPressed;
    RectF rectFPicture = new RectF();
    RectF rectFSecondPicture = new RectF();
    /**
     * Full-screen dimming paint: black at alpha 140 out of 255, about 55 percent opacity. draw
     * paints it before anything else so the panel sits over a darkened scene.
     */
    private final Paint helpPaint;
    private String nameSecondBarrack;
    private String nameFirstBarrack;
    private final PointF pointFForFirstBarrackName = new PointF();
    private final PointF pointFForSecondBarrackName = new PointF();
    private Paint paintBarrackName;
    private Paint paintForIntroductionSecondLevel;

    /**
     * The level checks are separate if statements, but their values never overlap, so at most one
     * branch runs. Each branch must set rectFForButton before calling its helper, because the
     * helpers size every font from rectFForButton.height().
     */
    public PsevdoChoosePanel(Game game, int levelNumber, Bitmap main, Bitmap mainDown, PsevdoChooseScreen psevdoChooseScreen) {
        this.main = main;
        this.psevdoChooseScreen = psevdoChooseScreen;
        helpPaint = new Paint();
        helpPaint.setARGB(140, 0, 0, 0);

        this.mainDown = mainDown;

        // Tutorial panel shown before the first level
        if (levelNumber == 1) {
            bitmapPanelOne = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/Panel3.png");
            isFirstLevel = true;

            // The panel is centered horizontally, 110*scaleGame above the screen's vertical
            // center; setRectInCenter takes the height before the width. The button rects below
            // hang off rectFOnePanel.bottom, so this call must come first. With scaleGame 1 and a
            // panel bottom at 1500, the button center lands at y 1645.
            CalculateUtils.setRectInCenter(rectFOnePanel, Scale_X_Y.sizeX / 2, Scale_X_Y.sizeY / 2 - 110 * scaleGame, bitmapPanelOne.getHeight(), bitmapPanelOne.getWidth());
            CalculateUtils.setRectInCenter(rectFForButton, Scale_X_Y.sizeX / 2, rectFOnePanel.bottom + 145 * scaleGame, main.getHeight(), main.getWidth());
            // Same center as the normal button but 6*scaleGame shorter and 8*scaleGame narrower,
            // which gives the pressed-in look.
            CalculateUtils.setRectInCenter(rectFForButtonDown, Scale_X_Y.sizeX / 2, rectFOnePanel.bottom + 145 * scaleGame, main.getHeight() - 6 * scaleGame, main.getWidth() - 8 * scaleGame);
            nameTower = game.getContext().getString(R.string.goal_title);
            // statsPanelOne must be filled before ebushiyText3ForTutorialPlashka runs. The helper
            // adds one position per entry, reading statsPanelOne.size(), and draw indexes
            // pointFSPanelOne with that same loop bound.
            statsPanelOne.add(game.getContext().getString(R.string.instruction_phrase_1));
            statsPanelOne.add(game.getContext().getString(R.string.instruction_phrase_2));

            // Three blocks of two lines each. The helper adds exactly two positions per block, and
            // draw indexes those positions by each list's size, so each of these lists can hold at
            // most two entries.
            textForFirstLevel.add(game.getContext().getString(R.string.instruction_phrase_3));
            textForFirstLevel.add(game.getContext().getString(R.string.instruction_phrase_4));
            textForFirstLevelSecond.add(game.getContext().getString(R.string.instruction_phrase_5));
            textForFirstLevelSecond.add(game.getContext().getString(R.string.instruction_phrase_6));
            textForFirstLevelThird.add(game.getContext().getString(R.string.instruction_phrase_7));
            textForFirstLevelThird.add(game.getContext().getString(R.string.instruction_phrase_8));

            isActive = true;
            // Runs after the button rects exist, because every font size in the helper is a
            // fraction of rectFForButton.height().
            ebushiyText3ForTutorialPlashka(game);
        }

        if (levelNumber == 2) {
            // Level 2 shows two barrack types side by side on one panel bitmap, with no tower
            // picture. The panel and button use the same offsets as level 1.
            bitmapPanelOne = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/plashkaSecondLvl.png");
            CalculateUtils.setRectInCenter(rectFOnePanel, Scale_X_Y.sizeX / 2, Scale_X_Y.sizeY / 2 - 110 * scaleGame, bitmapPanelOne.getHeight(), bitmapPanelOne.getWidth());
            CalculateUtils.setRectInCenter(rectFForButton, Scale_X_Y.sizeX / 2, rectFOnePanel.bottom + 145 * scaleGame, main.getHeight(), main.getWidth());
            CalculateUtils.setRectInCenter(rectFForButtonDown, Scale_X_Y.sizeX / 2, rectFOnePanel.bottom + 145 * scaleGame, main.getHeight() - 6 * scaleGame, main.getWidth() - 8 * scaleGame);
            nameFirstBarrack = game.getContext().getString(R.string.tower_defenders);
            nameSecondBarrack = game.getContext().getString(R.string.tower_swordsmans);
            // namePanel is set here and then set again by ebushiyText3ForSecondTutorialPlashka, to
            // the same instruction_title resource.
            namePanel = game.getContext().getString(R.string.instruction_title);
            // Each column gets three lines. draw walks both columns with one index bounded by
            // statsPanelOne.size(), so statsPanelTwo must be at least as long as statsPanelOne.
            statsPanelOne.add(game.getContext().getString(R.string.tower_low_damage));
            statsPanelOne.add(game.getContext().getString(R.string.tower_high_protection));
            statsPanelOne.add(game.getContext().getString(R.string.tower_high_hp));

            statsPanelTwo.add(game.getContext().getString(R.string.tower_high_damage));
            statsPanelTwo.add(game.getContext().getString(R.string.tower_low_protection));
            statsPanelTwo.add(game.getContext().getString(R.string.tower_avarage_hp));

            // Two intro lines, matching the two positions the helper adds for
            // paintForIntroductionSecondLevel.
            textForIntroductionSecondLevel.add(game.getContext().getString(R.string.tower_instruction));
            textForIntroductionSecondLevel.add("");

            // The helper reads statsPanelOne.size() to create the stat positions for both columns,
            // so all stat lines are added before this call.
            ebushiyText3ForSecondTutorialPlashka(game);
            isActive = true;
            isSecondLevel = true;
        }

        // Single panel announcing a newly opened tower
        if (levelNumber == 3 || levelNumber == 8 || levelNumber == 12) {
            // Levels 3, 8 and 12 share this single-panel layout. Only the picture, the tower name
            // resource and the four stat lines differ between them.
            bitmapPanelOne = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/Panel1.png");
            bitmapPanelTwo = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/Panel2.png");

            if (levelNumber == 3) {
                pictureOne = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/p1.png");
                nameTower = game.getContext().getString(R.string.boe_tower_name_2);
                // The numbers shown are passed as format arguments to the string resources. For
                // example, level 3 gets level 2, damage 18, a low rate and cost 250, so these
                // values exist only in this code.
                statsPanelOne.add(game.getContext().getString(R.string.tower_level_number, 2));
                statsPanelOne.add(game.getContext().getString(R.string.tower_damage_value, 18));
                statsPanelOne.add(game.getContext().getString(R.string.tower_rate_low));
                statsPanelOne.add(game.getContext().getString(R.string.tower_cost_value, 250));
            } else if (levelNumber == 8) {
                pictureOne = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/p2.png");
                nameTower = game.getContext().getString(R.string.boe_tower_name_3);

                statsPanelOne.add(game.getContext().getString(R.string.tower_level_number, 2));
                statsPanelOne.add(game.getContext().getString(R.string.tower_damage_value, 36));
                statsPanelOne.add(game.getContext().getString(R.string.tower_rate_medium));
                statsPanelOne.add(game.getContext().getString(R.string.tower_cost_value, 500));
            } else {
                pictureOne = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/p3.png");
                nameTower = game.getContext().getString(R.string.boe_tower_name_4);
                statsPanelOne.add(game.getContext().getString(R.string.tower_level_number, 2));
                statsPanelOne.add(game.getContext().getString(R.string.tower_damage_value, 58));
                statsPanelOne.add(game.getContext().getString(R.string.tower_rate_medium));
                statsPanelOne.add(game.getContext().getString(R.string.tower_cost_value, 1000));
            }

            // The panel is centered 170*scaleGame above the screen's vertical center. The
            // picture's top-left corner sits 56*scaleGame right of and 200*scaleGame below the
            // panel's top-left corner, and the button center is 170*scaleGame below the panel's
            // bottom. With scaleGame 1 and the panel top at 300, the picture starts at y 500.
            CalculateUtils.setRectInCenter(rectFOnePanel, Scale_X_Y.sizeX / 2, Scale_X_Y.sizeY / 2 - 170 * scaleGame, bitmapPanelOne.getHeight(), bitmapPanelOne.getWidth());
            CalculateUtils.setRectInTopLeft(rectFPicture, rectFOnePanel.left + 56 * scaleGame, rectFOnePanel.top + 200 * scaleGame, pictureOne.getHeight(), pictureOne.getWidth());
            CalculateUtils.setRectInCenter(rectFForButton, Scale_X_Y.sizeX / 2, rectFOnePanel.bottom + 170 * scaleGame, main.getHeight(), main.getWidth());
            CalculateUtils.setRectInCenter(rectFForButtonDown, Scale_X_Y.sizeX / 2, rectFOnePanel.bottom + 170 * scaleGame, main.getHeight() - 6 * scaleGame, main.getWidth() - 8 * scaleGame);

            isActive = true;
            // ebushiyText creates nameTowerPaint, paintStats and one stat position per
            // statsPanelOne entry, so the four stat lines above must already be in place.
            ebushiyText(game);
        }

        // Two panels comparing the attacking and the defending barracks
        if (levelNumber == 4 || levelNumber == 9 || levelNumber == 17) {
            bitmapPanelOne = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/Panel1.png");
            bitmapPanelTwo = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/Panel2.png");
            // Makes draw take the two-panel branch, which adds bitmapPanelTwo, pictureTwo,
            // nameTowerTwo and the statsPanelTwo column.
            isTwoPanels = true;
            if (levelNumber == 4) {
                pictureOne = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/p4.png");
                pictureTwo = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/p5.png");
                nameTower = game.getContext().getString(R.string.tower_attacking_name, 2);
                nameTowerTwo = game.getContext().getString(R.string.tower_defence_name, 2);

                // knights_damage_value takes two numbers, for example 24 and 30 on level 4. Each
                // panel gets five lines, and ebushiyTextForSecond creates one position per
                // statsPanelTwo entry.
                statsPanelOne.add(game.getContext().getString(R.string.knights_damage_value, 24, 30));
                statsPanelOne.add(game.getContext().getString(R.string.knights_hp, 150));
                statsPanelOne.add(game.getContext().getString(R.string.knights_defence_rate_mediun));
                statsPanelOne.add(game.getContext().getString(R.string.knight_cost, 40));
                statsPanelOne.add(game.getContext().getString(R.string.knights_upgrade_cost, 220));

                statsPanelTwo.add(game.getContext().getString(R.string.knights_damage_value, 14, 18));
                statsPanelTwo.add(game.getContext().getString(R.string.knights_hp, 180));
                statsPanelTwo.add(game.getContext().getString(R.string.knights_defence_rate_high));
                statsPanelTwo.add(game.getContext().getString(R.string.knight_cost, 40));
                statsPanelTwo.add(game.getContext().getString(R.string.knights_upgrade_cost, 220));
            } else if (levelNumber == 9) {
                pictureOne = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/p6.png");
                pictureTwo = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/p7.png");
                nameTower = game.getContext().getString(R.string.tower_attacking_name, 3);
                nameTowerTwo = game.getContext().getString(R.string.tower_defence_name, 3);

                statsPanelOne.add(game.getContext().getString(R.string.knights_damage_value, 35, 40));
                statsPanelOne.add(game.getContext().getString(R.string.knights_hp, 230));
                statsPanelOne.add(game.getContext().getString(R.string.knights_defence_rate_mediun));
                statsPanelOne.add(game.getContext().getString(R.string.knight_cost, 70));
                statsPanelOne.add(game.getContext().getString(R.string.knights_upgrade_cost, 440));

                statsPanelTwo.add(game.getContext().getString(R.string.knights_damage_value, 20, 26));
                statsPanelTwo.add(game.getContext().getString(R.string.knights_hp, 260));
                statsPanelTwo.add(game.getContext().getString(R.string.knights_defence_rate_high));
                statsPanelTwo.add(game.getContext().getString(R.string.knight_cost, 70));
                statsPanelTwo.add(game.getContext().getString(R.string.knights_upgrade_cost, 440));

            } else {
                pictureOne = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/p8.png");
                pictureTwo = BitmapUtils.decodeScaledGame("Picture/ChoosePanels/p9.png");
                nameTower = game.getContext().getString(R.string.tower_attacking_name, 4);
                nameTowerTwo = game.getContext().getString(R.string.tower_defence_name, 4);

                statsPanelOne.add(game.getContext().getString(R.string.knights_damage_value, 50, 50));
                statsPanelOne.add(game.getContext().getString(R.string.knights_hp, 320));
                statsPanelOne.add(game.getContext().getString(R.string.knights_defence_rate_high));
                statsPanelOne.add(game.getContext().getString(R.string.knight_cost, 105));
                statsPanelOne.add(game.getContext().getString(R.string.knights_upgrade_cost, 900));
                statsPanelTwo.add(game.getContext().getString(R.string.knights_damage_value, 30, 36));
                statsPanelTwo.add(game.getContext().getString(R.string.knights_hp, 360));
                statsPanelTwo.add(game.getContext().getString(R.string.knights_defence_rate_over_high));
                statsPanelTwo.add(game.getContext().getString(R.string.knight_cost, 105));
                statsPanelTwo.add(game.getContext().getString(R.string.knights_upgrade_cost, 900));
            }

            // Panel one is centered 385*scaleGame above the screen center, and panel two is
            // centered 280*scaleGame below panel one's bottom. Example with scaleGame 1, sizeY
            // 2000 and panel heights 600 and 400: panel one spans 315 to 915, panel two spans 995
            // to 1395, and the button center is at 1515.
            CalculateUtils.setRectInCenter(rectFOnePanel, Scale_X_Y.sizeX / 2, Scale_X_Y.sizeY / 2 - 385 * scaleGame, bitmapPanelOne.getHeight(), bitmapPanelOne.getWidth());
            CalculateUtils.setRectInCenter(rectFTwoPanel, Scale_X_Y.sizeX / 2, rectFOnePanel.bottom + 280 * scaleGame, bitmapPanelTwo.getHeight(), bitmapPanelTwo.getWidth());
            CalculateUtils.setRectInTopLeft(rectFPicture, rectFOnePanel.left + 56 * scaleGame, rectFOnePanel.top + 200 * scaleGame, pictureOne.getHeight(), pictureOne.getWidth());
            // The second picture takes its x from rectFOnePanel.left. It lines up with panel two
            // because both panels are centered on sizeX/2, so they share a left edge whenever
            // their widths match.
            CalculateUtils.setRectInTopLeft(rectFSecondPicture, rectFOnePanel.left + 56 * scaleGame, rectFTwoPanel.top + 92 * scaleGame, pictureTwo.getHeight(), pictureTwo.getWidth());

            // The button hangs below panel two here rather than panel one, so rectFTwoPanel must
            // be laid out first.
            CalculateUtils.setRectInCenter(rectFForButton, Scale_X_Y.sizeX / 2, rectFTwoPanel.bottom + 120 * scaleGame, main.getHeight(), main.getWidth());
            CalculateUtils.setRectInCenter(rectFForButtonDown, Scale_X_Y.sizeX / 2, rectFTwoPanel.bottom + 120 * scaleGame, main.getHeight() - 6 * scaleGame, main.getWidth() - 8 * scaleGame);
            isActive = true;
            ebushiyText(game);
            ebushiyTextForSecond();
            // ebushiyText creates nameTowerPaint, so this horizontal squeeze must follow that
            // call; run earlier, it would act on a null field. The squeeze applies to both tower
            // names, because draw renders both with this paint.
            nameTowerPaint.setTextScaleX(0.95F);
        }
    }

    /**
     * Only a touch inside the normal button rect turns on the pressed look. A touch elsewhere
     * leaves isDownMain as it was.
     */
    public void down(PointF pointF) {
        if (rectFForButton.contains(pointF.x, pointF.y)) {
            isDownMain = true;
        }
    }

    /**
     * Clears the pressed look wherever the finger lifts; whether the button fires is decided
     * separately by tap.
     */
    public void up() {
        isDownMain = false;
    }

    /**
     * Draw order sets the stacking: dim overlay, then panel bitmaps, pictures and text, and the
     * button last. When isActive is false, nothing is drawn.
     */
    public void draw(Canvas canvas) {
        if (isActive) {
            // drawPaint floods the whole canvas clip with the translucent black helpPaint, dimming
            // the scene underneath.
            canvas.drawPaint(helpPaint);
            if (isFirstLevel) {
                // The tutorial panel has no picture. It draws the stat lines, the centered title,
                // the goal name and then the three two-line instruction blocks, all from positions
                // made by ebushiyText3ForTutorialPlashka.
                canvas.drawBitmap(bitmapPanelOne, null, rectFOnePanel, paint);
                for (int i = 0; i < statsPanelOne.size(); i++) {
                    canvas.drawText(statsPanelOne.get(i), pointFSPanelOne.get(i).x, pointFSPanelOne.get(i).y, paintStats);
                }
                canvas.drawText(namePanel, playStrPosition.x, playStrPosition.y, paintStr);
                canvas.drawText(nameTower, nameTowerPointF.x, nameTowerPointF.y, nameTowerPaint);
                for (int i = 0; i < textForFirstLevel.size(); i++) {
                    canvas.drawText(textForFirstLevel.get(i), pointFSForFirstLevel.get(i).x, pointFSForFirstLevel.get(i).y, paintForTextInFirstLvl);
                }
                for (int i = 0; i < textForFirstLevelSecond.size(); i++) {
                    canvas.drawText(textForFirstLevelSecond.get(i), pointFSForFirstLevelSecond.get(i).x, pointFSForFirstLevelSecond.get(i).y, paintForTextInFirstLvl);
                }
                for (int i = 0; i < textForFirstLevelThird.size(); i++) {
                    canvas.drawText(textForFirstLevelThird.get(i), pointFSForFirstLevelThird.get(i).x, pointFSForFirstLevelThird.get(i).y, paintForTextInFirstLvl);
                }
            } else {

                if (isSecondLevel) {
                    canvas.drawBitmap(bitmapPanelOne, null, rectFOnePanel, paint);
                    for (int i = 0; i < statsPanelOne.size(); i++) {
                        canvas.drawText(statsPanelOne.get(i), pointFSPanelOne.get(i).x, pointFSPanelOne.get(i).y, paintStats);
                        // statsPanelTwo is read with the index from statsPanelOne's loop, which is
                        // why the constructor fills both columns with the same number of lines.
                        canvas.drawText(statsPanelTwo.get(i), pointFSPanelTwo.get(i).x, pointFSPanelTwo.get(i).y, paintStats);
                    }
                    canvas.drawText(namePanel, playStrPosition.x, playStrPosition.y, paintStr);
                    canvas.drawText(nameFirstBarrack, pointFForFirstBarrackName.x, pointFForFirstBarrackName.y, paintBarrackName);
                    canvas.drawText(nameSecondBarrack, pointFForSecondBarrackName.x, pointFForSecondBarrackName.y, paintBarrackName);
                    for (int i = 0; i < textForIntroductionSecondLevel.size(); i++) {
                        canvas.drawText(textForIntroductionSecondLevel.get(i), pointFSForIntroductionSecondLevel.get(i).x, pointFSForIntroductionSecondLevel.get(i).y, paintForIntroductionSecondLevel);
                    }
                } else {
                    // Single-panel layout for levels 3, 8 and 12: panel, picture, stats, title and
                    // tower name.
                    if (!isTwoPanels) {
                        canvas.drawBitmap(bitmapPanelOne, null, rectFOnePanel, paint);
                        canvas.drawBitmap(pictureOne, null, rectFPicture, paint);
                        for (int i = 0; i < statsPanelOne.size(); i++) {
                            canvas.drawText(statsPanelOne.get(i), pointFSPanelOne.get(i).x, pointFSPanelOne.get(i).y, paintStats);
                        }
                        canvas.drawText(namePanel, playStrPosition.x, playStrPosition.y, paintStr);
                        canvas.drawText(nameTower, nameTowerPointF.x, nameTowerPointF.y, nameTowerPaint);

                    } else {
                        // Both panel backgrounds and pictures are drawn before their text so the
                        // text sits on top. Both tower names use nameTowerPaint at different
                        // anchors.
                        canvas.drawBitmap(bitmapPanelOne, null, rectFOnePanel, paint);
                        canvas.drawBitmap(pictureOne, null, rectFPicture, paint);
                        canvas.drawBitmap(bitmapPanelTwo, null, rectFTwoPanel, paint);
                        canvas.drawBitmap(pictureTwo, null, rectFSecondPicture, paint);
                        for (int i = 0; i < statsPanelOne.size(); i++) {
                            canvas.drawText(statsPanelOne.get(i), pointFSPanelOne.get(i).x, pointFSPanelOne.get(i).y, paintStats);
                        }
                        canvas.drawText(namePanel, playStrPosition.x, playStrPosition.y, paintStr);
                        canvas.drawText(nameTower, nameTowerPointF.x, nameTowerPointF.y, nameTowerPaint);
                        for (int i = 0; i < statsPanelTwo.size(); i++) {
                            canvas.drawText(statsPanelTwo.get(i), pointFSPanelTwo.get(i).x, pointFSPanelTwo.get(i).y, paintStats);
                        }
                        canvas.drawText(nameTowerTwo, nameTowerPointFSecond.x, nameTowerPointFSecond.y, nameTowerPaint);
                    }
                }
            }

            // Fill and stroke are drawn with the same text at the same position. The stroke goes
            // second, so its black outline lies over the gradient fill. The pressed pair uses
            // slightly smaller text to match the smaller button rect.
            if (isDownMain) {
                canvas.drawBitmap(mainDown, null, rectFForButtonDown, paint);

                canvas.drawText(playText, playTextPosition.x, playTextPosition.y, paintTextPressed);
                canvas.drawText(playText, playTextPosition.x, playTextPosition.y, paintTextStrokeForCostPressed);
            } else {
                canvas.drawBitmap(main, null, rectFForButton, paint);

                canvas.drawText(playText, playTextPosition.x, playTextPosition.y, paintText);
                canvas.drawText(playText, playTextPosition.x, playTextPosition.y, paintTextStrokeForCost);
            }
        }
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * The hit test uses the normal button rect, not the smaller pressed one. Both paths return
     * false, so callers cannot tell a hit from the return value and must read isActive() to see
     * that the panel closed. A hit plays the click sound once.
     */
    public boolean tap(PointF pointF) {
        if (rectFForButton.contains(pointF.x, pointF.y)) {
            GameAudioManager.getInstance().sound.play(AndroidSound.SOUNDS.GAME_CLICK, 1, 0);
            isActive = false;
            if (isFirstLevel) {
                // Only the level 1 tutorial starts the screen from here. Closing any other panel
                // just clears isActive.
                psevdoChooseScreen.isStart = true;
            }
            return false;
        }
        return false;
    }

    /**
     * Call this only once the panel will not be tapped or drawn while active again. tap reads
     * rectFForButton and draw reads the paints and names, and this method nulls those fields.
     */
    public void dispose() {
        rectFTwoPanel = null;
        rectFForButton = null;
        rectFPicture = null;
        rectFSecondPicture = null;
        rectFForButtonDown = null;
        // Recycles the two button bitmaps passed into the constructor as well as the bitmaps this
        // class decoded. The caller must not draw main or mainDown after this.
        CalculateUtils.recycleBitmap(pictureOne);
        CalculateUtils.recycleBitmap(pictureTwo);
        CalculateUtils.recycleBitmap(bitmapPanelTwo);
        CalculateUtils.recycleBitmap(bitmapPanelOne);
        CalculateUtils.recycleBitmap(main);
        CalculateUtils.recycleBitmap(mainDown);
        paintText = null;
        paintTextPressed = null;
        paintStr = null;
        paintTextBlack = null;
        namePanel = null;
        playText = null;
        paintTextStrokeForCost = null;
        paintTextStrokeForCostPressed = null;
        nameTower = null;
        nameTowerTwo = null;
        nameTowerPaint = null;
        // Lists are final, so they are emptied rather than nulled.
        pointFSPanelOne.clear();
        pointFSPanelTwo.clear();
        statsPanelOne.clear();
        statsPanelTwo.clear();
        textForFirstLevel.clear();
        textForFirstLevelSecond.clear();
        textForFirstLevelThird.clear();
        pointFSForFirstLevel.clear();
        pointFSForFirstLevelSecond.clear();
        pointFSForFirstLevelThird.clear();
        textForIntroductionSecondLevel.clear();
        pointFSForIntroductionSecondLevel.clear();


    }

    /**
     * Builds the paints and positions for the level 1 tutorial. Every font size is a fraction of
     * the button height; with a height of 120 the sizes are 22.2 for the instruction text, 41.4
     * for the goal name, 33.6 for the stats, 54.6 for the title and 62.4 for the continue label.
     */
    public void ebushiyText3ForTutorialPlashka(Game game) {
        paintForTextInFirstLvl = new Paint();
        paintForTextInFirstLvl.setTextSize(0.185F * rectFForButton.height());
        paintForTextInFirstLvl.setAntiAlias(true);
        paintForTextInFirstLvl.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.ITALIC));
        paintForTextInFirstLvl.setStyle(Paint.Style.FILL);
        paintForTextInFirstLvl.setLinearText(true);

        paintForTextInFirstLvl.setTextAlign(Paint.Align.LEFT);
        paintForTextInFirstLvl.setColor(Color.parseColor("#000000"));

        for (int i = 0; i < 2; i++) {
            pointFSForFirstLevel.add(new PointF(rectFOnePanel.left + 520 * scaleGame, rectFOnePanel.top + 510 * scaleGame + 32 * scaleGame * i));
        }

        for (int i = 0; i < 2; i++) {
            pointFSForFirstLevelSecond.add(new PointF(rectFOnePanel.left + 520 * scaleGame, rectFOnePanel.top + 730 * scaleGame + 32 * scaleGame * i));
        }

        for (int i = 0; i < 2; i++) {
            pointFSForFirstLevelThird.add(new PointF(rectFOnePanel.left + 110 * scaleGame, rectFOnePanel.top + 952 * scaleGame + 32 * scaleGame * i));
        }

        // The goal name uses center alignment, so its x is the panel's center, and its baseline is
        // 185*scaleGame below the panel top.
        nameTowerPointF = new PointF(rectFOnePanel.centerX() - 0 * scaleGame, rectFOnePanel.top + 185 * scaleGame);
        nameTowerPaint = new Paint();
        nameTowerPaint.setTextSize(0.345F * rectFForButton.height());
        nameTowerPaint.setAntiAlias(true);
        nameTowerPaint.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        nameTowerPaint.setStyle(Paint.Style.FILL);
        nameTowerPaint.setLinearText(true);
        nameTowerPaint.setTextAlign(Paint.Align.CENTER);
        nameTowerPaint.setColor(Color.parseColor("#ffedc7"));

        paintStats = new Paint();
        paintStats.setTextSize(0.28F * rectFForButton.height());
        paintStats.setAntiAlias(true);
        paintStats.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.ITALIC));
        paintStats.setStyle(Paint.Style.FILL);
        paintStats.setLinearText(true);
        paintStats.setTextAlign(Paint.Align.LEFT);
        paintStats.setColor(Color.parseColor("#ffffff"));

        // Left-aligned stat rows 60*scaleGame apart starting 240*scaleGame below the panel top.
        // The tutorial's two stats land at offsets 240 and 300.
        for (int i = 0; i < statsPanelOne.size(); i++) {
            pointFSPanelOne.add(new PointF(rectFOnePanel.left + 60 * scaleGame, rectFOnePanel.top + 240 * scaleGame + 60 * scaleGame * i));
        }

        namePanel = game.getContext().getString(R.string.instruction_title);
        // The title is centered on sizeX/2. This is also the panel's center because the panel was
        // centered there, and the baseline sits 87*scaleGame below the panel top.
        playStrPosition = new PointF(Scale_X_Y.sizeX / 2 - 0 * scaleGame, rectFOnePanel.top + 87 * scaleGame);
        paintStr = new Paint();
        paintStr.setTextSize(0.455f * rectFForButton.height());
        paintStr.setAntiAlias(true);
        paintStr.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        paintStr.setStyle(Paint.Style.FILL);
        paintStr.setLinearText(true);

        paintStr.setTextAlign(Paint.Align.CENTER);
        paintStr.setColor(Color.parseColor("#d2d2d2"));

        // Copies paintStr so size, alignment and typeface carry over, then turns the copy into a
        // black outline paint.
        paintTextBlack = new Paint(paintStr);
        paintTextBlack.setStyle(Paint.Style.STROKE);
        paintTextBlack.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        paintTextBlack.setStrokeWidth(2.25f * scaleGame);
        paintTextBlack.setShader(null);
        paintTextBlack.setColor(Color.BLACK);
        paintTextBlack.setDither(true);
        paintTextBlack.setAntiAlias(true);
        paintTextBlack.setSubpixelText(true);

        playText = game.getContext().getString(R.string.continue_string);
        paintText = new Paint();
        paintText.setTextSize((float) (0.52 * rectFForButton.height()));
        paintText.setTypeface(Assets.getDefaultFont(game));
        paintText.setAntiAlias(true);
        paintText.setTextAlign(Paint.Align.CENTER);
        // ascent() is negative, so subtracting half of it moves the baseline down and centers the
        // label vertically on the button. If ascent() returns -48, the baseline is 24 pixels below
        // the button center.
        playTextPosition = new PointF(rectFForButton.centerX(), rectFForButton.centerY() - paintText.ascent() / 2);
        paintText.setLinearText(true);
        // Vertical gradient from one text size above the baseline down to the baseline, running
        // from the first color to the second. CLAMP keeps the end colors beyond that span.
        Shader shader = new LinearGradient(Scale_X_Y.sizeX / 2F, playTextPosition.y - paintText.getTextSize(), Scale_X_Y.sizeX / 2F, playTextPosition.y,
                new int[]{Color.parseColor("#e0b191"), Color.parseColor("#9e7962")}, new float[]{0, 1},
                Shader.TileMode.CLAMP);
        paintText.setShader(shader);
        // The outline copy inherits size, typeface and alignment from paintText. Its shader is
        // cleared because a shader would override the black color.
        paintTextStrokeForCost = new Paint(paintText);
        paintTextStrokeForCost.setStyle(Paint.Style.STROKE);
        paintTextStrokeForCost.setStrokeWidth(3 * scaleGame);
        paintTextStrokeForCost.setShader(null);
        paintTextStrokeForCost.setColor(Color.BLACK);
        paintTextStrokeForCost.setDither(true);
        paintTextStrokeForCost.setAntiAlias(true);
        paintTextStrokeForCost.setSubpixelText(true);

        // The pressed label is a touch smaller (0.5125 against 0.52 of the button height) but
        // keeps the same baseline. Its gradient is rebuilt with its own colors over its own text
        // size.
        paintTextPressed = new Paint(paintText);
        paintTextPressed.setTextSize((float) (0.5125 * rectFForButton.height()));
        paintTextPressed.setTypeface(Assets.getDefaultFont(game));
        paintTextPressed.setAntiAlias(true);
        paintTextPressed.setTextAlign(Paint.Align.CENTER);
        paintTextPressed.setLinearText(true);
        Shader shader2 = new LinearGradient(Scale_X_Y.sizeX / 2F, playTextPosition.y - paintTextPressed.getTextSize(), Scale_X_Y.sizeX / 2F, playTextPosition.y,
                new int[]{Color.parseColor("#d1a689"), Color.parseColor("#8d6c58")}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        paintTextPressed.setShader(shader2);
        paintTextStrokeForCostPressed = new Paint(paintTextPressed);
        paintTextStrokeForCostPressed.setStyle(Paint.Style.STROKE);
        // The pressed outline is 2.9*scaleGame wide, against 3*scaleGame for the normal one, in
        // step with the smaller pressed text.
        paintTextStrokeForCostPressed.setStrokeWidth(2.9f * scaleGame);
        paintTextStrokeForCostPressed.setShader(null);
        paintTextStrokeForCostPressed.setColor(Color.BLACK);
        paintTextStrokeForCostPressed.setDither(true);
        paintTextStrokeForCostPressed.setAntiAlias(true);
        paintTextStrokeForCostPressed.setSubpixelText(true);
    }

    /**
     * Builds the paints and positions for the level 2 comparison panel. The title and
     * continue-button paints are built the same way as in the level 1 helper.
     */
    public void ebushiyText3ForSecondTutorialPlashka(Game game) {
        paintBarrackName = new Paint();
        paintBarrackName.setTextSize(0.38F * rectFForButton.height());
        paintBarrackName.setAntiAlias(true);
        paintBarrackName.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        paintBarrackName.setStyle(Paint.Style.FILL);
        paintBarrackName.setLinearText(true);
        paintBarrackName.setTextAlign(Paint.Align.CENTER);
        paintBarrackName.setColor(Color.parseColor("#870a00"));
        // Both barrack names sit on one row 415*scaleGame below the panel top, centered at x
        // offsets 240 and 650, above their stat columns.
        pointFForFirstBarrackName.set(rectFOnePanel.left + 240 * scaleGame, rectFOnePanel.top + 415 * scaleGame);
        pointFForSecondBarrackName.set(rectFOnePanel.left + 650 * scaleGame, rectFOnePanel.top + 415 * scaleGame);

        paintForIntroductionSecondLevel = new Paint();
        paintForIntroductionSecondLevel.setTextSize(0.37F * rectFForButton.height());
        paintForIntroductionSecondLevel.setAntiAlias(true);
        paintForIntroductionSecondLevel.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        paintForIntroductionSecondLevel.setStyle(Paint.Style.FILL);
        paintForIntroductionSecondLevel.setLinearText(true);
        paintForIntroductionSecondLevel.setTextAlign(Paint.Align.CENTER);
        paintForIntroductionSecondLevel.setColor(Color.parseColor("#000000"));
        pointFSForIntroductionSecondLevel.add(new PointF(rectFOnePanel.centerX(), rectFOnePanel.top + 250 * scaleGame));
        pointFSForIntroductionSecondLevel.add(new PointF(rectFOnePanel.centerX(), rectFOnePanel.top + 280 * scaleGame));

        // One loop fills both columns from statsPanelOne.size(), so the two position lists have
        // equal length. With three stats and scaleGame 1, rows fall at offsets 820, 865 and 910,
        // with x offsets 80 and 490.
        for (int i = 0; i < statsPanelOne.size(); i++) {
            pointFSPanelOne.add(new PointF(rectFOnePanel.left + 80 * scaleGame, rectFOnePanel.top + 820 * scaleGame + 45 * scaleGame * i));
            pointFSPanelTwo.add(new PointF(rectFOnePanel.left + 490 * scaleGame, rectFOnePanel.top + 820 * scaleGame + 45 * scaleGame * i));
        }

        paintStats = new Paint();
        // These stats are much smaller than on the tutorial (0.19 against 0.28 of the button
        // height) and grey instead of white, because two columns share the width.
        paintStats.setTextSize(0.19F * rectFForButton.height());
        paintStats.setAntiAlias(true);
        paintStats.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.ITALIC));
        paintStats.setStyle(Paint.Style.FILL);
        paintStats.setLinearText(true);
        paintStats.setTextAlign(Paint.Align.LEFT);
        paintStats.setColor(Color.parseColor("#434343"));

        // Same title resource the constructor already stored, and the same title position as level
        // 1.
        namePanel = game.getContext().getString(R.string.instruction_title);
        playStrPosition = new PointF(Scale_X_Y.sizeX / 2 - 0 * scaleGame, rectFOnePanel.top + 87 * scaleGame);
        paintStr = new Paint();
        paintStr.setTextSize(0.455f * rectFForButton.height());
        paintStr.setAntiAlias(true);
        paintStr.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        paintStr.setStyle(Paint.Style.FILL);
        paintStr.setLinearText(true);

        paintStr.setTextAlign(Paint.Align.CENTER);
        paintStr.setColor(Color.parseColor("#d2d2d2"));

        paintTextBlack = new Paint(paintStr);
        paintTextBlack.setStyle(Paint.Style.STROKE);
        paintTextBlack.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        paintTextBlack.setStrokeWidth(2.25f * scaleGame);
        paintTextBlack.setShader(null);
        paintTextBlack.setColor(Color.BLACK);
        paintTextBlack.setDither(true);
        paintTextBlack.setAntiAlias(true);
        paintTextBlack.setSubpixelText(true);

        // Continue-button paints identical to those in the level 1 helper: gradient fill plus
        // black outline, with normal and pressed variants.
        playText = game.getContext().getString(R.string.continue_string);
        paintText = new Paint();
        paintText.setTextSize((float) (0.52 * rectFForButton.height()));
        paintText.setTypeface(Assets.getDefaultFont(game));
        paintText.setAntiAlias(true);
        paintText.setTextAlign(Paint.Align.CENTER);
        playTextPosition = new PointF(rectFForButton.centerX(), rectFForButton.centerY() - paintText.ascent() / 2);
        paintText.setLinearText(true);
        Shader shader = new LinearGradient(Scale_X_Y.sizeX / 2F, playTextPosition.y - paintText.getTextSize(), Scale_X_Y.sizeX / 2F, playTextPosition.y,
                new int[]{Color.parseColor("#e0b191"), Color.parseColor("#9e7962")}, new float[]{0, 1},
                Shader.TileMode.CLAMP);
        paintText.setShader(shader);
        paintTextStrokeForCost = new Paint(paintText);
        paintTextStrokeForCost.setStyle(Paint.Style.STROKE);
        paintTextStrokeForCost.setStrokeWidth(3 * scaleGame);
        paintTextStrokeForCost.setShader(null);
        paintTextStrokeForCost.setColor(Color.BLACK);
        paintTextStrokeForCost.setDither(true);
        paintTextStrokeForCost.setAntiAlias(true);
        paintTextStrokeForCost.setSubpixelText(true);

        paintTextPressed = new Paint(paintText);
        paintTextPressed.setTextSize((float) (0.5125 * rectFForButton.height()));
        paintTextPressed.setTypeface(Assets.getDefaultFont(game));
        paintTextPressed.setAntiAlias(true);
        paintTextPressed.setTextAlign(Paint.Align.CENTER);
        paintTextPressed.setLinearText(true);
        Shader shader2 = new LinearGradient(Scale_X_Y.sizeX / 2F, playTextPosition.y - paintTextPressed.getTextSize(), Scale_X_Y.sizeX / 2F, playTextPosition.y,
                new int[]{Color.parseColor("#d1a689"), Color.parseColor("#8d6c58")}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        paintTextPressed.setShader(shader2);
        paintTextStrokeForCostPressed = new Paint(paintTextPressed);
        paintTextStrokeForCostPressed.setStyle(Paint.Style.STROKE);
        paintTextStrokeForCostPressed.setStrokeWidth(2.9f * scaleGame);
        paintTextStrokeForCostPressed.setShader(null);
        paintTextStrokeForCostPressed.setColor(Color.BLACK);
        paintTextStrokeForCostPressed.setDither(true);
        paintTextStrokeForCostPressed.setAntiAlias(true);
        paintTextStrokeForCostPressed.setSubpixelText(true);
    }

    /**
     * Builds paints and positions for the single-panel levels and for the first panel of the
     * two-panel levels. It reads statsPanelOne.size(), so the stats must be added before the call.
     */
    public void ebushiyText(Game game) {
        // Name and stats are left-aligned at 35*scaleGame left of the panel center, so they start
        // beside the picture, which sits at the panel's left edge.
        nameTowerPointF = new PointF(rectFOnePanel.centerX() - scaleGame * 35, rectFOnePanel.top + 220f * scaleGame);
        nameTowerPaint = new Paint();
        nameTowerPaint.setTextSize(0.285F * rectFForButton.height());
        nameTowerPaint.setAntiAlias(true);
        nameTowerPaint.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        nameTowerPaint.setStyle(Paint.Style.FILL);
        nameTowerPaint.setLinearText(true);
        nameTowerPaint.setTextAlign(Paint.Align.LEFT);
        nameTowerPaint.setColor(Color.parseColor("#ffedc7"));

        paintStats = new Paint();
        // With a button height of 120, stat text is 26.4 and the tower name is 34.2.
        paintStats.setTextSize(0.22F * rectFForButton.height());
        paintStats.setAntiAlias(true);
        paintStats.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.ITALIC));
        paintStats.setStyle(Paint.Style.FILL);
        paintStats.setLinearText(true);
        paintStats.setTextAlign(Paint.Align.LEFT);
        paintStats.setColor(Color.parseColor("#ffffff"));

        // Rows 50*scaleGame apart from 275*scaleGame below the panel top. Level 3's four stats
        // land at offsets 275, 325, 375 and 425; the five stats of the two-panel levels reach 475.
        for (int i = 0; i < statsPanelOne.size(); i++) {
            pointFSPanelOne.add(new PointF(rectFOnePanel.centerX() - scaleGame * 35, rectFOnePanel.top + 275f * scaleGame + 50f * scaleGame * i));
        }

        // The new_tower_opened title is shown for both the single-panel and the two-panel levels,
        // since both call this helper.
        namePanel = game.getContext().getString(R.string.new_tower_opened);
        // The title is shifted 12*scaleGame left of the screen center and squeezed horizontally by
        // setTextScaleX(0.9).
        playStrPosition = new PointF(Scale_X_Y.sizeX / 2 - scaleGame * 12, rectFOnePanel.top + 87 * scaleGame);
        paintStr = new Paint();
        paintStr.setTextSize(0.33f * rectFForButton.height());
        paintStr.setAntiAlias(true);
        paintStr.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        paintStr.setStyle(Paint.Style.FILL);
        paintStr.setLinearText(true);

        paintStr.setTextAlign(Paint.Align.CENTER);
        paintStr.setColor(Color.parseColor("#d2d2d2"));
        paintStr.setTextScaleX(0.9F);
        paintTextBlack = new Paint(paintStr);
        paintTextBlack.setStyle(Paint.Style.STROKE);
        paintTextBlack.setTypeface(Typeface.create(Assets.getDefaultFont(game), Typeface.BOLD));
        paintTextBlack.setStrokeWidth(2.25f * scaleGame);
        paintTextBlack.setShader(null);
        paintTextBlack.setColor(Color.BLACK);
        paintTextBlack.setDither(true);
        paintTextBlack.setAntiAlias(true);
        paintTextBlack.setSubpixelText(true);

        // Continue-button paints are built the same way as in the other helpers, so the button
        // looks alike on every panel.
        playText = game.getContext().getString(R.string.continue_string);
        paintText = new Paint();
        paintText.setTextSize((float) (0.52 * rectFForButton.height()));
        paintText.setTypeface(Assets.getDefaultFont(game));
        paintText.setAntiAlias(true);
        paintText.setTextAlign(Paint.Align.CENTER);
        playTextPosition = new PointF(rectFForButton.centerX(), rectFForButton.centerY() - paintText.ascent() / 2);
        paintText.setLinearText(true);
        Shader shader = new LinearGradient(Scale_X_Y.sizeX / 2F, playTextPosition.y - paintText.getTextSize(), Scale_X_Y.sizeX / 2F, playTextPosition.y,
                new int[]{Color.parseColor("#e0b191"), Color.parseColor("#9e7962")}, new float[]{0, 1},
                Shader.TileMode.CLAMP);
        paintText.setShader(shader);
        paintTextStrokeForCost = new Paint(paintText);
        paintTextStrokeForCost.setStyle(Paint.Style.STROKE);
        paintTextStrokeForCost.setStrokeWidth(3 * scaleGame);
        paintTextStrokeForCost.setShader(null);
        paintTextStrokeForCost.setColor(Color.BLACK);
        paintTextStrokeForCost.setDither(true);
        paintTextStrokeForCost.setAntiAlias(true);
        paintTextStrokeForCost.setSubpixelText(true);

        paintTextPressed = new Paint(paintText);
        paintTextPressed.setTextSize((float) (0.5125 * rectFForButton.height()));
        paintTextPressed.setTypeface(Assets.getDefaultFont(game));
        paintTextPressed.setAntiAlias(true);
        paintTextPressed.setTextAlign(Paint.Align.CENTER);
        paintTextPressed.setLinearText(true);
        Shader shader2 = new LinearGradient(Scale_X_Y.sizeX / 2F, playTextPosition.y - paintTextPressed.getTextSize(), Scale_X_Y.sizeX / 2F, playTextPosition.y,
                new int[]{Color.parseColor("#d1a689"), Color.parseColor("#8d6c58")}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        paintTextPressed.setShader(shader2);
        paintTextStrokeForCostPressed = new Paint(paintTextPressed);
        paintTextStrokeForCostPressed.setStyle(Paint.Style.STROKE);
        paintTextStrokeForCostPressed.setStrokeWidth(2.9f * scaleGame);
        paintTextStrokeForCostPressed.setShader(null);
        paintTextStrokeForCostPressed.setColor(Color.BLACK);
        paintTextStrokeForCostPressed.setDither(true);
        paintTextStrokeForCostPressed.setAntiAlias(true);
        paintTextStrokeForCostPressed.setSubpixelText(true);
    }

    /**
     * Adds the name anchor and stat rows for panel two. It creates no paints; draw renders panel
     * two with nameTowerPaint and paintStats from ebushiyText. The name sits 112*scaleGame below
     * panel two's top and the rows start 55*scaleGame lower, 50*scaleGame apart, so five stats
     * fall at offsets 167 through 367.
     */
    public void ebushiyTextForSecond() {
        nameTowerPointFSecond = new PointF(rectFTwoPanel.centerX() - scaleGame * 35, rectFTwoPanel.top + 112f * scaleGame);
        for (int i = 0; i < statsPanelTwo.size(); i++) {
            pointFSPanelTwo.add(new PointF(rectFTwoPanel.centerX() - scaleGame * 35, rectFTwoPanel.top + 167f * scaleGame + 50f * scaleGame * i));
        }
    }

    /**
     * Returns a vertical two-color gradient centered on center_y and spanning one text size of the
     * given paint. With a text size of 40 and center_y 500, it runs from y 480 to y 520 and clamps
     * beyond.
     */
    protected Shader getShader(float center_y,
                               Paint paint, int currentColor, int currentColorSecond) {
        return new LinearGradient(Scale_X_Y.sizeX / 2F, center_y - paint.getTextSize() / 2F, Scale_X_Y.sizeX / 2F, center_y + paint.getTextSize() / 2F,
                new int[]{currentColor, currentColorSecond}, new float[]{0, 1}, Shader.TileMode.CLAMP);
    }
}
