// Stand-in for the location SDK's 5G (NR) cell location.
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.telephony.CellLocation;
import android.os.Bundle;

public class NRCellLocation extends CellLocation {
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
