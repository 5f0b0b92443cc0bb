/*
 * Describes one mob's stats: id and name, health, side and type, speed, damage range and damage
 * type, protections, cost, sprite size, and a config object. It is a mutable holder whose fields
 * are all null until set. pictureLoaded is the only field exposed as public rather than through
 * accessors.
 */
package com.fennevo.game.framework.persistence.entity;

public class Mob {
    private Long mobId;
    private String name;
    private Integer health;
    private MobSide mobSide;
    private MobType mobType;
    private Float speed;
    private Float damage;
    private MobConfig mobConfig;
    /**
     * damage and maxDamage are stored separately, with no check that damage stays at or below
     * maxDamage.
     */
    private Float maxDamage;
    private Integer defaultCost; //базовая цена
    /**
     * Public and boxed, so it starts null rather than false, and code that reads it directly must
     * handle that case.
     */
    public Boolean pictureLoaded;
    private Integer spriteWidth;
    private Integer spriteHeight;
    /**
     * Only physical and magic protection are stored; DamageType also has PURE, which has no
     * matching field here.
     */
    private Float physicalProtection; //защита от физ урона
    private Float magicProtection; //защита от магии

    public Long getMobId() {
        return mobId;
    }

    public void setMobId(Long mobId) {
        this.mobId = mobId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getHealth() {
        return health;
    }

    public void setHealth(Integer health) {
        this.health = health;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public MobSide getMobSide() {
        return mobSide;
    }

    public void setMobSide(MobSide mobSide) {
        this.mobSide = mobSide;
    }

    public MobType getMobType() {
        return mobType;
    }

    public void setMobType(MobType mobType) {
        this.mobType = mobType;
    }

    public Float getDamage() {
        return damage;
    }

    public void setDamage(Float damage) {
        this.damage = damage;
    }

    public MobConfig getMobConfig() {
        return mobConfig;
    }

    public void setMobConfig(MobConfig mobConfig) {
        this.mobConfig = mobConfig;
    }

    public Integer getSpriteWidth() {
        return spriteWidth;
    }

    public void setSpriteWidth(Integer spriteWidth) {
        this.spriteWidth = spriteWidth;
    }

    public Integer getSpriteHeight() {
        return spriteHeight;
    }

    public void setSpriteHeight(Integer spriteHeight) {
        this.spriteHeight = spriteHeight;
    }

    public Float getPhysicalProtection() {
        return physicalProtection;
    }

    public void setPhysicalProtection(Float physicalProtection) {
        this.physicalProtection = physicalProtection;
    }

    public Float getMagicProtection() {
        return magicProtection;
    }

    public void setMagicProtection(Float magicProtection) {
        this.magicProtection = magicProtection;
    }

    /**
     * Prints only id, name, health, side, type and speed, leaving out damage, costs and the rest.
     * For example, a mob with id 5, name Orc and nothing else set prints Mob{mobId=5, name='Orc',
     * health=null, mobSide=null, mobType=null, speed=null}.
     */
    @Override
    public String toString() {
        return "Mob{" +
                "mobId=" + mobId +
                ", name='" + name + '\'' +
                ", health=" + health +
                ", mobSide=" + mobSide +
                ", mobType=" + mobType +
                ", speed=" + speed +
                '}';
    }

    public Float getMaxDamage() {
        return maxDamage;
    }

    public void setMaxDamage(Float maxDamage) {
        this.maxDamage = maxDamage;
    }

    public Integer getDefaultCost() {
        return defaultCost;
    }

    public void setDefaultCost(Integer defaultCost) {
        this.defaultCost = defaultCost;
    }

    public DamageType getDamageType() {
        return damageType;
    }

    public void setDamageType(DamageType damageType) {
        this.damageType = damageType;
    }
    /**
     * Starts null, so getDamageType returns null until a type is assigned.
     */
    private DamageType damageType;

    public Float getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(Float multiplier) {
        this.multiplier = multiplier;
    }
    /**
     * multiplier is stored as given, and nothing in this class applies it to damage or health.
     */
    private Float multiplier;
}
