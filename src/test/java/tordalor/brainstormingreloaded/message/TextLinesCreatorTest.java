/*
 * Checks how text is fitted into a box. buildTextLines picks the largest font size between the
 * minimum and the maximum at which the words wrap into lines inside the box, keeps explicit line
 * breaks and reports the result as complete. When the text does not fit even at the minimum, the
 * result is incomplete, uses the minimum size and its last line ends in "...". Blank text gives
 * one empty line at the maximum size.
 */
package tordalor.brainstormingreloaded.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;

import org.junit.Test;

import tordalor.brainstormingreloaded.message.TextLinesCreator.TextLines;

public class TextLinesCreatorTest {
    /**
     * Measures the drawn width of text in the plain style at the given size, with antialiasing on
     * and fractional metrics off, to derive the box widths the tests use.
     */
    private static double width(String text, int size) {
        return new TextLayout(text, new Font("MODERATIO", 0, size), new FontRenderContext(new AffineTransform(), true, false)).getBounds()
                .getWidth();
    }

    @Test
    public void fitsAtTheLargestSizeThatFits() {
        // The box is one unit wider than the word at size 26, so sizes 27 to 32 are too wide and
        // 26 is the largest that fits.
        TextLines lines = TextLinesCreator.buildTextLines("Brainstorming", new Dimension((int) width("Brainstorming", 26) + 1, 200),
                "MODERATIO", 0, 22, 32);
        assertTrue(lines.isComplete());
        assertEquals(26, lines.getSize());
        assertArrayEquals(new String[] { "Brainstorming" }, lines.getLines());
    }

    @Test
    public void wrapsWordsIntoLines() {
        // The width fits "one two" at 32, so the maximum size holds, and the explicit newline
        // still puts "three" on its own line.
        TextLines lines = TextLinesCreator.buildTextLines("one two\nthree", new Dimension((int) width("one two", 32) + 1, 200),
                "MODERATIO", 0, 22, 32);
        assertTrue(lines.isComplete());
        assertArrayEquals(new String[] { "one two", "three" }, lines.getLines());
    }

    @Test
    public void cutsWithEllipsisAtTheMinimumSize() {
        TextLines tooLong = TextLinesCreator.buildTextLines("many words that will never fit into this small box at all",
                new Dimension(190, 60), "MODERATIO", 0, 22, 32);
        assertFalse(tooLong.isComplete());
        assertEquals(22, tooLong.getSize());
        assertTrue(tooLong.getLines()[tooLong.getLines().length - 1].endsWith("..."));

        TextLines wideWord = TextLinesCreator.buildTextLines("Pneumonoultramicroscopicsilicovolcanoconiosis", new Dimension(190, 90),
                "MODERATIO", 0, 22, 32);
        assertFalse(wideWord.isComplete());
        assertEquals(1, wideWord.getLines().length);
        assertTrue(wideWord.getLines()[0].endsWith("..."));
        // A single word wider than the box is shortened, ellipsis included, until it fits in 190
        // at size 22.
        assertTrue(width(wideWord.getLines()[0], 22) <= 190);
    }

    @Test
    public void blankTextIsOneEmptyLineAtTheMaximumSize() {
        // The text is only a space and a newline.
        TextLines lines = TextLinesCreator.buildTextLines(" \n", new Dimension(190, 90), "MODERATIO", 0, 22, 32);
        assertTrue(lines.isComplete());
        assertEquals(32, lines.getSize());
        assertArrayEquals(new String[] { "" }, lines.getLines());
    }
}
