/*
 * Mutable holder with a getter and setter per column and no behaviour. Every field is boxed and
 * null until set, including activated, so a caller must check for null before unboxing. params is
 * kept as an unparsed string; any reading of it happens outside this class.
 */
package com.fennevo.game.framework.persistence.entity;

/**
 * One spell of a mage (table skill). number is the spell-slot order within the mage; name selects
 * the spell class in WizardMaker.
 */
public class Skill {
    private Long id;
    private String name;
    /**
     * Integer, null until set; nothing here bounds its range.
     */
    private Integer upgradeIndex;
    /**
     * Long, the same type as Mag.id, so the two can be compared directly.
     */
    private Long magId;
    private Integer number;
    /**
     * Boxed: using an unset value in a condition throws NullPointerException.
     */
    private Boolean activated;
    private SkillType skillType;
    private DamageType damageType;
    private String params;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getUpgradeIndex() {
        return upgradeIndex;
    }

    public void setUpgradeIndex(Integer upgradeIndex) {
        this.upgradeIndex = upgradeIndex;
    }

    public Long getMagId() {
        return magId;
    }

    public void setMagId(Long magId) {
        this.magId = magId;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Boolean getActivated() {
        return activated;
    }

    public void setActivated(Boolean activated) {
        this.activated = activated;
    }

    public SkillType getSkillType() {
        return skillType;
    }

    public void setSkillType(SkillType skillType) {
        this.skillType = skillType;
    }

    public DamageType getDamageType() {
        return damageType;
    }

    public void setDamageType(DamageType damageType) {
        this.damageType = damageType;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
