// Stand-in for the POI search SDK (com.sdk.poibase): the caller and city that an address page works for.
package com.sdk.poibase;

import java.io.Serializable;

public class AddressParam<T1, T2> implements Serializable {
    public int city_id;
    public String token;
    public String uid;
}
