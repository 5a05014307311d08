// Part of the replacement server standing in for the app's backend: version check, banners and file upload.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * /s/system/version, /s/system/getbanner, /s/file/upload.
 */
public class SystemRoutes implements RouteSet {

    @Override
    public void register(StubServer server) {
        final Store store = server.getStore();
        CurrentApi api = server.current();

        // Not newer unless a test/setting asked (Store.setNewerVersion): echo the app's own version.
        api.route("/s/system/version", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) {
                if (store.newVersion == null) {
                    return Json.obj("new_version", req.str("app_version"), "update_type", 0,
                            "version_desc", "", "url", "");
                }
                String path = Json.str(store.seed().object("app_update"), "download_path",
                        "/download/apk/android/carmaster.apk");
                return Json.obj("new_version", store.newVersion, "update_type", store.updateType,
                        "version_desc", store.versionDesc, "url", req.abs(path));
            }
        });

        api.route("/s/system/getbanner", CurrentApi.NONE, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                String key = req.need("key");
                JsonArray out = new JsonArray();
                for (JsonElement e : Json.array(store.seed().object("banners"), key)) {
                    JsonObject b = e.getAsJsonObject();
                    out.add(Json.obj("img", req.abs(Json.str(b, "img")), "title", Json.str(b, "title"),
                            "url", req.abs(Json.str(b, "url"))));
                }
                return out;
            }
        });

        // Multipart: text fields appid, timeline, token, type, sign; file part "file".
        api.route("/s/file/upload", CurrentApi.LOGIN, new CurrentApi.Handler() {
            @Override
            public Object handle(Req req) throws ApiError {
                Req.FilePart f = req.files.get("file");
                if (f == null || f.bytes.length == 0) {
                    throw new ApiError("请选择要上传的文件");
                }
                String type = req.str("type");
                String folder = "1".equals(type) ? "head" : "3".equals(type) ? "auto" : "file";
                String path = store.saveFile(req.user().id, folder, extension(f), contentType(f), f.bytes);
                return Json.obj("path", path, "url", req.abs(path));
            }
        });
    }

    private static String extension(Req.FilePart f) {
        String name = f.filename == null ? "" : f.filename.toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && name.length() - dot <= 5) {
            return name.substring(dot);
        }
        return f.contentType.contains("png") ? ".png" : ".jpg";
    }

    private static String contentType(Req.FilePart f) {
        String ext = extension(f);
        if (ext.equals(".png")) {
            return "image/png";
        }
        if (ext.equals(".jpg") || ext.equals(".jpeg")) {
            return "image/jpeg";
        }
        return f.contentType;
    }
}
