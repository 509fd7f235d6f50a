// Stand-in for the navigation engine's route toast (a renamed package); the project only passes it on.
package aa;

public class ToastInfo {
}
