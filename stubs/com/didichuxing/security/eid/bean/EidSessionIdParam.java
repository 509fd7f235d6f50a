// Stand-in for one of the eID SDK's request and answer bodies.
package com.didichuxing.security.eid.bean;

public class EidSessionIdParam {
}
