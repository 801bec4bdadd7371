// Stand-in for the AWS SES model class Destination (the AWS SDK is not served here).
package com.amazonaws.services.simpleemail.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class Destination {
    private final List<String> toAddresses = new ArrayList<>();

    public Destination withToAddresses(String... addresses) { toAddresses.addAll(Arrays.asList(addresses)); return this; }

    /**
     * Appends here, while in the SDK the Collection overload replaces the list and only the
     * varargs form appends.
     */
    public Destination withToAddresses(Collection<String> addresses) { toAddresses.addAll(addresses); return this; }

    public List<String> getToAddresses() { return toAddresses; }
}
