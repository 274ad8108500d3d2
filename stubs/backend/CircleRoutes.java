// Stand-in for the app's backend (not available), circles part: circles with members. This is the
// smallest form that posting into a circle needs (issue 16 writes the full one, with its routes).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CircleRoutes {
    /** A circle; the field names are the JSON keys the app reads. */
    public static class Circle {
        public int id;
        /** The number callers pass as "circle_id": the id's text. */
        public String shortId;
        public String minGroupName = "";
        public String groupHeads = "";
        public transient int ownerId;
        /** Member id to role: 2 owner, 1 admin, 3 member. */
        public transient Map<Integer, Integer> members = new LinkedHashMap<>();
    }

    public final List<Circle> circles = new ArrayList<>();
    private final BackendServer server;

    CircleRoutes(BackendServer server, Map<String, BackendServer.Route> routes) {
        this.server = server;
    }

    public synchronized Circle addCircle(Circle circle, int ownerId) {
        circle.id = circles.size() + 1;
        circle.shortId = String.valueOf(circle.id);
        circle.ownerId = ownerId;
        circle.members.put(ownerId, 2);
        circles.add(circle);
        return circle;
    }
}
