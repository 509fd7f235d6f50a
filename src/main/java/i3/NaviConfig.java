package i3;

/** Settings of one navigation session, handed to the parts that follow it. */
public class NaviConfig {
}
