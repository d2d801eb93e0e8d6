package server;

import java.util.Map;

/**
 * The server stand-in's calls for 测评 tests.
 */
class TestArea implements StubServer.Area {

    private final StubServer server;

    TestArea(StubServer server) {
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
