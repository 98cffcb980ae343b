// Stand-in for the master node that commands the sharing peers, which is not rebuilt here. What
// it speaks beyond accepting a connection is not known, so it only accepts the service's
// connections on localhost and keeps them open, reading and discarding whatever arrives. JDK only.
package com.welribex.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MasterStub {
    private final ServerSocket server;
    private final Set<Socket> conns = ConcurrentHashMap.newKeySet();
    private final AtomicInteger accepted = new AtomicInteger();

    private MasterStub(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(this::acceptLoop, "master-stub-accept");
    }

    /** Listens on localhost at port (0 = any free port). */
    public static MasterStub start(int port) throws IOException { return new MasterStub(port); }

    public int port() { return server.getLocalPort(); }
    /** Connections accepted so far. */
    public int accepted() { return accepted.get(); }
    /** Connections not yet closed by either side. */
    public int open() { return conns.size(); }

    public void stop() {
        try { server.close(); } catch (IOException ignored) { }
        for (Socket s : conns) try { s.close(); } catch (IOException ignored) { }
        conns.clear();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                conns.add(s);
                accepted.incrementAndGet();
                daemon(() -> drain(s), "master-stub-conn");
            } catch (IOException e) {
                return; // closed by stop()
            }
        }
    }

    private void drain(Socket s) {
        byte[] buf = new byte[4096];
        try (InputStream in = s.getInputStream()) {
            while (in.read(buf) >= 0) { }
        } catch (IOException ignored) {
        } finally {
            conns.remove(s);
            try { s.close(); } catch (IOException ignored) { }
        }
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }
}
