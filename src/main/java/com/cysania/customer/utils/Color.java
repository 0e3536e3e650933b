package com.cysania.customer.utils;

import java.util.List;

/**
 * A colour of a urine test pad or of a standard level, as red, green and blue 0..255.
 */
public class Color {
    private final int r;
    private final int g;
    private final int b;

    /** The alpha a is not used: the pads are judged by colour alone. */
    public Color(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /** The index of the palette colour nearest to the measured one (squared RGB distance). */
    public static int nearest(List<Color> palette, Color measured) {
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < palette.size(); i++) {
            Color level = palette.get(i);
            long dr = level.r - measured.r;
            long dg = level.g - measured.g;
            long db = level.b - measured.b;
            long distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    /** A colour from its "r,g,b" text. */
    public static Color parse(String rgb) {
        String[] parts = rgb.split(",");
        return new Color(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                Integer.parseInt(parts[2].trim()), 0);
    }
}
