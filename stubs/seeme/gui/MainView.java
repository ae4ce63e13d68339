// Stand-in for the host editor's class: the canvas that shows the current model and takes the mouse.
package seeme.gui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import seeme.canvas.editor.IPopupPlugIn;
import seeme.canvas.event.DocMouseEvent;
import seeme.canvas.tools.Transformation;
import seeme.model.structure.Element;
import seeme.model.structure.ElementTypes;
import seeme.model.structure.Model;
import seeme.model.structure.TextContainer;
import seeme.system.SeeMeContext;
import tordalor.profiles.image.ImageProfileUtils;

public class MainView extends JComponent {
    private static final long serialVersionUID = 1L;

    private final SeeMeContext context;
    private final Transformation transformation = new Transformation(1.0);

    public MainView(SeeMeContext context) {
        this.context = context;
        setPreferredSize(new Dimension(3000, 2000));
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        dispatch(e);
        super.processMouseEvent(e);
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        dispatch(e);
        super.processMouseMotionEvent(e);
    }

    /** A popup trigger shows the popup; other events go to the front layers, then to the current tracker. */
    private void dispatch(MouseEvent e) {
        Model model = context.getController().getModel();
        if (model == null) {
            return;
        }
        double x = e.getX() / transformation.getZoom();
        double y = e.getY() / transformation.getZoom();
        if (e.isPopupTrigger()) {
            JPopupMenu popup = new JPopupMenu();
            for (IPopupPlugIn p : context.getServiceManager().getServices(IPopupPlugIn.SERVICE_NAME, IPopupPlugIn.class)) {
                p.buildCanvasPopupMenu(model.getElementOnTarget(x, y), (short) 0, popup);
            }
            popup.show(this, e.getX(), e.getY());
            return;
        }
        DocMouseEvent event = new DocMouseEvent(x, y, model);
        if (!context.getLayerManager().handle(e.getID(), event)) {
            context.getController().handle(e.getID(), event);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());
        Model model = context.getController().getModel();
        if (model == null) {
            return;
        }
        context.getLayerManager().paint(g, transformation, true);
        List<Element> selected = model.getAllSelectedElements();
        for (Element e : model.getAllVisibleElements()) {
            paintElement((Graphics2D) g, e, selected.contains(e));
        }
        context.getLayerManager().paint(g, transformation, false);
    }

    /** Draws the element's image, or its outline, and its name in the name's format. */
    private void paintElement(Graphics2D g, Element e, boolean selected) {
        Rectangle r = transformation.toView(e.getBounds());
        if (ElementTypes.isBasicElement(e)) {
            g.setColor(Color.WHITE);
            g.fill(r);
            g.setColor(selected ? Color.BLUE : Color.DARK_GRAY);
            g.draw(r);
        }
        if (e.getImage() != null && ImageProfileUtils.isActive()) {
            try {
                g.drawImage(ImageIO.read(new ByteArrayInputStream(e.getImage())), r.x, r.y, r.width, r.height, null);
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        }
        TextContainer text = e.getSpecification("NAME").getDisplay();
        g.setColor(text.getColor());
        g.setFont(new Font(Font.DIALOG, text.getStyle(), (int) transformation.toView(text.getSize())));
        int lineHeight = g.getFontMetrics().getHeight();
        int y = r.y;
        for (String line : e.getName().split("\n")) {
            y += lineHeight;
            g.drawString(line, r.x + 5, y);
        }
    }
}
