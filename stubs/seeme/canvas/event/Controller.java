// Stand-in for the host editor's class: the canvas controller with its current tracker and grid.
package seeme.canvas.event;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.List;

import seeme.controller.MessageController;
import seeme.controller.message.SetPositionsMessage;
import seeme.gui.SeeMeModel;
import seeme.gui.SeeMeProjectManager;
import seeme.model.structure.Element;
import seeme.model.structure.Model;
import seeme.system.SeeMeContextFactory;

public class Controller {
    /** Selects the element under a press, or none, and drags it. */
    private static class SelectTracker extends Tracker {
        private Element dragged;
        private Point2D last;

        SelectTracker(Controller controller) {
            super(controller);
        }

        @Override
        public void mousePressed(IDocMouseEvent e) {
            e.getModel().deselectElements();
            dragged = e.getModel().getElementOnTarget(e.getX(), e.getY());
            if (dragged != null) {
                e.getModel().selectElement(dragged);
            }
            last = e.getPoint();
            e.getModel().repaint();
        }

        @Override
        public void mouseDragged(IDocMouseEvent e) {
            if (dragged != null) {
                e.getModel().getMessageController()
                        .process(new SetPositionsMessage(List.of(dragged), e.getX() - last.getX(), e.getY() - last.getY()));
                last = e.getPoint();
                e.getModel().repaint();
            }
        }
    }

    private final SeeMeProjectManager projectManager;
    private final GridController gridController = new GridController();
    private final Tracker defaultTracker = new SelectTracker(this);
    private Tracker currentTracker = defaultTracker;
    private boolean currentTrackerLocked;

    public Controller(SeeMeProjectManager projectManager) {
        this.projectManager = projectManager;
    }

    /** The current model, or null when none is open. */
    public Model getModel() {
        SeeMeModel current = projectManager.getCurrentModel();
        return current == null ? null : current.getModel();
    }

    public MessageController getMessageController() {
        return getModel().getMessageController();
    }

    public Tracker getCurrentTracker() {
        return currentTracker;
    }

    public void setCurrentTracker(Tracker tracker) {
        if (!currentTrackerLocked) {
            currentTracker = tracker;
        }
    }

    public void setCurrentTrackerLocked(boolean locked) {
        currentTrackerLocked = locked;
    }

    public void setCanvasCursor(int cursor) {
        SeeMeContextFactory.getContext().getMainView().setCursor(Cursor.getPredefinedCursor(cursor));
    }

    public GridController getGridController() {
        return gridController;
    }

    /**
     * Hands a mouse event of the given AWT id to the current tracker; once another tracker has
     * handled a release and is still current, the default tracker takes over again.
     */
    public void handle(int id, IDocMouseEvent e) {
        Tracker tracker = currentTracker;
        switch (id) {
        case MouseEvent.MOUSE_PRESSED -> tracker.mousePressed(e);
        case MouseEvent.MOUSE_DRAGGED -> tracker.mouseDragged(e);
        case MouseEvent.MOUSE_MOVED -> tracker.mouseMoved(e);
        case MouseEvent.MOUSE_CLICKED -> tracker.mouseClicked(e);
        case MouseEvent.MOUSE_RELEASED -> {
            tracker.mouseReleased(e);
            if (tracker != defaultTracker && currentTracker == tracker) {
                currentTracker = defaultTracker;
                setCanvasCursor(Cursor.DEFAULT_CURSOR);
            }
        }
        default -> {
        }
        }
    }
}
