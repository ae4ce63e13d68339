// Stand-in for the host editor's class: a change inside a model.
package seeme.model.event;

public class ModelEvent {
}
