/*
 * Shows an intro comic one page at a time, over a black fill of the whole canvas. Only type 1
 * builds pages; any other type leaves the handler inactive, so update, draw and down do nothing.
 * Each page reports its end through HaveFinished, which moves to the next page or, after the last
 * one, hides the comic and starts level 1 music.
 */
package com.fennevo.game.Game.Comics;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.fennevo.game.framework.Game;
import com.fennevo.game.framework.GameAudioManager;

import java.util.ArrayList;

public class ComicsHandler implements ComicsNextEvent {
    private boolean isActive = false;
    private ArrayList<ComicsPage> comicsPages = new ArrayList<>();
    private final Paint helpPaint = new Paint();

    private int currentPage;

    public ComicsHandler(int type, Game game) {

        helpPaint.setARGB(255, 0, 0, 0);

        if (type == 1) {
            comicsPages.add(new ComicsPage(0, this, game));
            comicsPages.add(new ComicsPage(1, this, game));

            comicsPages.get(0).active();
            currentPage = 0;

            isActive = true;
        }
    }

    public void update() {
        if (isActive) {
            comicsPages.get(currentPage).update();
        }
    }

    public void draw(Canvas canvas) {
        if (isActive) {
            canvas.drawPaint(helpPaint);
            comicsPages.get(currentPage).draw(canvas);
        }
    }

    public void down() {
        for (int i = 0; i < comicsPages.size(); i++) {
            // Only the current page is checked, so a tap reaches it while that page is active and
            // is dropped otherwise.
            if (comicsPages.get(currentPage).isActive()) {
                comicsPages.get(currentPage).down();
                return;
            }
        }
    }

    public boolean isActive() {
        return isActive;
    }

    public void HaveFinished(int number) {
        if (number == comicsPages.size() - 1) {// Последняя страничка
            isActive = false;

            GameAudioManager.getInstance().startLevelMusic(1);
        } else {
            // The pre-increment moves currentPage before activating, so update and draw switch to
            // the new page on their next call.
            comicsPages.get(++currentPage).active(); // Следующая страничка
        }

    }
}
