// Stand-in for the host editor's class: a service that makes a page of the preferences dialog.
package seeme.gui.prefs;

public interface IPrefPanelProvider {
    String SERVICE_NAME = "seeme.gui.prefs.IPrefPanelProvider";

    AbstractPrefPanel create();
}
