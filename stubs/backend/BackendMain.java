/*
 * Runs the backend stand-in (BackendServer, standing in for the app's HTTP backend) on its own for
 * manual tries: java backend.BackendMain [port], then e.g.
 * curl -x http://127.0.0.1:PORT http://api.homedecor.example/api/v1/categories
 */
package backend;

public class BackendMain {
    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in on 127.0.0.1:" + server.port() + " (use it as the HTTP proxy)");
    }
}
