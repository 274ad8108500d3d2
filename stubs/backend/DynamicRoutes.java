// Stand-in for the app's backend server (not available): the store of dynamics (posts). This is
// the smallest form that posting needs (issue 6 writes the full one, with the detail screen's routes).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicRoutes {
    /** A dynamic (post). imageType 1 images (imageList), 2 video, 3 voice (image = its URL). */
    public static class Dynamic {
        public int id;
        public int userid;
        public String message = "";
        public String createtime;
        public int imageType;
        public List<String> imageList = new ArrayList<>();
        public String image = "";
        public int seconds;
        public String videoCover = "";
        /** The circle it was posted in: lon its id ("" none), lat its name. */
        public String lon = "";
        public String lat = "";
        public final Set<Integer> likes = new HashSet<>();
    }

    public final List<Dynamic> dynamics = new ArrayList<>();

    private final BackendServer server;
    private int nextId;

    DynamicRoutes(BackendServer server, Map<String, BackendServer.Route> routes, Map<String, byte[]> files) {
        this.server = server;
    }

    /** Adds a dynamic by a user, posted now. */
    public Dynamic addDynamic(int userid, String message) {
        synchronized (server) {
            Dynamic d = new Dynamic();
            d.id = ++nextId;
            d.userid = userid;
            d.message = message;
            d.createtime = now();
            dynamics.add(d);
            return d;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
