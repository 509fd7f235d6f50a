package com.peltelin.driver.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Command-line "run" of the app without a device: mvn -B test-compile exec:exec@run-app
 * (options: -Dapp.activity=com.peltelin.driver.HomeActivity -Dapp.screenshot=out.png -Dbackend.host=http://host:port,
 * passed on by the pom).
 */
public final class RunApp {
    public static void main(String[] args) {
        if (System.getProperty("backend.host", "").isEmpty()) {
            System.clearProperty("backend.host"); // empty: the backend_host setting
        }
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
