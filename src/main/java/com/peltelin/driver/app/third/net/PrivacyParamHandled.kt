package com.peltelin.driver.app.third.net

/**
 * One URL's entry of the privacy-param toggle: config lists the params to fill into requests,
 * logConfig the keys that may be written to logs.
 */
class PrivacyParamHandled {
    var config: Keys? = null
    var logConfig: Keys? = null

    class Keys {
        var header: List<String>? = null
        var query: List<String>? = null
    }
}
