/*
 * Wraps text into lines that fit a box, measuring candidate lines with TextLayout and trying font
 * sizes from the largest down to the smallest. buildLine greedily collects the words that fit on
 * one line at a given size. buildTextLines stacks such lines until all words are placed or the box
 * height is exceeded, then retries one point smaller. When even the smallest size leaves words
 * over, the lines of that last attempt are kept and the final one is shortened until it fits with
 * "..." appended. A box height of zero or less disables the height check, so only the width limits
 * the lines.
 */
package tordalor.brainstormingreloaded.message;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class TextLinesCreator {

    /**
     * Shared identity transform and render context, antialiased and without fractional metrics,
     * used for every measurement.
     */
    private static AffineTransform at = new AffineTransform();
    private static FontRenderContext ctx = new FontRenderContext(TextLinesCreator.at, true, false);

    /**
     * Result of buildTextLines: complete is false when words were dropped, and size is the font
     * size the lines were laid out in.
     */
    public static class TextLines {

        private String[] lines;
        private boolean complete;
        private int size;

        public TextLines(final String[] lines, final boolean complete, final int size) {
            this.lines = lines;
            this.complete = complete;
            this.size = size;
        }

        public boolean isComplete() {
            return this.complete;
        }

        public String[] getLines() {
            return this.lines;
        }

        public int getSize() {
            return this.size;
        }

    }

    /**
     * A line found by buildLine; size is null and wordCount is 0 when not even the first word
     * fits.
     */
    private static class LineInfo {
        private Dimension2D size;
        private int wordCount;
        private String text;

        private LineInfo(final Dimension2D size, final int wordCount, final String text) {
            this.size = size;
            this.wordCount = wordCount;
            this.text = text;
        }

        public boolean isEmpty() {
            return this.wordCount == 0;
        }

        public String getText() {
            return this.text;
        }

        public int getWordCount() {
            return this.wordCount;
        }

        public Dimension2D getSize() {
            return this.size;
        }

    }

    public static TextLines buildTextLines(String text, final Dimension2D size, final String fontName, final int style,
            final int minSize, final int maxSize) {

        if (StringUtils.isBlank(text)) {
            // Blank or null text yields one empty line, complete, at the largest size.
            return new TextLines(new String[] { "" }, true, maxSize);
        }

        // Line breaks in the input are not kept; they become spaces.
        text = text.replaceAll("\n+", " ");

        // Splitting the trimmed text on whitespace runs gives no empty words.
        final String[] words = StringUtils.trim(text).split("\\s+");
        int fontSize = maxSize;
        int matchedFontSize = fontSize;
        boolean complete = false;
        int cwords = 0;

        // shrink the font from maxSize down to minSize until all words fit
        ArrayList<String> lines = new ArrayList<String>();
        final boolean evalHeight = size.getHeight() > 0;
        // With sizes 32 down to 22 there are at most 11 attempts; a failed attempt at minSize
        // drops the font below it and ends the loop.
        do {
            lines.clear();
            cwords = 0;
            int height = 0;

            while (cwords < words.length) {

                final LineInfo lineInfo = TextLinesCreator.buildLine(words, cwords, size.getWidth(), fontName, style, fontSize);

                // can't layout a single word in this size
                if (lineInfo.isEmpty()) {
                    // The word is wider than the box at this size, so the whole attempt is
                    // abandoned.
                    fontSize--;
                    break;
                }

                // Adds the glyph bounds height plus 5 px, also after the last line; e.g. three 25
                // px lines need 90 px, which still fits a 90 px box.
                height += lineInfo.getSize().getHeight() + 5; // 5 px line spacing

                if (evalHeight && (height > size.getHeight())) {
                    fontSize--;
                    break;
                }

                // Size of the attempt that placed the latest line; it becomes the result size once
                // all words are placed.
                matchedFontSize = fontSize;
                lines.add(lineInfo.getText());
                cwords += lineInfo.getWordCount();
                complete = cwords == words.length;
            }

        } while (!complete && fontSize >= minSize);

        if (complete) {
            return new TextLines(lines.toArray(new String[0]), complete, matchedFontSize);
        }

        // we need to shorten the last line
        final Font font = new Font(fontName, style, minSize);
        String sentence = words[0];

        String[] result = new String[1];
        // With no line placed, the first word alone is shortened into the single slot.
        if (cwords > 0) {
            result = lines.toArray(result);
            sentence = result[result.length - 1];
        }
        // The trailing space makes the first try "last line ..."; each round then removes one
        // character, e.g. "big idea " gives "big idea ...", then "big idea...", then "big ide...".
        String word = sentence + " ";
        String output = "";

        do {
            output = word.concat("...");
            final TextLayout layout = new TextLayout(output, font, TextLinesCreator.ctx);
            final Rectangle2D bounds = layout.getBounds();
            if (bounds.getWidth() <= size.getWidth()) {
                result[result.length - 1] = output;
                return new TextLines(result, false, minSize);
            }
            word = word.substring(0, word.length() - 1);
        } while (word.length() != 0);

        // Not even one character followed by "..." fit, so the caller receives an empty array.
        return new TextLines(new String[0], false, minSize);

    }

    /**
     * Collects as many words starting at index i as fit into the given width.
     */
    private static LineInfo buildLine(final String[] words, final int i, final double width, final String fontName,
            final int fontStyle, final int fontSize) {

        final Font font = new Font(fontName, fontStyle, fontSize);
        Rectangle2D last = null;
        String lastLine = null;
        // k is the exclusive end of the word range, so the first try is the single word at i.
        int k = i + 1;
        int count = 0;

        do {
            final String[] test = (String[]) ArrayUtils.subarray(words, i, k);
            final String line = StringUtils.join(test, " ");
            final TextLayout layout = new TextLayout(line, font, TextLinesCreator.ctx);
            final Rectangle2D bounds = layout.getBounds();

            // Stops at the first word that overflows; later words are not tried, even if they are
            // shorter.
            if (bounds.getWidth() > width) {
                break;
            }

            lastLine = line;
            last = bounds;

            // Each round measures the whole joined prefix again, not just the added word.
            k++;
            count++;
        } while (k <= words.length);

        final Dimension d = (last == null) ? null : new Dimension((int) last.getWidth(), (int) last.getHeight());
        return new LineInfo(d, count, lastLine);
    }
}
