// Stand-in for the app's own server: the first-screen operations and the published data.
package appserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server side of the first screen: the policy texts, the start-up data (posters,
 * sponsors, block-area grid) and the version JSON, all read from the data files.
 */
public class StartupOps {
    static void register(AppServer server) {
        server.ops.put("loadProtocolInfo", (request, host) -> {
            JSONArray list = new JSONArray();
            for (int type = 3; type <= 5; type++) {
                list.put(new JSONObject().put("type", type).put("contenttext", server.readText("policy_" + type + ".txt")));
            }
            return AppServer.ok().put("list", list).put("updateurl", "https://" + host + "/version.json");
        });
        server.ops.put("loadAllData", (request, host) -> {
            JSONArray adverts = server.readRows("adverts.json");
            for (int i = 0; i < adverts.length(); i++) {
                JSONObject row = adverts.getJSONObject(i);
                row.put("pic", server.readBase64((String) row.remove("picfile")));
            }
            JSONArray sponsors = server.readRows("sponsors.json");
            for (int i = 0; i < sponsors.length(); i++) {
                JSONObject row = sponsors.getJSONObject(i);
                for (int p = 1; p <= 5; p++) {
                    row.put("pic" + p, server.readBase64((String) row.remove("pic" + p + "file")));
                }
            }
            return AppServer.ok().put("adverts", adverts).put("sponsors", sponsors)
                    .put("blockareas", blockAreas(server)).put("updateurl", "https://" + host + "/version.json");
        });
    }

    /** The grid of blockareas.csv: # comment lines, a header line of column names, then one area per line. */
    static JSONArray blockAreas(AppServer server) throws Exception {
        String[] lines = server.readText("blockareas.csv").replaceAll("(?m)^#.*\n", "").trim().split("\n");
        String[] names = lines[0].trim().split(",");
        JSONArray areas = new JSONArray();
        for (int i = 1; i < lines.length; i++) {
            String[] values = lines[i].trim().split(",");
            JSONObject area = new JSONObject();
            for (int c = 0; c < names.length; c++) {
                area.put(names[c], values[c].contains(".") ? (Object) Double.valueOf(values[c]) : (Object) Integer.valueOf(values[c]));
            }
            areas.put(area);
        }
        return areas;
    }

    /** version.json with its url (a file name in the data folder) made absolute for this host. */
    static JSONObject version(AppServer server, String host) throws Exception {
        JSONObject version = new JSONObject(server.readText("version.json"));
        return version.put("url", "https://" + host + "/" + version.getString("url"));
    }
}
