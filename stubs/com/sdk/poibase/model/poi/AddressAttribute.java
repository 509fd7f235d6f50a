// Stand-in for the POI search SDK (com.sdk.poibase): a display attribute of a text.
package com.sdk.poibase.model.poi;

import java.io.Serializable;

public class AddressAttribute implements Serializable {
    public String color;
}
