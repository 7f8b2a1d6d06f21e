package com.renlavik.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.t;
import okhttp3.u;

public final class SerializableRequest implements Serializable {
    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Both request fields are transient. writeObject and readObject carry the data as nine values
     * in a fixed order.
     */
    private final transient t request;
    private transient t response;

    public SerializableRequest(t request) {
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

        u method2 = new u().a(url).b(method)
                .a(contentLength);
        u method3 = https ?
                method2.d(contentType) :
                method2.c(contentType);

        u method4 = method3.e(cacheControl);

        if (noStore) {
            method4 = method4.a();
        }
        if (noCache) {
            method4 = method4.b();
        }
        // After deserialization the final request field is null, so the rebuilt copy is kept here.
        response = method4.c();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(request.a());
        out.writeObject(request.b());
        out.writeLong(request.d());
        out.writeObject(request.f());
        out.writeObject(request.g());
        out.writeBoolean(request.i());
        out.writeBoolean(request.h());
        out.writeBoolean(request.e());
        out.writeBoolean(request.c());
    }

    /**
     * Prefers the rebuilt copy, so this works on both original and deserialized instances.
     */
    public final t getRequest() {
        return response != null ? response : request;
    }
}
