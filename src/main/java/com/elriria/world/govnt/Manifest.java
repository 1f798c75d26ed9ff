/*
 * Holds this app's C2D_MESSAGE permission name as a string constant.
 */
package com.elriria.world.govnt;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.elriria.world.govnt.permission.C2D_MESSAGE";
    }
}
