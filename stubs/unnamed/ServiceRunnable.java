/*
 * Stand-in for an internal of the Play in-app update library (not served), under the name StartActivity uses. The store is a host that cannot be reached here: the update service has no connector, so update requests fail with code -9. A request to the update service; with no service to reach it fails its task.
 */
package unnamed;

public class ServiceRunnable implements Runnable {
    private final TaskSource source;

    public ServiceRunnable(UpdateService service, TaskSource source, String packageName, TaskSource result) {
        this.source = source;
    }

    public ServiceRunnable(ServiceConnector connector, TaskSource source, TaskSource result, ServiceRunnable request, int kind) {
        this.source = source;
    }

    @Override
    public void run() {
        source.setException(new UpdateException(-9));
    }
}
