// Shrunken name of Google Mobile Ads' load error (stand-in); c() gives its message.
package f2;

public class l_2 {
    private final String message;

    public l_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
