/*
 * Drags a brain table on the canvas. The constructor records the grab offset, marks the component
 * as dragged and shows a feedback frame. Each drag moves that frame to the grid-snapped position,
 * and the release applies the same snapped position to the component as a move delta. The tracker
 * that was current at construction is restored on release.
 */
package tordalor.brainstormingreloaded.event;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

import seeme.canvas.event.Controller;
import seeme.canvas.event.IDocMouseEvent;
import seeme.canvas.event.Tracker;
import seeme.canvas.layer.feedback.FeedbackLayerFactory;

import tordalor.brainstormingreloaded.canvas.BrainTableMoveFeedback;
import tordalor.brainstormingreloaded.canvas.BrainstormingController;

public class BrainTableMoveTracker extends Tracker {

    private final BrainstormingController component;
    private final Tracker previousTracker;
    private final Controller controller;
    
    private final BrainTableMoveFeedback feedback;
    
    /**
     * Offset from the component's top-left corner to the press point, so the table keeps its place
     * under the cursor instead of jumping to it; e.g. a table at (100,50) grabbed at (130,70)
     * gives 30 and 20.
     */
    int offx;
    int offy;
    
    public BrainTableMoveTracker(Controller controller_, BrainstormingController component_, IDocMouseEvent e) {
        super(controller_);
        
        controller_.setCanvasCursor(1);
        this.component = component_;
        this.controller = controller_;
        this.previousTracker = controller_.getCurrentTracker();

        feedback = new BrainTableMoveFeedback();
        feedback.setFrame(component_.getFrame());
        
        this.component.setDragged(true);
        
        FeedbackLayerFactory.getFeedbackLayer().addLayerComponent(this.feedback);

        this.offx = (int) (e.getX() - component_.getX());
        this.offy = (int) (e.getY() - component_.getY());
    }
    
    @Override
    public void mouseDragged(IDocMouseEvent e) {
        
        autoScroll(e);
        
        Point2D.Double pos = new Point2D.Double(e.getX() - offx, e.getY() - offy);
        pos = controller.getGridController().griddifyPoint(pos);
        // The frame keeps the component's current size; only its position follows the mouse.
        Dimension2D size = new Dimension((int) this.component.getWidth(), (int) this.component.getHeight());
        this.feedback.setFrame(pos, size);            
        
        e.getModel().repaint();
    }

    @Override
    public void mouseReleased(IDocMouseEvent e) {

        autoScroll(e);
        FeedbackLayerFactory.getFeedbackLayer().removeLayerComponent(this.feedback);

        Point2D.Double pos = new Point2D.Double(e.getX() - offx, e.getY() - offy);
        pos = controller.getGridController().griddifyPoint(pos);
        // Delta from the current position to the snapped target; continuing the example, a release
        // at (230,170) gives a target of (200,150) before snapping and a move of 100 by 100.
        int dx = (int) (pos.getX() - this.component.getX());
        int dy = (int) (pos.getY() - this.component.getY());
        
        this.component.setDragged(false);
        this.component.move(dx, dy);

        e.getModel().repaint();
        controller.setCurrentTracker(this.previousTracker);
    }

}
