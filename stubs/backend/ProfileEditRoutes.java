// Stand-in for the app's backend server (not available): the routes of editing one's own profile
// (the own profile, the job categories, saving an edited field) and the job categories' store.
// Answers are {code, msg, data}, computed from the store and the request.
package backend;

import static backend.BackendServer.answer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProfileEditRoutes {
    /** A job category and its jobs; the field names are the JSON keys the app reads. */
    public static class Work {
        public String name;
        public List<Job> zhiyeList = new ArrayList<>();

        public Work(String name, String... jobs) {
            this.name = name;
            for (String job : jobs) {
                Job j = new Job();
                j.name = job;
                zhiyeList.add(j);
            }
        }
    }

    public static class Job {
        public String name;
    }

    public final List<Work> works = new ArrayList<>();
    private final Gson gson = new Gson();

    ProfileEditRoutes(Map<String, BackendServer.Route> routes) {
        routes.put("app/getZhiyeList", call -> answer(0, "", works));
        routes.put("app/updateUserInfo", this::update);
    }

    /** Fills the job categories from the seed: "works": [{name, zhiyeList: [{name}]}]. */
    void seed(JsonObject seed) {
        JsonArray list = seed.getAsJsonArray("works");
        if (list != null) {
            list.forEach(w -> works.add(gson.fromJson(w, Work.class)));
        }
    }

    /** The caller's own profile; the job goes as "zhiyename", the voice review as a "VOICE" verification. */
    /** The own profile as "app/getUserInfo" answers it (MineRoutes adds the counts). */
    JsonObject ownProfile(BackendServer.User user) {
        JsonObject data = gson.toJsonTree(user).getAsJsonObject();
        data.addProperty("zhiyename", user.zhiye);
        JsonObject voice = new JsonObject();
        voice.addProperty("authNameEn", "VOICE");
        voice.addProperty("status", Integer.parseInt(user.signatureDto.status));
        JsonArray auths = new JsonArray();
        auths.add(voice);
        data.add("userAuthDtoList", auths);
        return data;
    }

    /** Saves the fields sent: "address" (city and area) and "zhiyename" (the job). */
    private Object update(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Map<String, String> p = call.params;
        call.user.address = p.getOrDefault("address", call.user.address);
        call.user.zhiye = p.getOrDefault("zhiyename", call.user.zhiye);
        return answer(0, "修改成功", null);
    }
}
