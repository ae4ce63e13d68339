// Stand-in for the host editor's class: adds a comment with a text to an element's model.
package seeme.controller.message;

import java.awt.Font;

import seeme.model.structure.Element;
import seeme.model.structure.ElementTypes;

public class CreateNewCommentMessageWithAlignment implements IMessage {
    private static final long serialVersionUID = 1L;

    private final transient Element element;
    private final String text;
    private final double x;
    private final double y;
    private transient Element createdElement;

    /** The alignment and font are kept by the host's comments; this stand-in draws all alike. */
    public CreateNewCommentMessageWithAlignment(Element element, String text, double x, double y, int alignment, Font font) {
        this.element = element;
        this.text = text;
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean execute() {
        createdElement = new Element(ElementTypes.COMMENT, x, y, 200, 20 * text.split("\n").length);
        createdElement.setName(text);
        element.getModel().addElement(createdElement);
        return true;
    }

    public Element getCreatedElement() {
        return createdElement;
    }
}
