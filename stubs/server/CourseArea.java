package server;

import java.util.Map;

/**
 * The server stand-in's calls for 课程 video courses.
 */
class CourseArea implements StubServer.Area {

    private final StubServer server;

    CourseArea(StubServer server) {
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
