/*
 * Builds a table in one model, then opens a second, empty model and checks that the table neither
 * takes the mouse nor paints there. Switching back to the first model makes its pin found again.
 */
package tordalor.brainstormingreloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tordalor.brainstormingreloaded.Host.*;

import org.junit.Test;

import seeme.gui.SeeMeModel;
import seeme.gui.SeeMeProjectManager;
import seeme.model.structure.Model;

/** Only the current model's tables are shown. */
public class SeveralModelsTest {
    @Test
    public void onlyCurrentModelsTablesShow() throws Exception {
        SeeMeModel first = start();
        tableAt(100, 400, 600, 700, "In the first");
        SeeMeProjectManager models = context().getSeeMeProjectManager();

        onEdt(() -> models.open(new SeeMeModel(new Model(), null)));
        assertFalse(pinAt(110, 410));
        // A value of 0 is fully transparent black, meaning nothing at all was drawn at that point.
        assertEquals("nothing painted", 0, paintLayers(true).getRGB(300, 600));

        onEdt(() -> models.setCurrentModel(first));
        assertTrue(pinAt(110, 410));
    }
}
