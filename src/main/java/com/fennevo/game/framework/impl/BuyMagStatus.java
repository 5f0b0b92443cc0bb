/*
 * Holds what a store screen needs to show and sell one mag: its opened status, price, display name
 * and description, the last billing error, a version flag and the rectangle of its upgrade
 * control. The price and texts come either from billing product details through setSkuDetails or
 * from a fixed crystal price through setCrystalsDetails. The remaining fields are plain values
 * that callers set and read.
 */
package com.fennevo.game.framework.impl;

import android.graphics.RectF;

import com.android.billingclient.api.SkuDetails;
import com.fennevo.game.framework.Game;
import com.fennevo.game.utils.DataHelper;

/*
This class stores the purchase and open status of a mag
 */
public class BuyMagStatus {
    private MagOpenedStatus openedStatus;
    private String lastBillingError;
    private boolean lowVersion;
    private RectF upgradeRect;
    private String notOpenedStr;
    private String openLevel;
    private String magCost;
    private SkuDetails skuDetails;
    private String magPayName;
    private String magPayDescription;

    /**
     * Copies the formatted price, title and description out of the product details, overwriting
     * values set by setCrystalsDetails or by the setters. A null argument throws on the first
     * getter call.
     */
    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;

        this.magCost = skuDetails.getPrice();
        this.magPayName = skuDetails.getTitle();
        this.magPayDescription = skuDetails.getDescription();
    }

    /**
     * The argument is a mag identifier, not a price. It is resolved to a display name, "IceMag" is
     * priced "2000" and "WindMag" "3000". Any other identifier leaves the previous cost in place.
     */
    public void setCrystalsDetails(String magCost, Game game){
        this.magPayName = DataHelper.getRealName(magCost, game);
        if (magCost.equals("IceMag"))
            this.magCost = "2000";
        else if(magCost.equals("WindMag"))
            this.magCost = "3000";
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public enum MagOpenedStatus {
        OPENED,
        NOT_OPENED,
        NOT_BOUGHT,
        UNAVAILABLE
    }

    public String getMagCost() {
        return magCost;
    }

    public void setMagCost(String magCost) {
        this.magCost = magCost;
    }

    public String getMagPayName() {
        return magPayName;
    }

    public void setMagPayName(String magPayName) {
        this.magPayName = magPayName;
    }

    public String getMagPayDescription() {
        return magPayDescription;
    }

    public void setMagPayDescription(String magPayDescription) {
        this.magPayDescription = magPayDescription;
    }

    public MagOpenedStatus getOpenedStatus() {
        return openedStatus;
    }

    public void setOpenedStatus(MagOpenedStatus openedStatus) {
        this.openedStatus = openedStatus;
    }

    public String getLastBillingError() {
        return lastBillingError;
    }

    public void setLastBillingError(String lastBillingError) {
        this.lastBillingError = lastBillingError;
    }

    public boolean isLowVersion() {
        return lowVersion;
    }

    public void setLowVersion(boolean lowVersion) {
        this.lowVersion = lowVersion;
    }

    public void setUpgradeRect(RectF upgradeRect) {
        this.upgradeRect = upgradeRect;
    }

    public RectF getUpgradeRect() {
        return upgradeRect;
    }

    public String getNotOpenedStr() {
        return notOpenedStr;
    }

    public void setNotOpenedStr(String notOpenedStr) {
        this.notOpenedStr = notOpenedStr;
    }

    public String getOpenLevel() {
        return openLevel;
    }

    public void setOpenLevel(String openLevel) {
        this.openLevel = openLevel;
    }
}
