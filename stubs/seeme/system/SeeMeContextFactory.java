// Stand-in for the host editor's class: hands out the editor's one context.
package seeme.system;

public final class SeeMeContextFactory {
    private static SeeMeContext context;

    private SeeMeContextFactory() {
    }

    public static synchronized SeeMeContext getContext() {
        if (context == null) {
            context = new SeeMeContext();
        }
        return context;
    }
}
