package com.fennevo.game.framework.persistence.binding;

import com.fennevo.game.framework.persistence.entity.Mag;
import com.fennevo.game.framework.persistence.entity.Skill;

import java.util.List;

/**
 * Groups a mage with its skills (skill.mag_id = mag.id). The skills are in spell-slot order,
 * skill.number ascending.
 */
public class MagWithSkills {
    private Mag mag;
    private List<Skill> skills;

    public Mag getMag() {
        return mag;
    }

    public void setMag(Mag mag) {
        this.mag = mag;
    }

    public List<Skill> getSkills() {
        return skills;
    }

    public void setSkills(List<Skill> skills) {
        this.skills = skills;
    }
}
