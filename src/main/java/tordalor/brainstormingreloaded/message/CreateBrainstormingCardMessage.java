/*
 * Creates a model element of the given type and shapes it into a brainstorming card. The element
 * is placed and sized from the given bounds, embedded where possible, and its name is set to the
 * text wrapped to fit inside it. Text that cannot fit even at the smallest font is cut with "..."
 * on the card, and the full text is kept in a hidden comment placed next to the card. The name is
 * then formatted bold and red at the font size the wrapping settled on.
 */
package tordalor.brainstormingreloaded.message;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;

import seeme.controller.message.CreateBasicElementMessage;
import seeme.controller.message.CreateNewCommentMessageWithAlignment;
import seeme.controller.message.HideElementMessage;
import seeme.model.structure.Defaults;
import seeme.model.structure.Element;
import seeme.model.structure.TextContainer;
import seeme.plugin.PlugInClass;

import tordalor.quickformat.message.ChangeTextContainerFormatMessage;

@PlugInClass(extensionName = "seeme-plugin-BrainstormingReloaded")
public class CreateBrainstormingCardMessage extends CreateBasicElementMessage {

    private static final long serialVersionUID = -6019632355316692449L;

    /**
     * Transient, so it is not serialized; a deserialized message has null bounds, and execute then
     * uses the default rectangle.
     */
    private transient Rectangle2D bounds;

    private final String text;

    public CreateBrainstormingCardMessage(final String type, final String text, final Rectangle2D bounds) {
        super(type, -1, -1);
        this.bounds = bounds;
        this.text = text;
    }

    @Override
    public boolean execute() {
        // When the base class creates no element, nothing else is done and false is returned.
        if (!super.execute()) // executes the model's methods to create the new
            // element
        {
            return false;
        }

        final Element el = this.getCreatedElement();

        if (this.bounds == null) {
            // Default card at the origin.
            this.bounds = new Rectangle2D.Double(0, 0, 200, 100);
        }

        el.setPosition(this.bounds.getX(), this.bounds.getY());

        el.setWidth(this.bounds.getWidth());
        el.setHeight(this.bounds.getHeight());

        el.embedIfPossible();

        // 10 px is taken from each dimension as padding, e.g. 200 by 100 bounds give a 190 by 90
        // text area.
        CreateBrainstormingCardMessage.setText(el, this.text, this.bounds.getWidth() - 10, this.bounds.getHeight() - 10);

        return true;
    }

    public void replay() {
    }

    private static void setText(final Element el, final String text, final double width, final double height) {
        // Fractional sizes are truncated to whole pixels.
        final Dimension2D size = new Dimension((int) width, (int) height);
        // Font sizes from 22 to 32 are tried in bold, the style the name is drawn in; an overlong
        // text is cut to the 22 size with "...".
        final TextLinesCreator.TextLines lines = TextLinesCreator.buildTextLines(text, size, "MODERATIO", Font.BOLD, 22, 32);
        final String formated = StringUtils.join(lines.getLines(), "\n");

        // not all contents fit into box?
        if (!lines.isComplete()) {

            final Defaults defaults = el.getModel().getDefaults();
            final Font commentFont = defaults.getFont("FontOfComment");

            // the full text goes into a hidden comment
            final Dimension commentSize = new Dimension((int) width * 3, -1);
            // Min and max size are equal, so the comment is laid out only in its default font
            // size.
            final TextLinesCreator.TextLines commentLines = TextLinesCreator.buildTextLines(text, commentSize, commentFont.getName(),
                    commentFont.getStyle(), commentFont.getSize(), commentFont.getSize());
            final String comment = StringUtils.join(commentLines.getLines(), "\n");
            // Placed 30 px to the left of and above the card.
            final CreateNewCommentMessageWithAlignment cm = new CreateNewCommentMessageWithAlignment(el, comment, el.getX() - 30,
                    el.getY() - 30, 1, null);
            cm.execute();

            final HideElementMessage hem = new HideElementMessage(cm.getCreatedElement());
            hem.execute();
        }

        // The lines are joined with newlines, so the name keeps the computed wrapping.
        el.setName(formated);

        // name format: font size of the fitted lines, red text
        final TextContainer tc = el.getSpecification("NAME").getDisplay();
        final Collection<TextContainer> vtc = new ArrayList<TextContainer>();
        vtc.add(tc);

        // lines.getSize() is the fitted size, or 22 when the text was cut.
        final ChangeTextContainerFormatMessage c = new ChangeTextContainerFormatMessage(vtc, 64,
                Font.BOLD, lines.getSize(), Color.RED);
        c.execute();

    }

}
