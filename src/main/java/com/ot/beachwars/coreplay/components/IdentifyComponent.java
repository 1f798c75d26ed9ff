/*
 * Tags an entity with an ObjectType category and an int value, with UNK as the default that reset
 * restores.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class IdentifyComponent extends Component implements Pool.Poolable {
    public ObjectType objectType = ObjectType.UNK;
    /**
     * Having no initializer, value starts at Java's default 0, the same value reset sets.
     */
    public int value;

    public enum ObjectType {
        UNK,
        BOAT,
        TANK,
        AIRCRAFT,
        SOLDIER,
        GRENADE,
        BOMB
    }

    @Override
    public void reset() {
        value = 0;
        objectType = ObjectType.UNK;
    }
}
