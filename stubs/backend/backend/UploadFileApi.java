// The backend stand-in's UploadFileService endpoint: share-post pictures (multipart parts "files"), kept in the
// store and served back under the paths answered, joined with "|".
package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.Store.s;

final class UploadFileApi {
    static void register(Backend b) {
        Store s = b.store;
        b.route("POST", "/api/file/upload", req -> {
            JsonObject u = s.me(req);
            List<byte[]> files = req.files.get("files");
            if (files == null || files.isEmpty()) {
                throw new Backend.Fail(400, "请选择图片");
            }
            StringBuilder paths = new StringBuilder();
            for (byte[] f : files) {
                String path = "/upload/share-" + s(u, "id") + "-" + s.newId() + ".jpg";
                s.files.put(path, f);
                paths.append(paths.length() > 0 ? "|" : "").append(path);
            }
            return paths.toString();
        });
    }
}
