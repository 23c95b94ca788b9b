// Shrunken name of Google Mobile Ads' reward item (stand-in).
package z2;

public class b_2 {
}
