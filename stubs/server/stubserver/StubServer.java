// Part of the replacement server standing in for the app's backend: the HTTP server, start/stop and dispatch.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The replacement backend: one JDK HTTP server on one port (default 18080) serving the current
 * API ({@link CurrentApi}, by path), the older API ({@link OldApi}, /api/auto by ac) and
 * {@link StaticFiles}, all on one {@link Store}.
 * <p>
 * Tests call {@link #start()} (idempotent: a server already running on the port is reused) and
 * {@link #store()}. Routes come from every {@link RouteSet} class in this package.
 * By hand: {@code java -cp <classes>:<gson.jar>:stubs/server stubserver.StubServer [port]}.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 18080;
    /**
     * Name prefix of the thread that keeps a server's port; interrupting it stops that server. Test
     * sandboxes load this class once per class loader, so a new start finds another loader's server
     * through this thread (JDK types only) and stops it before taking the port.
     */
    private static final String HOLDER_PREFIX = "stub-server-port-";

    private static StubServer running;
    private static Store sharedStore;
    /** Print one line per request (on when run from main, or with -Dstubserver.log=true). */
    public static volatile boolean log = Boolean.getBoolean("stubserver.log");

    private final int port;
    private final Store store;
    private final CurrentApi current;
    private final OldApi old;
    private final StaticFiles files;
    private HttpServer http;
    private ExecutorService executor;
    private Thread holder;

    private StubServer(int port, Store store) {
        this.port = port;
        this.store = store;
        this.current = new CurrentApi(store);
        this.old = new OldApi(store);
        this.files = new StaticFiles(store);
    }

    // ---- static control ----

    public static StubServer start() {
        return start(DEFAULT_PORT);
    }

    /** Starts the server on the port, or returns the one already running there. */
    public static synchronized StubServer start(int port) {
        if (running != null && running.port == port && running.holder.isAlive()) {
            return running;
        }
        if (running != null) {
            running.halt();
            running = null;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(HOLDER_PREFIX + port) && t.isAlive()) {
                // A server from another class loader (another test sandbox) holds the port: stop it.
                stopHolder(t);
            }
        }
        StubServer s = new StubServer(port, store());
        s.loadRoutes();
        try {
            s.listen();
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on port " + port, e);
        }
        running = s;
        return s;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.halt();
            running = null;
        }
    }

    /** The store the server uses (made on first use; kept across stop/start in this class loader). */
    public static synchronized Store store() {
        if (sharedStore == null) {
            sharedStore = new Store(Seed.load());
        }
        return sharedStore;
    }

    /** The running server (null when stopped). */
    public static synchronized StubServer running() {
        return running;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        log = true;
        StubServer s = start(port);
        System.out.println("[stub-server] listening on http://127.0.0.1:" + port);
        System.out.println("[stub-server] current API: " + s.current.paths());
        System.out.println("[stub-server] older API " + OldApi.PATH + " ac=" + s.old.names());
        Thread.currentThread().join();
    }

    // ---- instance ----

    public int port() {
        return port;
    }

    public Store getStore() {
        return store;
    }

    public CurrentApi current() {
        return current;
    }

    public OldApi old() {
        return old;
    }

    public StaticFiles files() {
        return files;
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        executor = Executors.newFixedThreadPool(8, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                dispatch(ex);
            }
        });
        http.start();
        final HttpServer h = http;
        final ExecutorService e = executor;
        holder = new Thread(HOLDER_PREFIX + port) {
            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(Long.MAX_VALUE);
                    }
                } catch (InterruptedException stop) {
                    h.stop(0);
                    e.shutdownNow();
                }
            }
        };
        holder.setDaemon(true);
        holder.start();
    }

    private void halt() {
        if (holder != null) {
            stopHolder(holder);
        }
    }

    private static void stopHolder(Thread t) {
        t.interrupt();
        try {
            t.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        Req req = null;
        try {
            req = Req.parse(ex);
            StaticFiles.Content page = req.path.equals(OldApi.PATH) ? files.oldPage(req) : null;
            if (page != null) {
                type = page.contentType;
                body = page.bytes;
            } else if (req.path.equals(OldApi.PATH)) {
                JsonObject reply = old.handle(req);
                if (reply == null) {
                    status = 404;
                    reply = OldApi.fail("没有这个接口: ac=" + req.str("ac"));
                }
                String text = Json.GSON.toJson(reply);
                if (text.contains("null")) {
                    System.err.println("[stub-server] warning: older API reply holds \"null\", which the client rewrites: " + text);
                }
                body = text.getBytes(StandardCharsets.UTF_8);
            } else if (req.path.equals(OldOrderRoutes.WX_TOKEN_PATH)) {
                body = Json.GSON.toJson(OldOrderRoutes.wxAccessToken(store, req)).getBytes(StandardCharsets.UTF_8);
            } else if (current.serves(req.path)) {
                body = Json.GSON.toJson(current.handle(req)).getBytes(StandardCharsets.UTF_8);
            } else {
                StaticFiles.Content c = files.get(req);
                if (c != null) {
                    type = c.contentType;
                    body = c.bytes;
                } else {
                    status = 404;
                    body = Json.GSON.toJson(CurrentApi.envelope(404, "没有这个接口: " + req.path, null)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Json.GSON.toJson(CurrentApi.envelope(500, "服务器内部错误: " + e, null)).getBytes(StandardCharsets.UTF_8);
        }
        if (log) {
            String what = req == null ? ex.getRequestURI().toString()
                    : req.path + (req.path.equals(OldApi.PATH) ? "?ac=" + req.str("ac") : "");
            String head = type.startsWith("application/json") ? new String(body, 0, Math.min(body.length, 160), StandardCharsets.UTF_8) : type;
            System.out.println("[stub-server] " + ex.getRequestMethod() + " " + what + " -> " + status + " " + head);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
        ex.close();
    }

    // ---- route discovery ----

    /** Registers every RouteSet of package stubserver found on the class path (in name order). */
    private void loadRoutes() {
        ClassLoader cl = StubServer.class.getClassLoader();
        List<String> names = new ArrayList<String>();
        try {
            Enumeration<URL> roots = cl.getResources("stubserver");
            while (roots.hasMoreElements()) {
                URL u = roots.nextElement();
                if ("file".equals(u.getProtocol())) {
                    File dir = new File(URLDecoder.decode(u.getPath(), "UTF-8"));
                    String[] list = dir.list();
                    if (list != null) {
                        for (String f : list) {
                            addClassName(names, f);
                        }
                    }
                } else if ("jar".equals(u.getProtocol())) {
                    JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String n = entries.nextElement().getName();
                        if (n.startsWith("stubserver/") && n.indexOf('/', "stubserver/".length()) < 0) {
                            addClassName(names, n.substring("stubserver/".length()));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot list the stub server's classes", e);
        }
        Collections.sort(names);
        for (String n : names) {
            try {
                Class<?> c = Class.forName("stubserver." + n, true, cl);
                if (RouteSet.class.isAssignableFrom(c) && !c.isInterface()
                        && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                    ((RouteSet) c.getConstructor().newInstance()).register(this);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load routes of stubserver." + n, e);
            }
        }
    }

    private static void addClassName(List<String> names, String file) {
        if (file.endsWith(".class") && file.indexOf('$') < 0) {
            String n = file.substring(0, file.length() - ".class".length());
            if (!names.contains(n)) {
                names.add(n);
            }
        }
    }
}
