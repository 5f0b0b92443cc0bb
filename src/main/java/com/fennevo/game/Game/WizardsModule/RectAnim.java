/*
 * Tracks the source rectangle of one frame in a grid sprite sheet: the row counter steps frames
 * horizontally across a strip and the column picks the strip vertically. Names are crossed, so
 * rowFrame is a frame's width and columnFrame its height. Stepping methods wrap at the ends, and
 * getRect returns the one shared Rect.
 */
package com.fennevo.game.Game.WizardsModule;

import android.graphics.Rect;

import com.fennevo.game.framework.impl.Scale_X_Y;

public class RectAnim {

    public int rowFrame, columnFrame, currentColumn;
    public float halfColumn;
    public float halfRow;
    private Rect rect = new Rect();
    /**
     * rowCounter is the frame shown within the strip; columnCounter may hold the strip after the
     * current one, as changeColumn leaves it.
     */
    private int rowCounter = 0, columnCounter = 0;
    private int rowNumber, columnNumber;
    private int height, width;

    /**
     * E.g. a 400-high, 600-wide sheet with 4 columns and 6 rows gives 100-by-100 frames. With
     * isSprite the drawn size is scaled by Scale_X_Y.scaleGame, while the source rectangle stays
     * unscaled.
     */
    public RectAnim(int height, int width, int columnNumber, int rowNumber, boolean isSprite) {
        rowFrame = width / rowNumber;
        columnFrame = height / columnNumber;
        if (isSprite) {
            this.height = (int) (columnFrame * Scale_X_Y.scaleGame);
            this.width = (int) (rowFrame * Scale_X_Y.scaleGame);
        } else {
            this.height = columnFrame;
            this.width = rowFrame;
        }
        this.rowNumber = rowNumber;
        this.columnNumber = columnNumber;
        // Starts one past the last strip until a column is chosen.
        currentColumn = columnNumber;
        // Integer division happens first, so a 101-pixel frame gives 50.0.
        halfColumn = columnFrame / 2;
        halfRow = rowFrame / 2;
        rect.set(0, 0, rowFrame, columnFrame);
    }

    /**
     * Returns true when the step wraps to frame 0; with 6 rows, the call after frame 5 returns
     * true and shows frame 0.
     */
    public boolean addRowFrame() {
        rowCounter++;
        if (rowCounter == rowNumber) {
            rowCounter = 0;
            rect.left = rowFrame * rowCounter;
            rect.right = rowFrame * (rowCounter + 1);
            return true;
        }
        rect.left = rowFrame * rowCounter;
        rect.right = rowFrame * (rowCounter + 1);
        return false;
    }

    public boolean decRowFrame() {
        rowCounter--;
        // Stepping back from frame 0 stays at 0, returns true and leaves the rectangle unchanged.
        if (rowCounter <= -1) {
            rowCounter = 0;
            return true;
        }
        rect.left = rowFrame * rowCounter;
        rect.right = rowFrame * (rowCounter + 1);
        return false;
    }

    public int getCurrentRowFrame() {
        return rowCounter;
    }

    public int getRowNumber() {
        return rowNumber;
    }


    public void addColumnFrame() {
        columnCounter++;
        if (columnCounter == columnNumber) {
            columnCounter = 0;
        }
        currentColumn = columnCounter;
        rect.top = columnFrame * columnCounter;
        rect.bottom = columnFrame * (columnCounter + 1);
        // Each new strip starts from its first frame.
        setFirstRow();
    }

    public void changeColumn(int columnLevel) {
        currentColumn = columnLevel;
        rect.top = columnFrame * columnLevel;
        rect.bottom = columnFrame * (columnLevel + 1);
        columnCounter = columnLevel;
        columnCounter++;
        if (columnCounter == columnNumber) {
            columnCounter = 0;
        }
        setFirstRow();
    }

    public void changeColumnWithioutChangeRow(int columnLevel) {
        rect.top = columnFrame * columnLevel;
        rect.bottom = columnFrame * (columnLevel + 1);
        // Keeps the current frame; columnCounter ends one past columnLevel, wrapping to 0.
        columnCounter = columnLevel;
        currentColumn = columnLevel;
        columnCounter++;
        if (columnCounter == columnNumber) {
            columnCounter = 0;
        }
    }

    private void setFirstRow() {
        rect.left = 0;
        rect.right = rowFrame;
        rowCounter = 0;
    }

    public void changeRow(int rowLevel) {
        rect.left = rowFrame * rowLevel;
        rect.right = rowFrame * (rowLevel + 1);
        rowCounter = rowLevel;
    }

    public void reset() {
        rect.set(0, 0, rowFrame, columnFrame);
        rowCounter = 0;
        columnCounter = 0;
    }

    public int getSide() {
        return currentColumn;
    }

    public Rect getRect() {
        return rect;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public float getRowFrameLenght() {
        return rowFrame;
    }

    public float getColumnFrameLenght() {
        return columnFrame;
    }
}
