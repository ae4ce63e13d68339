// Stand-in for the plug-in plugins.MessagingService's class: receives the messages of a messenger.
package tordalor.messaging;

public interface IMessageListener {
    void onMessage(IMessage message);
}
