package server;

import java.util.Map;

/**
 * The server stand-in's calls for the Home page and 资料 documents.
 */
class ZlArea implements StubServer.Area {

    private final StubServer server;

    ZlArea(StubServer server) {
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
