package com.rs.dhb.location;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * The location source handed to the IM UI kit (set up in DhbApplication).
 */
public class NimLocationProvider implements LocationProvider {
}
