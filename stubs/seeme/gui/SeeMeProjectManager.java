// Stand-in for the host editor's class: the open documents and the current one.
package seeme.gui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import seeme.gui.event.EventCenter;
import seeme.model.structure.Model;

public class SeeMeProjectManager {
    private final EventCenter eventCenter;
    private final List<SeeMeModel> models = new ArrayList<>();
    private SeeMeModel currentModel;

    public SeeMeProjectManager(EventCenter eventCenter) {
        this.eventCenter = eventCenter;
    }

    public SeeMeModel getCurrentModel() {
        return currentModel;
    }

    public List<SeeMeModel> getOpenModels() {
        return new ArrayList<>(models);
    }

    /** Marks the current model as changed. */
    public void currentModelChanged() {
        if (currentModel != null) {
            currentModel.setChanged(true);
        }
    }

    public void open(SeeMeModel seeMeModel) {
        models.add(seeMeModel);
        currentModel = seeMeModel;
        eventCenter.fireModelOpened(seeMeModel);
        eventCenter.fireFocusChanged(seeMeModel);
    }

    public SeeMeModel open(File file) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            SeeMeModel seeMeModel = new SeeMeModel((Model) in.readObject(), file);
            open(seeMeModel);
            return seeMeModel;
        }
    }

    public void save(SeeMeModel seeMeModel, File file) throws IOException {
        eventCenter.firePrepareModelSave(seeMeModel);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(seeMeModel.getModel());
        }
        seeMeModel.setChanged(false);
        eventCenter.fireModelSaved(seeMeModel);
    }

    public void close(SeeMeModel seeMeModel) {
        models.remove(seeMeModel);
        if (currentModel == seeMeModel) {
            currentModel = models.isEmpty() ? null : models.get(models.size() - 1);
        }
        eventCenter.fireModelClosed(seeMeModel);
    }

    public void setCurrentModel(SeeMeModel seeMeModel) {
        currentModel = seeMeModel;
        eventCenter.fireFocusChanged(seeMeModel);
    }
}
