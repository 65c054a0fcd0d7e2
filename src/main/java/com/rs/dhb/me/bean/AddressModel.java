package com.rs.dhb.me.bean;

import java.io.Serializable;

public class AddressModel implements Serializable {
}
