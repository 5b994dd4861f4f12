/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what the app calls. */
package com.lidroid.xutils.http;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Body parameters of a request, in the order added. Without files they are sent as an
 * application/x-www-form-urlencoded form; with a file the body is multipart/form-data.
 * A null text value is sent as an empty string.
 */
public class RequestParams {

    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>(); // String or File

    public RequestParams() {
    }

    public void addBodyParameter(String name, String value) {
        names.add(name);
        values.add(value == null ? "" : value);
    }

    public void addBodyParameter(String name, File file) {
        names.add(name);
        values.add(file);
    }

    /** Builds the POST body (used by HttpUtils). */
    public RequestBody toRequestBody() {
        boolean hasFile = false;
        for (Object v : values) {
            if (v instanceof File) {
                hasFile = true;
                break;
            }
        }
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < names.size(); i++) {
                form.add(names.get(i), (String) values.get(i));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < names.size(); i++) {
            Object v = values.get(i);
            if (v instanceof File) {
                File file = (File) v;
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(names.get(i), file.getName(), RequestBody.create(mediaType, file));
            } else {
                multipart.addFormDataPart(names.get(i), (String) v);
            }
        }
        return multipart.build();
    }

    /** Adds the text parameters to a URL's query (used by HttpUtils for a GET). */
    public void addToQuery(HttpUrl.Builder url) {
        for (int i = 0; i < names.size(); i++) {
            Object v = values.get(i);
            if (v instanceof String) {
                url.addQueryParameter(names.get(i), (String) v);
            }
        }
    }
}
