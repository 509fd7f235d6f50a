package ba;

/** A navigation event's payload as the navigation view receives it. */
public class NavigationInfo {
}
