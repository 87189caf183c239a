package com.lw.fancylauncher.customviews;

import android.graphics.Path;

public class PolygonPathBuilder {
    private Path path = new Path();

    /**
     * Replaces the path with a closed regular polygon of the given number of
     * sides around (centerX, centerY), with its first corner at angle 0.
     */
    public void addRegularPolygon(float centerX, float centerY, float radius, int sides) {
        // Angle between neighbouring corners, e.g. π/3 for 6 sides. For 1 side or fewer the loop
        // does not run and the path is only the first corner.
        final double interiorAngle = Math.PI * 2 / sides;

        path.reset();
        path.moveTo((float) (centerX + radius * Math.cos(0)),
                (float) (centerY + radius * Math.sin(0)));
        for (int i = 1; i < sides; i++) {
            path.lineTo((float) (centerX + radius
                            * Math.cos(interiorAngle * i)),
                    (float) (centerY + radius
                            * Math.sin(interiorAngle * i)));
        }
        // close() adds the edge from the last corner back to the first.
        path.close();
    }

    /**
     * Returns the builder's own Path; the next addRegularPolygon call resets it.
     */
    public Path getPath() {
        return this.path;
    }
}
