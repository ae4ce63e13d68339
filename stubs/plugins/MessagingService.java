// Stand-in for the required plug-in plugins.MessagingService: registers the messaging service.
package plugins;

import org.apache.commons.lang.StringUtils;

import seeme.plugin.PlugInDetail;
import seeme.plugin.SimplePlugInImpl;
import seeme.utils.settings.SettingsStore;
import tordalor.messaging.IMessagingService;
import tordalor.messaging.IMessenger;
import tordalor.messaging.Messenger;
import tordalor.messaging.prefs.MessengerPrefPanel;

@PlugInDetail(plugInId = "plugins.MessagingService")
public class MessagingService extends SimplePlugInImpl implements IMessagingService {

    @Override
    public void init() {
        itsServiceManager.registerService(SERVICE_NAME, this, null);
    }

    @Override
    public void shutdown() {
        itsServiceManager.unregisterService(SERVICE_NAME, this);
    }

    @Override
    public IMessenger getMessenger(SettingsStore settings) {
        String address = StringUtils.trimToNull(settings.get(MessengerPrefPanel.ADDRESS, null));
        return address == null ? null : new Messenger(address);
    }

    @Override
    public MessengerPrefPanel createPrefPanel(SettingsStore settings) {
        return new MessengerPrefPanel(settings);
    }
}
