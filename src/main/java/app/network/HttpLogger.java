package app.network;

public final class HttpLogger implements m.q0.b {
    public static final HttpLogger INSTANCE = new HttpLogger();
}
