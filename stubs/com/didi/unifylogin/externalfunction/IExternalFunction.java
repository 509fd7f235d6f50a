// Stand-in for the login SDK's external-function marker type (com.didi.unifylogin).
package com.didi.unifylogin.externalfunction;

public interface IExternalFunction {
}
