package de.rallerel.KartinaDroidSmartTv;

import android.graphics.drawable.GradientDrawable;

// Left-to-right gradient background with corner radius and transparency control
public class GradientBackground extends GradientDrawable {

    // Create a gradient background from the given colors and corner radius
    public GradientBackground(int[] colors, int cornerRadius) {
        super(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        setShape(0);            // RECTANGLE (0)
        setGradientType(0);     // LINEAR_GRADIENT (0)
        setCornerRadius(cornerRadius);
    }

    // Set transparency percentage (0-100) and return the same instance for fluent chaining
    public GradientBackground setTransparencyPercent(int percent) {
        // Convert percent to alpha byte (0-255)
        int alpha = 255 - (percent * 255 / 100);
        setAlpha(alpha);
        return this;
    }
}
