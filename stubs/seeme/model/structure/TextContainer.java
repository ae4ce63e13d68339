// Stand-in for the host editor's class: how a text of an element is drawn.
package seeme.model.structure;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class TextContainer implements Serializable {
    private static final long serialVersionUID = 1L;

    private int style = Font.PLAIN;
    private int size = 12;
    private Color color = Color.BLACK;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
