package server;

import java.util.Map;

/**
 * The server stand-in's calls for collections, membership, payments, the points mall, codes and invitations.
 */
class ShopArea implements StubServer.Area {

    private final StubServer server;

    ShopArea(StubServer server) {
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
