// Stand-in for the Teemo weak-network SDK's default provider (the SDK's own answers about the device).
package g60;

public class DefaultTeemoProvider {
}
