/*
 * Checks that a purchase grants nothing while the billing client answers unpaid, and that the
 * grant arrives once a paying client is put into GoogleServicesManager by reflection. Ad rewards
 * are checked right after the tap that asks for them.
 */
package com.fennevo.game;

import static org.junit.Assert.*;

import com.android.billingclient.api.PaidBillingClient;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.MapScreen.MapPlashka;
import com.fennevo.game.Screens.Map_Screen;
import com.fennevo.game.Screens.Upgrade_Screen;
import com.fennevo.game.framework.impl.GoogleServicesManager;
import com.fennevo.game.framework.objects.CurrentState;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Billing and ads through GoogleServicesManager as MainActivity makes it. */
public class ServicesTest extends GameTest {
  @Test
  public void supportOnThePlaqueGrantsNothingUntilTheStorePays() throws Exception {
    start();
    CurrentState.LAST_OPENED_LEVEL_ID = 2;
    MapPlashka plaque = get(open(Map_Screen.class), "mapPlashka");
    assertTrue(plaque.isActive()); // opens by itself once level 2 is reached
    tap(button(plaque, 0));
    assertFalse(Settings.getInstance().IS_SUPPORTED);
    assertEquals(0, CurrentState.CRYSTALS_EARNED);
    GoogleServicesManager g = game.getGoogleServicesManager();
    // The field is private, so reflection swaps in PaidBillingClient; the same tap must then grant
    // support, 10,000 crystals and two wizards.
    Field f = GoogleServicesManager.class.getDeclaredField("billingClient");
    f.setAccessible(true);
    f.set(g, new PaidBillingClient(g));
    tap(button(plaque, 0));
    assertTrue(Settings.getInstance().IS_SUPPORTED);
    assertEquals(10_000, CurrentState.CRYSTALS_EARNED);
    assertTrue(CurrentState.MAGS_OPENED.contains("WindMag") && CurrentState.MAGS_OPENED.contains("IceMag"));
  }

  @Test
  public void theShopAdRewardsCrystalsAndAPackStaysUnpaid() {
    start();
    Upgrade_Screen up = open(Upgrade_Screen.class);
    tap(button(up, 2)); // "+" opens the shop
    Object shop = get(up, "shop");
    tap(button(shop, 0));
    assertEquals(100, CurrentState.CRYSTALS_EARNED);
    assertEquals(game.getString(R.string.got_crystals, 100), ShadowToast.getTextOfLatestToast());
    // The pack goes through launchBillingFlow, which the stub client answers as cancelled, so the
    // total stays at 100.
    tap(button(shop, 1)); // get_crystals_1
    assertEquals(100, CurrentState.CRYSTALS_EARNED);
  }
}
