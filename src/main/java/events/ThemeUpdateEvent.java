package events;

/** Posted sticky when a theme was saved, so the themes screen reloads its list. */
public class ThemeUpdateEvent {
}
