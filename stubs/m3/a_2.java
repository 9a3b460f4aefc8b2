// Stand-in for the Facebook SDK (its internals are not served): the install-referrer feature.
package m3;

public final class a_2 {
}
