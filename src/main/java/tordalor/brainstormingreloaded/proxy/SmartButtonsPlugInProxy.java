/*
 * Proxy interface that lets callers ask the annotated plug-in to hide its buttons.
 */
package tordalor.brainstormingreloaded.proxy;

import seeme.plugin.PlugInDetail;
import seeme.plugin.PlugInProxy;

@PlugInDetail(plugInId = "plugins.SmartButtons")
public interface SmartButtonsPlugInProxy extends PlugInProxy{
	
	public void hideButtons();
}
