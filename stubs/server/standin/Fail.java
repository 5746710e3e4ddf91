// Stand-in for the product's backend: an API error (non-zero envelope code).
package standin;

public class Fail extends RuntimeException {
    public final int code;

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
