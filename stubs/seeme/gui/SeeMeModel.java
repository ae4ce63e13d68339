// Stand-in for the host editor's class: one open document.
package seeme.gui;

import java.io.File;

import seeme.model.structure.Model;

public class SeeMeModel {
    private static int count;

    private final Model model;
    private final String name;
    private boolean changed;

    public SeeMeModel(Model model, File file) {
        this.model = model;
        this.name = file != null ? file.getName() : "Model " + ++count;
    }

    public Model getModel() {
        return model;
    }

    public boolean isChanged() {
        return changed;
    }

    void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    public String toString() {
        return changed ? name + " *" : name;
    }
}
