package com.rs.dhb.permissions;

import java.util.List;

/**
 * Result of a permission request: onResult with the granted permissions and whether all were
 * granted; onFailed when the request could not be made.
 */
public interface ClickHandler {
    /**
     * allow is true only when at least one permission was asked for and every one is in granted.
     */
    void onResult(List<String> granted, boolean allow);

    void onFailed(List<String> denied, boolean neverAskAgain);
}
