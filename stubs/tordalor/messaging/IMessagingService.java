// Stand-in for the plug-in plugins.MessagingService's class: the service that hands out messengers.
package tordalor.messaging;

import seeme.utils.settings.SettingsStore;
import tordalor.messaging.prefs.MessengerPrefPanel;

public interface IMessagingService {
    String SERVICE_NAME = "tordalor.messaging.IMessagingService";

    /** A messenger for the address stored in the settings, or null when none is set. */
    IMessenger getMessenger(SettingsStore settings);

    MessengerPrefPanel createPrefPanel(SettingsStore settings);
}
