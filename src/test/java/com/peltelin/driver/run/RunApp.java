package com.peltelin.driver.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Command-line "run" of the app without a device: mvn -B test-compile exec:exec@run-app
 * (options: -Dapp.activity=com.peltelin.driver.HomeActivity -Dapp.screenshot=out.png, passed on by the pom).
 */
public final class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
