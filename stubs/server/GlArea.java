package server;

import java.util.Map;

/**
 * The server stand-in's calls for 攻略 strategy posts.
 */
class GlArea implements StubServer.Area {

    private final StubServer server;

    GlArea(StubServer server) {
        this.server = server;
    }

    @Override
    public Object call(String method, Map<String, String> p) {
        switch (method) {
            default:
                return StubServer.NONE;
        }
    }
}
