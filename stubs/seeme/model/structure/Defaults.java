// Stand-in for the host editor's class: a model's default formats.
package seeme.model.structure;

import java.awt.Font;

public class Defaults {
    /** Every default font of this stand-in is the plain dialog font. */
    public Font getFont(String key) {
        return new Font(Font.DIALOG, Font.PLAIN, 12);
    }
}
