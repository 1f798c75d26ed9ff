/*
 * Declares the FadeSystem class, which has no fields or methods.
 */
package com.ot.beachwars.coreplay.systems;

public class FadeSystem {
}
