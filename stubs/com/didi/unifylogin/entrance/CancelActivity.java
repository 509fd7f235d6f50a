// Stand-in for one of the login SDK's pages (com.didi.unifylogin.entrance).
package com.didi.unifylogin.entrance;

public class CancelActivity extends EntranceActivity {
}
