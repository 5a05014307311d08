// Part of the replacement server standing in for the app's backend: how an area's file adds its routes.
package stubserver;

/**
 * One area's routes. Any public top-level class in package stubserver that implements this (with a
 * no-argument constructor) is found on the class path when the server starts, and its register()
 * adds the area's current-API routes and older-API actions. No other file needs to name it.
 */
public interface RouteSet {

    void register(StubServer server);
}
