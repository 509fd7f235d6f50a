// Stand-in for the track-upload SDK's request model: the URL a tracked request goes to.
package com.didichuxing.tracklib.component.http.model.request;

public class BaseRequest {

}
