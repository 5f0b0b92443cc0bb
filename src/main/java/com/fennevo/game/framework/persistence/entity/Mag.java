package com.fennevo.game.framework.persistence.entity;

/**
 * One mage (table mag). name must equal a WizardMaker mag name constant.
 */
public class Mag {
    private Long id;
    private String name;
    private Boolean opened;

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

    public Boolean getOpened() {
        return opened;
    }

    public void setOpened(Boolean opened) {
        this.opened = opened;
    }
}
