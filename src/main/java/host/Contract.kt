package host

import addresshost.HostContract

/** The commute containers' name for the address page host. */
interface Contract {
    interface Host : HostContract.HostActivity
}
