package server;

import java.util.Map;

/**
 * The server stand-in's calls for messages, the personal centre and support.
 */
class MineArea implements StubServer.Area {

    private final StubServer server;

    MineArea(StubServer server) {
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
