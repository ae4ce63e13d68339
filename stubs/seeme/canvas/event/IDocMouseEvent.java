// Stand-in for the host editor's class: a mouse event in model coordinates.
package seeme.canvas.event;

import java.awt.geom.Point2D;

import seeme.model.structure.Model;

public interface IDocMouseEvent {
    double getX();

    double getY();

    Point2D.Double getPoint();

    Model getModel();
}
