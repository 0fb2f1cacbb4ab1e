package com.seltevel.ane.AirSelteVel;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Plays AIR's part for the tests and the example: it loads the extension and calls functions by name. */
public class AirHost {

  public final FREContext context;
  public final Map<String, FREFunction> functions;

  public AirHost(Activity activity) {
    context = new AirSelteVelExtension().createContext("com.seltevel.ane.AirSelteVel");
    context.setActivity(activity);
    functions = context.getFunctions();
  }

  /** Calls a function by name with int and String arguments, as ActionScript passes them. */
  public FREObject call(String name, Object... args) throws Exception {
    FREObject[] objects = new FREObject[args.length];
    for (int i = 0; i < args.length; i++) {
      objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i]) : FREObject.newObject((String) args[i]);
    }
    return functions.get(name).call(context, objects);
  }

  public boolean bool(String name, Object... args) throws Exception {
    return call(name, args).getAsBool();
  }

  /** A server on this machine that answers every request with a body and keeps "METHOD uri body" of each. */
  public static class LocalServer implements AutoCloseable {

    private final BlockingQueue<String> hits = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public LocalServer(String body) throws IOException {
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/", exchange -> {
        hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
            + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] response = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/plain");
        exchange.sendResponseHeaders(200, response.length);
        exchange.getResponseBody().write(response);
        exchange.close();
      });
      server.start();
    }

    public String url(String path) {
      return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    /** The next request, or null when none arrives within the given milliseconds. */
    public String next(long millis) throws InterruptedException {
      return hits.poll(millis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() {
      server.stop(0);
    }
  }
}
