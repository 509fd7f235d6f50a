// Stand-in for the location SDK's LTE cell location.
package com.didichuxing.bigdata.dp.locsdk;

import android.telephony.CellLocation;
import android.os.Bundle;

public class LteCellLocation extends CellLocation {
    @Override
    public void fillInNotifierBundle(Bundle bundle) {
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void setStateInvalid() {
    }
}
