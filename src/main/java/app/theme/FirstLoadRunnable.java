/*
 * When run, starts a new LoadThemesTask, an inner task of ThemeFragment, on the stored fragment.
 */
package app.theme;

/** The first load of the themes grid, run once the loading dialog shows. */
public class FirstLoadRunnable implements Runnable {
    public final ThemeFragment fragment;

    public FirstLoadRunnable(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.new LoadThemesTask().execute("");
    }
}
