// Stand-in for the POI search SDK (com.sdk.poibase): a text with its colour.
package com.sdk.poibase.model;

import com.sdk.poibase.model.poi.AddressAttribute;

import java.io.Serializable;
import java.util.List;

public class ContentAndColor implements Serializable {
    public String content;
    public String contentColor;
    public List<AddressAttribute> contentattribute;
}
