// Stand-in for the navigation engine's NoParkEvent event payload (a renamed package); the project only passes it on.
package parking;

public class NoParkEvent {
}
