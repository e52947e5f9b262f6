// Stand-in for the old support library's Fragment (com.android.support:support-v4, replaced by AndroidX here):
// the Facebook SDK jar names it in an overload (Session.OpenRequest(Fragment)) that javac must see; no code uses it.
package android.support.v4.app;

/** Only the type; the app's fragments are AndroidX ones. */
public class Fragment {
}
