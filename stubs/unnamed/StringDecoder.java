// Stand-in for the code's string decoder: it decodes nothing and returns a string made from the key alone.
package unnamed;

public final class StringDecoder {
    public static String decode(long key) {
        return String.valueOf(key);
    }
}
