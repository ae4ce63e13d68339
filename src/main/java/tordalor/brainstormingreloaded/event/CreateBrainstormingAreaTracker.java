/*
 * Lets the user create a brainstorming area by dragging a rectangle, or create a brainstorming on
 * an element by pressing on it. mousePressed either hands a valid target element to the
 * brainstorming manager and sets created, after which drags and the release do nothing, or records
 * the start point and shows the feedback. mouseDragged resizes the feedback and moves overlapping
 * elements out of it, and mouseReleased asks the manager to create the area from the feedback when
 * the last drag was large enough.
 */
package tordalor.brainstormingreloaded.event;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collections;
import java.util.List;

import seeme.canvas.event.AutoBroom;
import seeme.canvas.event.Controller;
import seeme.canvas.event.IDocMouseEvent;
import seeme.canvas.event.Tracker;
import seeme.canvas.layer.CanvasLayer;
import seeme.canvas.layer.LayerComponent;
import seeme.canvas.layer.feedback.FeedbackLayerFactory;
import seeme.canvas.tools.Transformation;
import seeme.model.structure.Element;

import tordalor.brainstormingreloaded.canvas.BrainTableLayout;
import tordalor.brainstormingreloaded.canvas.BrainTablePainter;
import tordalor.brainstormingreloaded.controller.BrainstormingConstants;
import tordalor.brainstormingreloaded.controller.IBrainstormingManager;

/**
 * Tracker which is used to created a brainstorming area by the user.
 */
public class CreateBrainstormingAreaTracker extends Tracker {

    /**
     * class to visualize the creation process of a new brainstorming area.
     */
    private class CreateBrainstormingAreaFeedback extends LayerComponent {

        /**
         * generated serialVersionUID
         */
        private static final long serialVersionUID = 8468967894142309402L;

        /**
         * paints the new brainstorming area on the screen.
         *
         * @see seeme.canvas.layer.LayerComponent#paint(java.awt.Graphics2D, seeme.canvas.tools.Transformation)
         */
        @Override
        public void paint(Graphics2D g2d, Transformation trans) {

            // Draws the table as it would look in the current rectangle, then a 3 px gray border,
            // a grid of card cells, the cell count and a translucent fill.
            BrainTableLayout layout = new BrainTableLayout(this);
            BrainTablePainter painter = new BrainTablePainter();
            painter.paint(layout, g2d, trans);
            Rectangle transformed = trans.toView(this);
            g2d.setPaint(Color.GRAY);
            g2d.setStroke(new BasicStroke(3F));
            g2d.drawRect(transformed.x, transformed.y, transformed.width, transformed.height);
            g2d.setStroke(new BasicStroke(1F));

            // number of card cells (205 wide, 105 high) below the 60 px header
            int cx = (int) (getWidth() / BrainstormingConstants.CARD_PLACE_SIZE.getWidth());
            // The casts truncate, so only whole cells count: a width of 2.5 card-place widths
            // gives 2 columns, and a height no greater than the headline gives 0 or fewer rows.
            int cy = (int) ((getHeight() - BrainstormingConstants.HEADLINE_HEIGHT) / BrainstormingConstants.CARD_PLACE_SIZE.getHeight());
            int x = (int) getX();
            int y = (int) (getY() + BrainstormingConstants.HEADLINE_HEIGHT);
            int w = (int) getWidth();
            // horizontal lines
            int vy = (int) trans.toView(y);
            int vx = (int) trans.toView(x);
            int vw = (int) trans.toView(x + w);
            // Horizontal lines are drawn only when the area is taller than the header; with cy
            // rows the loop draws cy + 1 lines, the first at the header's lower edge.
            if (getHeight() > BrainstormingConstants.HEADLINE_HEIGHT) {
                for (int i = 0; i <= cy; i++) {
                    vy = (int) trans.toView(y + i * BrainstormingConstants.CARD_PLACE_SIZE.height);
                    g2d.drawLine(vx, vy, vw, vy);
                }
            }
            // vertical lines
            if (cy > 0) {
                int sy = (int) trans.toView(y);
                int ey = (int) trans.toView(getY() + getHeight());

                for (int i = 1; i <= cx; i++) {
                    vx = (int) trans.toView(x + i * BrainstormingConstants.CARD_PLACE_SIZE.width);
                    g2d.drawLine(vx, sy, vx, ey);
                }
            }

            // If either count is zero the label shows 0x0 rather than, for instance, 3x0.
            if (cx * cy == 0) {
                cx = 0;
                cy = 0;
            }
            g2d.setPaint(Color.GRAY);
            x = (int) trans.toView(layout.getCardContainer().getX() + 10);
            y = (int) trans.toView(layout.getCardContainer().getY() + 20);
            g2d.drawString(cx + "x" + cy, x, y);

            Color c = Color.decode("#fff3bb");
            g2d.setColor(c);
            // The fill reuses the decoded colour at alpha 128 of 255, so the canvas below stays
            // visible through it.
            g2d.setPaint(new Color(c.getRed(), c.getGreen(), c.getBlue(), 128));
            g2d.fillRect(transformed.x, transformed.y, transformed.width, transformed.height);
        }

