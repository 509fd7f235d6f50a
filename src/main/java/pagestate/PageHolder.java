package pagestate;

/** The state of the page that a presenter runs on. */
public class PageHolder {
}
