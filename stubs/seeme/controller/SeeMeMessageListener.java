// Stand-in for the host editor's class: told before and after a model's message runs.
package seeme.controller;

import seeme.controller.message.IMessage;

public interface SeeMeMessageListener {
    void beforeMessage(IMessage message);

    void onMessage(IMessage message);
}
