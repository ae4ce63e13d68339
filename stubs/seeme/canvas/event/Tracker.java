// Stand-in for the host editor's class: what the mouse does on the canvas while this tracker is current.
package seeme.canvas.event;

import java.awt.Rectangle;

import seeme.system.SeeMeContextFactory;

public class Tracker {
    private final Controller controller;

    public Tracker(Controller controller) {
        this.controller = controller;
    }

    public void mousePressed(IDocMouseEvent e) {
    }

    public void mouseReleased(IDocMouseEvent e) {
    }

    public void mouseClicked(IDocMouseEvent e) {
    }

    public void mouseDragged(IDocMouseEvent e) {
    }

    public void mouseMoved(IDocMouseEvent e) {
    }

    /** Scrolls the main view so that the event's point stays visible. */
    public void autoScroll(IDocMouseEvent e) {
        SeeMeContextFactory.getContext().getMainView().scrollRectToVisible(new Rectangle((int) e.getX(), (int) e.getY(), 1, 1));
    }

    public GridController getGridController() {
        return controller.getGridController();
    }
}
