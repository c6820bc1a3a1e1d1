/*
 * Console entry point that constructs the query server, prints QbeServer.BASE_URI, then sleeps
 * forever. A JVM shutdown hook stops the server when the process is interrupted or terminated.
 */
package fr.seltatix.symod.command;

import fr.seltatix.symod.QbeServer;

public class StartQbeServer {

    public static void main (String[] args) throws Exception {
        System.out.println("Starting SYMOD Query Engine...");
        final QbeServer server = new QbeServer();
        System.out.println(String.format("SYMOD Query Engine stated (WADL available at %s)", QbeServer.BASE_URI));
        System.out.println("Hit [Ctrl]+[C] to stop...");
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                server.stop();
            }
        }));
        // Wait forever; the shutdown hook stops the server
        while (true) {
            Thread.sleep(1000);
        }
    }
}
