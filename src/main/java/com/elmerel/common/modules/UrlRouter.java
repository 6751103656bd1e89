/*
 * Routes a URL through a tree of routers. A router accepts only URLs that fully match its regular
 * expression, and offers them to its children in list order. If no child takes the URL, the router
 * falls back to its own handler. route returns true whenever the pattern matched, even before the
 * handler's callback runs.
 */
package com.elmerel.common.modules;

import android.content.Context;

import java.util.List;

public class UrlRouter {

    protected String urlPattern;
    protected List<UrlRouter> children;
    private RouteHandler handler;

    public UrlRouter(List<UrlRouter> children, String urlPattern, RouteHandler handler) {
        this.urlPattern = urlPattern;
        this.children = children;
        this.handler = handler;
    }

    public boolean route(final Context context, String url, final String caller, final Runnable completion) {
        if (!url.matches(urlPattern))
            return false;

        // The first child that returns true ends the search, and later children are not tried.
        if (children != null) {
            for (UrlRouter router : children) {
                if (router.route(context, url, caller, completion)) {
                    return true;
                }
            }
        }

        handler.handle(context, url, new RouteHandler.RouteCallback() {
            @Override
            public void onRouted(Navigator.NavigationResult routeResult) {
                // A null result skips navigation, but completion still runs, so the caller is told
                // in either case.
                if (routeResult != null) {
                    if (caller != null) {
                        routeResult.intent.putExtra("caller", caller);
                    }

                    Navigator.startNavigation(context, routeResult);
                }

                if (completion != null) {
                    completion.run();
                }
            }
        });
        return true;
    }

    public static abstract class RouteHandler {
        interface RouteCallback{
            public void onRouted(Navigator.NavigationResult routeResult);
        }
        public abstract void handle(Context context, String pattern, RouteCallback callback);
    }
}
