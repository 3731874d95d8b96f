package io.wellazo.rpc.client.router.lookup;

/**
 * Stand-in for the io.wellazo framework: the one server a proxy calls, e.g. http://host:8080.
 */
public class FixedLookup {

    private final String address;

    public FixedLookup(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
