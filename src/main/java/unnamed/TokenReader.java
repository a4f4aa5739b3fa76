package unnamed;

import com.nokia.maps.common.ServiceError;

import java.io.IOException;

/* SKELETON (common helper replaces it) */
public final class TokenReader {
    public int nextTokenType() throws IOException, ServiceError { return 60; }
    public int readTokenType() throws IOException, ServiceError { return 60; }
    public void expectTag(String tag) throws IOException, ServiceError { }
    public void expectChar(char c) throws IOException, ServiceError { }
    public String readName() throws IOException, ServiceError { return null; }
    public String readValue() throws IOException, ServiceError { return null; }
    public static void reportUnknown(String what) { }
}
