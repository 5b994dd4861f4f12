/* Backend stand-in (see BackendServer): the picture upload service (https://upload.example and
 * https://uploads.example /other/uploadOssMoreFile) and the files it stores, served back by address. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UploadApi {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    BackendServer.Response handle(BackendServer.Request request) {
        if (!request.host.equals("upload.example") && !request.host.equals("uploads.example")) {
            return null;
        }
        if (request.path.startsWith("/files/") && "GET".equals(request.method)) {
            byte[] data = files.get(request.path);
            return data == null ? null : new BackendServer.Response(200, "image/jpeg", data);
        }
        if (!"/other/uploadOssMoreFile".equals(request.path)) {
            return null;
        }
        JsonObject answer = new JsonObject();
        List<byte[]> uploaded = fileParts(request);
        if (uploaded.isEmpty()) {
            answer.addProperty("status", 201);
            answer.addProperty("message", "没有上传的文件");
        } else {
            JsonArray urls = new JsonArray();
            for (byte[] data : uploaded) {
                String path = "/files/" + (files.size() + 1) + ".jpg";
                files.put(path, data);
                urls.add("https://" + request.host + path);
            }
            answer.addProperty("status", 100);
            answer.addProperty("message", "成功");
            answer.add("data", urls);
        }
        return new BackendServer.Response(200, "application/json; charset=utf-8", answer.toString());
    }

    /** The contents of the multipart body's "file" parts, in their order. */
    private static List<byte[]> fileParts(BackendServer.Request request) {
        List<byte[]> parts = new ArrayList<>();
        String type = request.header("content-type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        byte[] delimiter = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.US_ASCII);
        byte[] body = request.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(body, headerEnd + 4, next - 2 - (headerEnd + 4));
                parts.add(content.toByteArray());
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
