/*
 * Declares a one-method callback that receives an int icon number on each tap.
 */
package com.fennevo.game.UpgradeScreen;

public interface UpgradeScreenTapListener {
    public void iconTap(int number);
}
