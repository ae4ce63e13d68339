/*
 * Paints a brain table from a layout and a data provider: background, head strip, pin image,
 * rounded border, then the topic clipped to the head. The static initializer loads and scales the
 * pin images and picks the font once for all painters, and a failed image read becomes an Error.
 * Model coordinates from the layout are multiplied by the zoom. Preview halves the alpha, and
 * dragging switches colours to grey.
 */
package tordalor.brainstormingreloaded.canvas;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

import plugins.BrainstormingReloaded;

import seeme.canvas.tools.Transformation;
import seeme.gui.SeeMeResourceGrabber;

public class BrainTablePainter {
    /**
     * These are the per-table values the painter asks for, where a null topic means no text is
     * drawn.
     */
    public static interface IBrainTableDataProvider {
	String getTopic();

	boolean isDragged();

	boolean isPreview();

	boolean isPinHighlighted();
    }

    /**
     * Default used when only a layout is known: no topic, not dragged, drawn as a half-transparent
     * preview, pin not highlighted.
     */
    private static IBrainTableDataProvider nullBrainTableDataProvider = new IBrainTableDataProvider() {

	@Override
	public String getTopic() {
	    return null;
	}

	@Override
	public boolean isDragged() {
	    return false;
	}

	@Override
	public boolean isPreview() {
	    return true;
	}

	@Override
	public boolean isPinHighlighted() {
	    return false;
	}
    };

    private static final Logger LOGGER = Logger.getLogger(BrainTablePainter.class);
    protected static final Color BORDER_SELECTED = Color.decode("#454442");
    protected static final Color BORDER_UNSELECTED = Color.decode("#454442");
    public static final Image PIN_IMAGE;
    public static final Image PIN_IMAGE_GRAY;
    public static final Image PIN_IMAGE_HIGHLIGHT;
    public static final Dimension2D PIN_SIZE;
    public static final Font FONT;

