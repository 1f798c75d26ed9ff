package com.ot.beachwars.coreplay.components;

/**
 * Marks a sprite that is to be faded.
 */
public class FadeComponent {
}
