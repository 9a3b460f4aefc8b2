// Stand-in for the Facebook SDK (its internals are not served): the app-link feature.
package y3;

public final class d_2 {
}
