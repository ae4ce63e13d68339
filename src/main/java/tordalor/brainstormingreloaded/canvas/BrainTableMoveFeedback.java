/*
 * Draws a drag outline of a brain table from this component's own bounds, using the painter's
 * default provider, which renders a half-transparent table without a topic.
 */
package tordalor.brainstormingreloaded.canvas;

import java.awt.Graphics2D;

import seeme.canvas.layer.LayerComponent;
import seeme.canvas.tools.Transformation;

/**
 * Display move feedback for a {@link BrainTable}
 */
public class BrainTableMoveFeedback extends LayerComponent {

    private static final long serialVersionUID = -3024786903803266469L;

    private final BrainTableLayout layout = new BrainTableLayout(this);
    private final BrainTablePainter painter = new BrainTablePainter();

    @Override
    public void paint(final Graphics2D g, final Transformation trans) {
	painter.paint(layout, g, trans);
    }

    @Override
    public boolean isPermeable() {
	return true;
    }

}
