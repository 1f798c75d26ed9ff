/*
 * Holds shared static ComponentMapper instances for four component types, built once when the
 * class loads, so systems can fetch those components from an entity by type index without a
 * per-call class lookup.
 */
package com.ot.beachwars.coreplay;

import com.badlogic.ashley.core.ComponentMapper;
import com.ot.beachwars.coreplay.components.HealthComponent;
import com.ot.beachwars.coreplay.components.LinearMoveComponent;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.coreplay.components.WeaponComponent;

public class Mappers {
    /**
     * A mapper's get returns null when the entity lacks that component, so callers check before
     * use.
     */
    public static final ComponentMapper<HealthComponent> healths = ComponentMapper.getFor(HealthComponent.class);
    public static final ComponentMapper<LinearMoveComponent> movements = ComponentMapper.getFor(LinearMoveComponent.class);
    public static final ComponentMapper<RenderComponent> renders = ComponentMapper.getFor(RenderComponent.class);
    public static final ComponentMapper<WeaponComponent> weapons = ComponentMapper.getFor(WeaponComponent.class);
}