    static {
	try {
	    BufferedImage orig =
		    ImageIO.read(SeeMeResourceGrabber.getResource(BrainstormingReloaded.class, "tordalor/brainstormingreloaded/pin.png"));

	    final double width = orig.getWidth(null);
	    final double height = orig.getHeight(null);
	    // Scales so the longer side becomes 50 px while keeping the aspect ratio: a 100 by 60
	    // image becomes 50 by 30.
	    final int h = 50;
	    double width2;
	    double height2;
	    if (width > height) {
		width2 = h;
		height2 = height * (h / width);
	    } else {
		height2 = h;
		width2 = width * (h / height);
	    }

	    PIN_IMAGE = orig.getScaledInstance((int) width2, (int) height2, Image.SCALE_SMOOTH);
	    final ColorConvertOp colorConvert = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);
	    // The grey version is converted from the full-size original, then scaled to the same size.
	    final Image tmp = colorConvert.filter(orig, null);
	    PIN_IMAGE_GRAY = tmp.getScaledInstance((int) width2, (int) height2, Image.SCALE_SMOOTH);
	    orig =
		    ImageIO.read(SeeMeResourceGrabber.getResource(BrainstormingReloaded.class,
			    "tordalor/brainstormingreloaded/pin-highlight.png"));
	    // The highlight image is scaled to the size computed from the first image, not from its
	    // own.
	    PIN_IMAGE_HIGHLIGHT = orig.getScaledInstance((int) width2, (int) height2, Image.SCALE_SMOOTH);

	} catch (final IOException e) {
	    throw new Error(e);
	}
	PIN_SIZE = new Dimension(PIN_IMAGE.getWidth(null), PIN_IMAGE.getHeight(null));
	// The font falls back to a default family when the named one is not installed, so the family
	// check only decides which message is logged.
	final Font f = new Font("MODERATIO", Font.BOLD, 40);
	if (f.getFamily().equalsIgnoreCase("MODERATIO")) {
	    LOGGER.info("MODERATIO Schrift gefunden!");
	} else {
	    LOGGER.info("MODERATIO Schrift nicht gefunden!");
	}
	FONT = f;
    }

    public void paint(final IBrainTableDataProvider data, final BrainTableLayout layout, final Graphics2D g,
	    final Transformation transformation) {
	// Works on a copy of the graphics so colour, stroke and clip changes do not leak to the
	// caller.
	final Graphics2D graphics2D = (Graphics2D) g.create();
	graphics2D.setPaintMode();

	final Rectangle2D baseContainer = layout.getBaseContainer();
	final float alpha = data.isPreview() ? .5f : 1.f;
	final ColorSpace cs = data.isDragged() ? ColorSpace.getInstance(ColorSpace.CS_GRAY) : ColorSpace.getInstance(ColorSpace.CS_sRGB);
	Color h = null;

	/*
	 * Fill the complete area
	 */
	h = Color.decode("#c8e2fd");
	// The colour is rebuilt in the chosen colour space with the preview alpha of 0.5 or 1.
	h = new Color(cs, h.getColorComponents(null), alpha);
	graphics2D.setColor(h);
	graphics2D.setPaint(h);

	graphics2D.fillRect(trans(baseContainer.getX(), transformation), trans(baseContainer.getY(), transformation),
		trans(baseContainer.getWidth(), transformation), trans(baseContainer.getHeight(), transformation));

	/*
	 * Fill the head area
	 */
	graphics2D.setStroke(new BasicStroke((float) (3 * transformation.getZoom())));
	h = Color.decode("#bdd972");
	h = new Color(cs, h.getColorComponents(null), alpha);
	graphics2D.setColor(h);
	graphics2D.setPaint(h);

	/*
	 * Fill the table head
	 */
	Rectangle2D headline = layout.getHeadContainer();
	graphics2D.fillRect(trans(headline.getX(), transformation), trans(headline.getY(), transformation),
		trans(headline.getWidth(), transformation), trans(headline.getHeight(), transformation));

	final Rectangle2D pinBounds = layout.createPinBounds(PIN_SIZE);
	Image img = PIN_IMAGE;
	// Dragging takes precedence over highlighting.
	if (data.isDragged()) {
	    img = PIN_IMAGE_GRAY;
	} else if (data.isPinHighlighted()) {
	    img = PIN_IMAGE_HIGHLIGHT;
	}
	graphics2D.drawImage(img, trans(pinBounds.getX(), transformation), trans(pinBounds.getY(), transformation),
		trans(pinBounds.getWidth(), transformation), trans(pinBounds.getHeight(), transformation), null);

	drawBorder(graphics2D, transformation, layout.getBaseContainer(), true, data);

	/*
	 * Content
	 */
	if (data.getTopic() != null) {

	    graphics2D.setColor(Color.BLACK);
	    graphics2D.setFont(FONT.deriveFont(transFloat(FONT.getSize2D(), transformation)));
	    // The text sits 5 past the pin's right edge, with its baseline at head top plus font size
	    // plus 5. For example, a head y of 100 with size 40 gives 145 before zooming.
	    final int x = (int) (pinBounds.getMaxX() + 5);
	    final int y = (int) (headline.getY() + FONT.getSize() + 5);
	    headline = transformation.toView(headline);
	    // The clip is narrowed to the head in view coordinates, so a long topic is cut at the
	    // head's edge.
	    headline = graphics2D.getClip().getBounds().createIntersection(headline);
	    graphics2D.setClip(headline);
	    graphics2D.drawString(data.getTopic(), trans(x, transformation), trans(y, transformation));
	}

	graphics2D.dispose();
    }

    protected int trans(final int b, final Transformation aTransformation) {
	// Scales by zoom and truncates toward zero: 45 at zoom 1.5 gives 67.
	return (int) (aTransformation.getZoom() * b);
    }

    protected int trans(final double d, final Transformation transformation) {
	return (int) (transformation.getZoom() * d);
    }

    protected float transFloat(final double d, final Transformation t) {
	// Converts through toView and rounds to a whole number, which is used for the font size.
	return Math.round((float) t.toView(d));
    }

    protected void drawBorder(final Graphics2D graphics2D, final Transformation transformation, final Rectangle2D rect, final boolean active,
	    final IBrainTableDataProvider data) {

	final ColorSpace cs = data.isDragged() ? ColorSpace.getInstance(ColorSpace.CS_GRAY) : ColorSpace.getInstance(ColorSpace.CS_sRGB);
	final float alpha = data.isPreview() ? .5f : 1.f;

	final Color h =
		new Color(cs, active ? BORDER_SELECTED.getColorComponents(null) : BORDER_UNSELECTED.getColorComponents(null),
			alpha);
	graphics2D.setColor(h);
	graphics2D.setPaint(h);

	// The stroke width follows the zoom, while the corner arcs below stay fixed at 8 view pixels.
	graphics2D.setStroke(new BasicStroke(trans(4, transformation)));

	Rectangle2D r = new Rectangle2D.Double(rect.getMinX() - 2, rect.getMinY() - 2, rect.getWidth() + 4, rect.getHeight() + 4);
	r = transformation.toView(rect);
	graphics2D.drawRoundRect((int) r.getX(), (int) r.getY(), (int) r.getWidth(), (int) r.getHeight(), 8, 8);
    }

    public void paint(final BrainTableLayout layout, final Graphics2D g2d, final Transformation trans) {
	// Paints with the default provider, as the move feedback does.
	paint(nullBrainTableDataProvider, layout, g2d, trans);
    }

}
