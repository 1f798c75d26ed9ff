/*
 * Helpers for sprites and UI text. All number, currency, point and level strings go through one
 * shared DecimalFormat, which is built on first use.
 */
package com.ot.beachwars.helper;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utils {

    private static DecimalFormat mDecimalFormat;

    /**
     * Calls setRegion only when the region's U or V differs from the sprite's. It then resizes the
     * sprite to the region's pixel size and centres the origin, so rotation and scaling pivot on
     * the middle.
     */
    public static void updateSprite(Sprite sprite, TextureRegion textureRegion) {
        if (textureRegion.getU() != sprite.getU() || textureRegion.getV() != sprite.getV()) {
            sprite.setRegion(textureRegion);
            sprite.setSize(sprite.getRegionWidth(), sprite.getRegionHeight());
            sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
        }
    }

    public static String formNumberInGame(long number) {
        // The formatter is built on the first call and reused after that; it groups digits in
        // threes with '.', so 1234567 becomes 1.234.567.
        if (mDecimalFormat == null) {
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(new Locale("vi", "VI"));
            decimalFormatSymbols.setGroupingSeparator('.');
            mDecimalFormat = new DecimalFormat("###,###,###,###", decimalFormatSymbols);
        }
        return mDecimalFormat.format(number);
    }

    public static String formCurrencyInGame(long number) {
        return formNumberInGame(number) + " XU";
    }

    public static String formDiemInGame(long number) {
        return formNumberInGame(number) + " Point";
    }

    public static String formLevelInGame(long level) {
        return formNumberInGame(level);
    }
}
