/*
 * Parses the token format above one character at a time, with a single character of lookahead held
 * in ahead. peek fills it, take consumes it and fails at the end of input, and skip moves past
 * blanks and any half-read field. The public methods let a caller check or consume a token type,
 * match a tag, then read a field's name and value in that order. name stays set from readName
 * until readValue, so repeated readName calls return the same name without reading.
 */
package unnamed;

import com.nokia.maps.common.ServiceError;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads a service answer, UTF-8 text made of these tokens:
 * a field is ':' name '=' value ';' (the value runs to the ';', blanks included);
 * a nested object is '>' tag, its fields, then '<'; the answer's own fields end with '<'.
 * Blanks and line breaks may stand between tokens. A token type is its first character.
 * Example: ":city=Berlin; :postCode=10115; >thoroughfare :number=5; :name=Unter den Linden; < <"
 * A field whose name was read but whose value was not is skipped by the next token read.
 */
public final class TokenReader {
    private final Reader in;
    /**
     * -2 means no character is buffered; -1 is needed for read's end of input, so the two must
     * differ.
     */
    private int ahead = -2;
    private String name;

    public TokenReader(InputStream in) throws IOException {
        this.in = new InputStreamReader(in, "UTF-8");
    }

    private int peek() throws IOException {
        if (ahead == -2) {
            ahead = in.read();
        }
        return ahead;
    }

    private char take() throws IOException, ServiceError {
        int c = peek();
        if (c < 0) {
            throw new ServiceError("Answer ends too early");
        }
        ahead = -2;
        return (char) c;
    }

    // Skips a field value left unread and the blanks; gives the next character or -1
    private int skip() throws IOException, ServiceError {
        if (name != null) {
            readValue();
        }
        // Every character up to the space (code 32), tabs and line breaks included, counts as a
        // blank.
        while (peek() >= 0 && peek() <= ' ') {
            ahead = -2;
        }
        return peek();
    }

    public int nextTokenType() throws IOException, ServiceError {
        int c = skip();
        // Peeking leaves the type character buffered, so this can be called again, or followed by
        // readTokenType, without losing it.
        if (c != '>' && c != '<' && c != ':') {
            throw new ServiceError(c < 0 ? "Answer ends too early" : "Unexpected " + (char) c);
        }
        return c;
    }

    public int readTokenType() throws IOException, ServiceError {
        int c = nextTokenType();
        // Consumes the type character that nextTokenType left buffered.
        take();
        return c;
    }

    public void expectTag(String tag) throws IOException, ServiceError {
        // The tag is taken right after the '>' with no blanks skipped, so "> thoroughfare" fails.
        for (int i = 0; i < tag.length(); i++) {
            if (take() != tag.charAt(i)) {
                throw new ServiceError("Expected " + tag);
            }
        }
    }

    public void expectChar(char c) throws IOException, ServiceError {
        // A field value left unread and any blanks are skipped before the match.
        if (skip() != c) {
            throw new ServiceError("Expected " + c);
        }
        take();
    }

    public String readName() throws IOException, ServiceError {
        if (name == null) {
            name = readTo('=');
        }
        return name;
    }

    public String readValue() throws IOException, ServiceError {
        String value = readTo(';');
        // Clearing name marks the field finished, so skip won't try to read its value again.
        name = null;
        return value;
    }

    private String readTo(char end) throws IOException, ServiceError {
        StringBuffer text = new StringBuffer();
        // The end character is consumed but not kept. When reading a name, a ';' before any '='
        // fails, so ":city;" is rejected.
        for (char c = take(); c != end; c = take()) {
            if (c == ';') {
                throw new ServiceError("Field without value");
            }
            text.append(c);
        }
        return text.toString();
    }

    // An answer may hold fields this code doesn't know; they are skipped
    public static void reportUnknown(String what) {
    }
}
