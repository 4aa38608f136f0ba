/*
 * Builds an intent for the given action that carries one string extra under the given key, ready
 * to broadcast.
 */
package window;

import android.content.Intent;

/** Builds the broadcasts that tell the overlay window what changed. */
public class WindowIntentFactory {
    public static Intent createIntent(String action, String key, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        return intent;
    }
}