        /**
         * {@inheritDoc}
         *
         * @see seeme.canvas.layer.LayerComponent#isPermeable()
         */
        @Override
        public boolean isPermeable() {
            return true;
        }
    }

    /**
     * Drag start, snapped to the grid when it is active; set by mousePressed only when no valid
     * element was hit.
     */
    private Point2D startPoint;

    private Point2D lastPoint;

    private final CanvasLayer feedbackLayer;

    /** {@link CreateBrainstormingAreaFeedback} to visualize the creation pocess. */
    private final CreateBrainstormingAreaFeedback feedback = new CreateBrainstormingAreaFeedback();

    private final IBrainstormingManager brainstormingManager;

    /**
     * True while the last drag exceeded a card's width and a card's height, which makes the
     * release create an area.
     */
    private boolean create;
    private boolean created; // a brainstorming has been created from an element 
    
    /**
     * Constructor
     *
     * @param controller
     *            - the controller of this tracker
     */
    public CreateBrainstormingAreaTracker(Controller controller, IBrainstormingManager brainstormingManager) {
        super(controller);

        this.brainstormingManager = brainstormingManager;
        this.feedbackLayer = FeedbackLayerFactory.getFeedbackLayer();

        // The selection is cleared and AutoBroom.createNewList is called before any drag moves
        // elements.
        controller.getModel().deselectElements();

        AutoBroom.createNewList();
        
        this.create = false;
        this.created = false;
    }

    @Override
    public void mouseDragged(IDocMouseEvent e) {

        // This check comes first because startPoint may be unset after a press that created a
        // brainstorming on an element.
        if (this.created) {
            return;
        }

        Point2D.Double point = getGridController().isGridActive() ? getGridController()
                .griddifyPoint(e.getPoint()) : e.getPoint();
        
        // set the feedback
        if (Math.abs(this.startPoint.getX() - point.getX()) <= BrainstormingConstants.CARD_WIDTH
              || Math.abs(this.startPoint.getY() - point.getY()) <= BrainstormingConstants.CARD_HEIGHT) {
            
            // A drag no wider or no taller than a card cancels creation and leaves the feedback as
            // last drawn; e.g. a drag three cards wide but within one card's height creates
            // nothing.
            this.create = false;
            return;
            
        }

        this.autoScroll(e);

        this.lastPoint = point;

        // The rectangle is normalised from the two corners, so dragging up or left works as well.
        int x = (int) Math.min(this.startPoint.getX(), this.lastPoint.getX());
        int y = (int) Math.min(this.startPoint.getY(), this.lastPoint.getY());
        int w = (int) Math.abs(this.lastPoint.getX() - this.startPoint.getX());
        int h = (int) Math.abs(this.lastPoint.getY() - this.startPoint.getY());

        this.feedback.setRect(x, y, w, h);
        this.create = true;

        Rectangle2D rect = new Rectangle2D.Double(x, y, w, h);
        List<Element> empty = Collections.emptyList();
        AutoBroom.moveOverlappingElements(e.getModel(), rect, this.getGridController(),
                empty, 10, empty, empty);

        e.getModel().repaint();
    }

    @Override
    public void mouseReleased(IDocMouseEvent e) {

        // remove the feedback layer
        this.feedbackLayer.removeLayerComponent(this.feedback);

        // The feedback is removed before this check, so it leaves the layer whichever branch the
        // press took.
        if (this.created) {
            return;
        }
        
        if (this.create) {
            this.brainstormingManager.createBrainstormingArea(this.feedback);
        }

        e.getModel().repaint();
    }

    @Override
    public void mousePressed(IDocMouseEvent e) {
        
        // create a card cell on an element
        Element element = e.getModel().getElementOnTarget(e.getX(), e.getY());
        // A press on a valid target element creates the brainstorming at once; no feedback is
        // shown.
        if (element != null && this.brainstormingManager.isValidBrainstormingTargetElement(element)) {
            
            this.feedbackLayer.removeLayerComponent(this.feedback);
            this.brainstormingManager.createBrainstormingOnElement(element);
            this.created = true;
            
            return;
        }
 
        // set the start point
        this.startPoint = getGridController().isGridActive() ? getGridController()
                .griddifyPoint(e.getPoint()) : e.getPoint();
        this.feedbackLayer.addLayerComponent(this.feedback);
    }
}
