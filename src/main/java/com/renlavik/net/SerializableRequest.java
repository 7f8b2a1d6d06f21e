package com.renlavik.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public final class SerializableRequest implements Serializable {
    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Both cookie fields are transient. writeObject and readObject carry the data as nine values
     * in a fixed order.
     */
    private final transient Cookie cookie;
    private transient Cookie rebuiltCookie;

    public SerializableRequest(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Must read the values in the same order writeObject emits them: name, value, expiry, domain,
     * path, four booleans.
     */
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // 最后一个值只读取，不参与重建
        in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder().name(name).value(value)
                .expiresAt(expiresAt);
        Cookie.Builder withDomain = hostOnly ?
                builder.hostOnlyDomain(domain) :
                builder.domain(domain);

        Cookie.Builder withPath = withDomain.path(path);

        if (secure) {
            withPath = withPath.secure();
        }
        if (httpOnly) {
            withPath = withPath.httpOnly();
        }
        // After deserialization the final cookie field is null, so the rebuilt copy is kept here.
        rebuiltCookie = withPath.build();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    /**
     * Prefers the rebuilt copy, so this works on both original and deserialized instances.
     */
    public final Cookie getCookie() {
        return rebuiltCookie != null ? rebuiltCookie : cookie;
    }
}
