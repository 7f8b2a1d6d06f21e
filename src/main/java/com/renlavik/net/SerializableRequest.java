package com.renlavik.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public final class SerializableRequest implements Serializable {
    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Both request fields are transient. writeObject and readObject carry the data as nine values
     * in a fixed order.
     */
    private final transient Cookie request;
    private transient Cookie response;

    public SerializableRequest(Cookie request) {
        this.request = request;
    }

    /**
     * Must read the values in the same order writeObject emits them: URL, method, long, two
     * strings, four booleans.
     */
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        String url = (String) in.readObject();
        String method = (String) in.readObject();
        long contentLength = in.readLong();
        String contentType = (String) in.readObject();
        String cacheControl = (String) in.readObject();
        boolean noStore = in.readBoolean();
        boolean noCache = in.readBoolean();
        boolean https = in.readBoolean();
        // 最后一个值只读取，不参与重建
        in.readBoolean();

        Cookie.Builder method2 = new Cookie.Builder().name(url).value(method)
                .expiresAt(contentLength);
        Cookie.Builder method3 = https ?
                method2.hostOnlyDomain(contentType) :
                method2.domain(contentType);

        Cookie.Builder method4 = method3.path(cacheControl);

        if (noStore) {
            method4 = method4.secure();
        }
        if (noCache) {
            method4 = method4.httpOnly();
        }
        // After deserialization the final request field is null, so the rebuilt copy is kept here.
        response = method4.build();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(request.name());
        out.writeObject(request.value());
        out.writeLong(request.expiresAt());
        out.writeObject(request.domain());
        out.writeObject(request.path());
        out.writeBoolean(request.secure());
        out.writeBoolean(request.httpOnly());
        out.writeBoolean(request.hostOnly());
        out.writeBoolean(request.persistent());
    }

    /**
     * Prefers the rebuilt copy, so this works on both original and deserialized instances.
     */
    public final Cookie getRequest() {
        return response != null ? response : request;
    }
}
