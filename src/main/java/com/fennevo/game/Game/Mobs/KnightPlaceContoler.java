/*
 * Operations a knight place owner exposes: attack, ticket handout and release, sprite lookup by
 * id, status switching.
 */
package com.fennevo.game.Game.Mobs;

import com.fennevo.game.framework.impl.mobs.Sprites;

public interface KnightPlaceContoler {
    void goAttack();

    void freePlace(KnightTicket knightTicket);

    KnightTicket getFirstFreePlace();

    Sprites findSprites(int id);

    void changeStatusWithoutGate(boolean defenceZone);

    void changeStatus(boolean defenceZone);

}
