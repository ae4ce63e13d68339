// Stand-in for the host editor's class: turns model coordinates into view coordinates by a zoom.
package seeme.canvas.tools;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class Transformation {
    private final double zoom;

    public Transformation(double zoom) {
        this.zoom = zoom;
    }

    public double getZoom() {
        return zoom;
    }

    public double toView(double d) {
        return d * zoom;
    }

    public Rectangle toView(Rectangle2D r) {
        return new Rectangle((int) toView(r.getX()), (int) toView(r.getY()), (int) toView(r.getWidth()),
                (int) toView(r.getHeight()));
    }
}
