// Stand-in for the plug-in plugins.QuickFormat's class: sets the format of texts.
package tordalor.quickformat.message;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

import seeme.controller.message.IMessage;
import seeme.model.structure.TextContainer;

public class ChangeTextContainerFormatMessage implements IMessage {
    private static final long serialVersionUID = 1L;

    private final transient Collection<TextContainer> containers;
    private final int style;
    private final int size;
    private final Color color;

    /** The mask tells the host which of the format parts apply; this stand-in sets them all. */
    public ChangeTextContainerFormatMessage(Collection<TextContainer> containers, int mask, int style, int size, Color color) {
        this.containers = new ArrayList<>(containers);
        this.style = style;
        this.size = size;
        this.color = color;
    }

    @Override
    public boolean execute() {
        for (TextContainer container : containers) {
            container.setStyle(style);
            container.setSize(size);
            container.setColor(color);
        }
        return true;
    }
}
