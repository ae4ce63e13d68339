// Stand-in for the host editor's class: a shape on a canvas layer that paints itself and may take the mouse.
package seeme.canvas.layer;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import seeme.canvas.event.IDocMouseEvent;
import seeme.canvas.tools.Transformation;

public abstract class LayerComponent extends Rectangle2D.Double {
    private static final long serialVersionUID = 1L;

    public abstract void paint(Graphics2D g, Transformation trans);

    public boolean isPermeable() {
        return false;
    }

    public void mouseClicked(IDocMouseEvent e) {
    }

    public void mousePressed(IDocMouseEvent e) {
    }

    public void mouseReleased(IDocMouseEvent e) {
    }

    public void mouseDragged(IDocMouseEvent e) {
    }

    public void mouseMoved(IDocMouseEvent e) {
    }

    public void mouseWheelMoved(IDocMouseEvent e) {
    }

    public void mouseEntered(IDocMouseEvent e) {
    }

    public void mouseExited(IDocMouseEvent e) {
    }
}
