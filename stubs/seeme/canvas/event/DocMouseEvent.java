// Stand-in for the host editor's class: the main view's mouse event at a point of a model.
package seeme.canvas.event;

import java.awt.geom.Point2D;

import seeme.model.structure.Model;

public class DocMouseEvent implements IDocMouseEvent {
    private final double x;
    private final double y;
    private final Model model;

    public DocMouseEvent(double x, double y, Model model) {
        this.x = x;
        this.y = y;
        this.model = model;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public Point2D.Double getPoint() {
        return new Point2D.Double(x, y);
    }

    @Override
    public Model getModel() {
        return model;
    }
}
