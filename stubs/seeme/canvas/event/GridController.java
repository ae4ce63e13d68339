// Stand-in for the host editor's class: the canvas grid that points snap to while it is on.
package seeme.canvas.event;

import java.awt.geom.Point2D;

public class GridController {
    public static final int GRID_SIZE = 20;

    private boolean gridActive;

    public boolean isGridActive() {
        return gridActive;
    }

    public void setGridActive(boolean gridActive) {
        this.gridActive = gridActive;
    }

    /** The nearest grid point while the grid is on, else the point itself. */
    public Point2D.Double griddifyPoint(Point2D.Double p) {
        if (!gridActive) {
            return p;
        }
        return new Point2D.Double(Math.round(p.getX() / GRID_SIZE) * GRID_SIZE, Math.round(p.getY() / GRID_SIZE) * GRID_SIZE);
    }
}
