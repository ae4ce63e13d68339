// Stand-in for the host editor's class: a layer of components painted over or under the elements.
package seeme.canvas.layer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import seeme.canvas.event.IDocMouseEvent;
import seeme.canvas.tools.Transformation;

public class CanvasLayer {
    private final List<LayerComponent> components = new CopyOnWriteArrayList<>();
    private String name;
    /** Whether the layer is printed with the model; this stand-in prints nothing. */
    private boolean printed = true;

    public void addLayerComponent(LayerComponent comp) {
        components.add(comp);
    }

    /** Removes this very component; components that are equal as shapes stay. */
    public void removeLayerComponent(LayerComponent comp) {
        components.removeIf(c -> c == comp);
    }

    public void clear() {
        components.clear();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }

    public void paint(Graphics g, Transformation trans) {
        components.forEach(c -> c.paint((Graphics2D) g, trans));
    }

    public void mouseClicked(IDocMouseEvent e) {
        components.forEach(c -> c.mouseClicked(e));
    }

    public void mousePressed(IDocMouseEvent e) {
        components.forEach(c -> c.mousePressed(e));
    }

    public void mouseReleased(IDocMouseEvent e) {
        components.forEach(c -> c.mouseReleased(e));
    }

    public void mouseDragged(IDocMouseEvent e) {
        components.forEach(c -> c.mouseDragged(e));
    }

    public void mouseMoved(IDocMouseEvent e) {
        components.forEach(c -> c.mouseMoved(e));
    }

    public void mouseWheelMoved(IDocMouseEvent e) {
        components.forEach(c -> c.mouseWheelMoved(e));
    }

    public void mouseEntered(IDocMouseEvent e) {
        components.forEach(c -> c.mouseEntered(e));
    }

    public void mouseExited(IDocMouseEvent e) {
        components.forEach(c -> c.mouseExited(e));
    }
}
