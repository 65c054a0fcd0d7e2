/*
 * Declares one operation, which loads invite reward data.
 */
package com.rs.dhb.me.invoice;

public interface InviteRewardContract {
    void loadInviteReward();
}
