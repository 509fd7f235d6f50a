package com.didi.sdk.business.api.serving;

/** What cancels an order on the serving page; the serving module hands one in. */
public interface CancelProcessor {
}
